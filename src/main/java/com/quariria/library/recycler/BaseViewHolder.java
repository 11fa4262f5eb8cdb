package com.quariria.library.recycler;

import android.view.View;

import androidx.recyclerview.widget.k;

/**
 * RecyclerAdapter binds models only to holders of this type.
 */
public class BaseViewHolder extends k.d0 {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
