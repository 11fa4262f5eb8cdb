package com.quariria.library.imageloader;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.request.f;

public class ImageLoader {



    public static boolean clearCacheDiskSelf(final Context context){
        try {
            // On the main thread the work moves to a new thread; on any other thread it runs in
            // place.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        c_2.b(context).a();
                    }
                }).start();
            } else {
                c_2.b(context).a();
            }
            // True means the work was started, not that it finished. An exception thrown on the
            // background thread does not reach this method.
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
        c_2.e(context).a(imageUrl).a(imageView);
    }

    /**
     * 加载网络图片到ImageView
     * @param context
     * @param imageView
     * @param imageUrl
     * @param placeholder
     */
    public static void  loadImageFromNet(Context context, ImageView imageView, String imageUrl, int placeholder){
        // The same placeholder id is passed to both option calls.
        f requestOptions = new f().a(h.c).b(placeholder).a(placeholder);
        c_2.e(context).a(imageUrl).a(requestOptions).a(imageView);
    }
    public static void loadRes(Context context,ImageView imageView,int res){
        f requestOptions = new f().b();
        c_2.e(context).a(res).a(requestOptions).a(imageView);
    }
}
