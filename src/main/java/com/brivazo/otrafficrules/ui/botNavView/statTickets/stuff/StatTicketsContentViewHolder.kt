/*
 * Binds one past test attempt to a list row: its date, duration, accept, reject and residue
 * counters, and a pie chart of those three counts. Every tap inside the row is forwarded with the
 * row's adapter position to the shared CustomRecyclerClickListener, so the adapter decides what
 * each view means. The isPaid flag, fixed at construction, changes what bindView shows. Unpaid
 * rows get zeroed counts, a visible purchase button and, where the platform supports it, a blurred
 * chart.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff

import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsHistory
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

class StatTicketsContentViewHolder(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val isPaid: Boolean
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {
    /**
     * These views are looked up once in init and reused each time the holder is rebound to a
     * different item.
     */
    private val date: TextView
    private val duration: TextView
    private val pieChartView: PieChartView
    private val accept: TextView
    private val reject: TextView
    private val residue: TextView
    private val btnShow: Button

    override fun onClick(view: View) {
        // adapterPosition is read at tap time, not at bind time, so the index stays correct after
        // items above this row are inserted or removed.
        customRecyclerClickListener.onClick(view, this.adapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        customRecyclerClickListener.onLongClick(view, this.adapterPosition)
        // Returning true consumes the long press, so the plain click is not also delivered.
        return true
    }

    fun bindView(position: Int, objectsList: ArrayList<out ItemType?>) {
        // The cast expects the adapter to place only StatTicketsHistory items at positions handled
        // by this holder.
        val statTicketsHistory: StatTicketsHistory? = objectsList[position] as StatTicketsHistory?
        date.text = statTicketsHistory!!.formattedDate
        duration.text = statTicketsHistory.formattedDuration
        // Results are hidden from users who have not paid
        if (!isPaid) {
            // The zeros are written into the list element itself, so anything that reads this item
            // later also sees 0.
            statTicketsHistory.accept = 0
            statTicketsHistory.reject = 0
        }
        accept.text = statTicketsHistory.accept.toString()
        (accept.background as GradientDrawable).setColor(itemView.resources.getColor(R.color.green))
        reject.text = statTicketsHistory.reject.toString()
        (reject.background as GradientDrawable).setColor(Color.RED)
        residue.text = statTicketsHistory.residue.toString()
        (residue.background as GradientDrawable).setColor(itemView.resources.getColor(R.color.blue))
        setPieChart(statTicketsHistory)
    }

    private fun setPieChart(statTicketsHistory: StatTicketsHistory?) {
        if (statTicketsHistory != null) {
            // Integer arithmetic truncates the result: 15 accepted of imgCount 20 gives 75, while
            // 1 of 3 gives 33. For unpaid users accept is already 0 here, so the centre shows
            // "0%".
            val percent = statTicketsHistory.accept * 100 / statTicketsHistory.imgCount
            val sliceValues: MutableList<SliceValue> = ArrayList()
            sliceValues.add(
                SliceValue(
                    statTicketsHistory.accept.toFloat(),
                    itemView.resources.getColor(R.color.green)
                )
            )
            // Slices are added in the order green accept, red reject, blue residue, matching the
            // colours of the counter badges.
            sliceValues.add(SliceValue(statTicketsHistory.reject.toFloat(), Color.RED))
            sliceValues.add(
                SliceValue(
                    statTicketsHistory.residue.toFloat(),
                    itemView.resources.getColor(R.color.blue)
                )
            )
            val pieChartData = PieChartData(sliceValues)
            pieChartData.setHasLabels(false)
            // The centre text shows the percentage computed above, drawn in the accept colour.
            pieChartData.setHasCenterCircle(true).setCenterText1("$percent%")
                .setCenterText1Color(itemView.resources.getColor(R.color.green))
                .setCenterText1FontSize(23)
            pieChartData.setCenterCircleScale(0.9f)
            pieChartData.setSlicesSpacing(5)
            pieChartView.pieChartData = pieChartData
            pieChartView.isChartRotationEnabled = false
            // Paid rows only hide the button. They never clear a blur that an earlier bind of this
            // recycled holder may have set.
            if (isPaid) {
                btnShow.visibility = View.GONE
            } else {
                btnShow.visibility = View.VISIBLE
                // RenderEffect exists only from Android 12 (API 31), so older devices show the
                // unblurred chart with its zeroed values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pieChartView.setRenderEffect(
                        RenderEffect.createBlurEffect(
                            20f,
                            20f,
                            Shader.TileMode.CLAMP
                        )
                    )
                }
            }
        }
    }

    init {
        date = itemView.findViewById(R.id.date)
        duration = itemView.findViewById(R.id.duration)
        pieChartView = itemView.findViewById(R.id.pieChart)
        accept = itemView.findViewById(R.id.acceptView)
        reject = itemView.findViewById(R.id.rejectView)
        residue = itemView.findViewById(R.id.residueView)
        // The counter views get their own listeners so that taps on them are reported with their
        // own view rather than swallowed.
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        accept.setOnClickListener(this)
        accept.setOnLongClickListener(this)
        reject.setOnClickListener(this)
        reject.setOnLongClickListener(this)
        residue.setOnClickListener(this)
        residue.setOnLongClickListener(this)
        btnShow = itemView.findViewById(R.id.btnShowPurchaseA)
        // The purchase button reports through the same onClick, so the listener has to tell it
        // apart by the view it receives.
        btnShow.setOnClickListener { customRecyclerClickListener.onClick(it, absoluteAdapterPosition) }
    }
}
