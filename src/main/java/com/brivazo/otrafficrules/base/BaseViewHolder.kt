/*
 * Base RecyclerView holder whose onBind runs clear, initUI, then show on every bind, so a recycled
 * holder drops the previous model's state before the new one is drawn.
 */
package com.brivazo.otrafficrules.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<M>(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun onBind(position: Int, model: M) {
        clear(model)
        initUI(position, model)
        show(model)
    }

    abstract fun clear(model: M)
    abstract fun initUI(position: Int, model: M)
    abstract fun show(model: M)
}
