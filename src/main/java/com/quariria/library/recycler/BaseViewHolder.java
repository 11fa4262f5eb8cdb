/*
 * ViewHolder with no added state. RecyclerAdapter binds only holders of this type.
 */
package com.quariria.library.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
