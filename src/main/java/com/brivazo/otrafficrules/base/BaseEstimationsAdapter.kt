/*
 * Base adapter for a horizontal strip with one row per card in ticketCardList. Every row inflates
 * estimation_layout, and the count follows the list's current size. Binding is empty here, so
 * subclasses fill each row using the cards and the selected index ticketSelect.
 */
package com.brivazo.otrafficrules.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList

open class BaseEstimationsAdapter<T: BaseCard>(
    open val ticketCardList: ObservableArrayList<T>,
    open val ticketSelect: Int
) : RecyclerView.Adapter<BaseEstimationsAdapter.MyViewHolder>() {

    class MyViewHolder(v: View?) : RecyclerView.ViewHolder(v!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.estimation_layout, parent, false)
        )
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {}

    override fun getItemCount(): Int {
        return ticketCardList.size
    }
}
