package com.renvaria.virtualrun.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * A RecyclerView adapter over a list of T; subclasses make the view holder, which binds each row.
 */
abstract class BaseAdapter<T, VH : BaseViewHolder<T>>(val context: Context) : RecyclerView.Adapter<VH>() {

    private var data: MutableList<T> = mutableListOf()

    abstract fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    fun setData(data: MutableList<T>) {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        getViewHolder(LayoutInflater.from(context), parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBindView(context, data[position], position)
    }

    override fun getItemCount() = data.size
}
