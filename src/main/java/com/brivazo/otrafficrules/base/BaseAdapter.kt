package com.brivazo.otrafficrules.base

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a plain list; setList replaces the list and redraws.
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var dataList: List<T> = ArrayList()
        private set

    fun setList(list: List<T>) {
        // Keeps the given list itself, not a copy. Later changes to it show after the next notify.
        dataList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size
}
