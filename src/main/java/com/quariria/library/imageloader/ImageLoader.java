/*
 * Wraps Glide to load remote URLs and drawable resources into ImageViews and to clear Glide's disk
 * cache. Each load starts a Glide request bound to the given context, so the request follows that
 * context's lifecycle.
 */
package com.quariria.library.imageloader;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {



    public static boolean clearCacheDiskSelf(final Context context){
        try {
            // Glide's clearDiskCache must not run on the main thread, so when called there the
            // work moves to a new thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
            // true only means the clearing was started or finished. An exception on the spawned
            // thread is not caught here and does not make this return false.
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加载网络图片
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void  loadImageFromNet(Context context, ImageView imageView, String imageUrl){
        Glide.with(context).load(imageUrl).into(imageView);
    }

    /**
     * 加载网络图片到ImageView
     * @param context
     * @param imageView
     * @param imageUrl
     * @param placeholder
     */
    public static void  loadImageFromNet(Context context, ImageView imageView, String imageUrl, int placeholder){
        // DATA caches the downloaded source bytes rather than transformed results. The same
        // drawable shows while loading and on failure.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(placeholder).error(placeholder);
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }
    public static void loadRes(Context context,ImageView imageView,int res){
        // dontAnimate makes Glide hand back a static image for the resource.
        RequestOptions requestOptions = new RequestOptions().dontAnimate();
        Glide.with(context).load(res).apply(requestOptions).into(imageView);
    }
}
