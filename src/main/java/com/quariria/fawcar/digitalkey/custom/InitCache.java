/*
 * Keeps process-wide setup state in one instance: the application context, the service host URL, a
 * two-level feature map, and flags for whether setup finished or is under way. Callers write these
 * through setters and read them back. init and reload return the same instance without loading
 * anything, and onSave stores nothing, so the values live only in memory.
 */
package com.quariria.fawcar.digitalkey.custom;

import android.content.Context;

import java.util.HashMap;

/**
 * 初始化配置类
 */

public class InitCache extends BaseCache {
    private static InitCache instance = new InitCache();
    private Context appContext = null;
    private boolean inited;//是否初始化成功
    /**
     * inited and isIniting are set independently, and setting one never clears the other, so
     * callers must update both.
     */
    private boolean isIniting = false; //是否正在初始化中

    private String hostUrl;     //服务地址
    private HashMap<String, HashMap<String, Object>> extraFeatureList;

    private InitCache() {
    }

    public static InitCache getInstance() {
        if (instance == null) {
            instance = new InitCache();
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public HashMap<String, HashMap<String, Object>> getExtraFeatureList() {
        // When no map has been set, a fresh empty map is returned on each call, so entries put
        // into it are not kept.
        if (extraFeatureList == null) {
            return new HashMap<>();
        }
        return extraFeatureList;
    }

    public Object getFeature(String featKey, String paramKey) {
        // featKey picks a parameter map and paramKey picks a value within it. Null comes back when
        // either key is missing or the stored value is null, so getFeature("a", "b") with only "a"
        // present gives null.
        if (getExtraFeatureList().containsKey(featKey)) {
            HashMap<String, Object> objHashMap = getExtraFeatureList().get(featKey);
            if (objHashMap != null && objHashMap.containsKey(paramKey)) {
                Object data = objHashMap.get(paramKey);
                return data;
            }
        }
        return null;
    }

    @Override
    public InitCache init(Context context) {
        return this;
    }

    /**
     * 加载初始化缓存
     * @return
     */
    @Override
    protected InitCache reload(Context context) {
        return this;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    /**
     * 是否初始化成功
     * @return true初始化成功 or false初始化失败
     */
    public boolean isInited() {
        return inited;
    }

    /**
     * 是否正在初始化中
     * @return true正在初始化中 or false未初始化或初始化完成
     */
    public boolean isIniting() {
        return isIniting;
    }

    /**
     * 设置上下文
     * @param appContext 上下文
     */
    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setExtraFeatureList(HashMap<String, HashMap<String, Object>> extraFeatureList) {
        this.extraFeatureList = extraFeatureList;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    /**
     * 设置初始化状态
     * @param inited true初始化成功 or false初始化失败
     */
    public void setInited(boolean inited) {
        this.inited = inited;
    }

    /**
     * 设置正在初始化状态
     * @param isIniting true正在初始化中 or false未初始化或初始化完成
     */
    public void setIniting(boolean isIniting) {
        this.isIniting = isIniting;
    }

    @Override
    public void onSave(Context context) {

    }
}
