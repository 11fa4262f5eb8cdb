package com.quariria.fawcar.digitalkey.custom;

import android.content.Context;

/**
 * 基础缓存类，其他缓存类继承此类，减少重复代码
 */

public abstract class BaseCache {
    // 初始化方法
    public abstract BaseCache init(Context context);

    // 保存方法，保存数据防止数据丢失
    public abstract void onSave(Context context);

    // 加载方法，重新加载数据，主要是加载到存储到磁盘或者光储存中的数据显示到内存中
    protected abstract BaseCache reload(Context context);
}
