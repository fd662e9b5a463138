package com.renvaria.virtualrun.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A row of a BaseAdapter: binds one item to its views.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun onBindView(context: Context, data: T, position: Int)
}
