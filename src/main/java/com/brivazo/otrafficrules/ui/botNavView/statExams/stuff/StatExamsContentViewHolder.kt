/*
 * Binds one exam history entry to a list row: a date, a duration, pass and fail counters, and a
 * donut pie chart with the pass percentage in its centre. The row, both counters and the purchase
 * button pass clicks to the shared CustomRecyclerClickListener with the row's position. For users
 * who have not paid, bindView zeroes the counts before drawing, and setPieChart shows the purchase
 * button and, on Android 12 and later, blurs the chart.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.stuff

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
import com.brivazo.otrafficrules.objects.StatExamsHistory
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

class StatExamsContentViewHolder(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val isPaid: Boolean
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    private val date: TextView = itemView.findViewById(R.id.date)
    private val duration: TextView = itemView.findViewById(R.id.duration)
    private val pieChartView: PieChartView = itemView.findViewById(R.id.pieChart)
    private val accept: TextView = itemView.findViewById(R.id.acceptView)
    private val reject: TextView = itemView.findViewById(R.id.rejectView)
    private val btnShow: Button

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        accept.setOnClickListener(this)
        accept.setOnLongClickListener(this)
        reject.setOnClickListener(this)
        reject.setOnLongClickListener(this)
        btnShow = itemView.findViewById(R.id.btnShowPurchaseA)
        // The purchase button uses its own lambda rather than onClick and reports
        // absoluteAdapterPosition.
        btnShow.setOnClickListener {
            customRecyclerClickListener.onClick(
                it,
                absoluteAdapterPosition
            )
        }
    }

    /**
     * The element at position must be a StatExamsHistory, or the cast throws ClassCastException.
     */
    fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        val statTicketsHistory = objectsList[position] as StatExamsHistory
        date.text = statTicketsHistory.formattedDate
        duration.text = statTicketsHistory.formattedDuration

        // Unpaid users don't see their results
        if (!isPaid) {
            // This writes into the list's own item, so the zeroes stay on that object after the
            // row is bound.
            statTicketsHistory.accept = 0
            statTicketsHistory.reject = 0
        }
        accept.text = statTicketsHistory.accept.toString()
        val drawable1 = accept.background as GradientDrawable
        drawable1.setColor(itemView.resources.getColor(R.color.green))

        // The fail figure is reject plus residue: reject 2 and residue 1 show 3.
        reject.text = (statTicketsHistory.reject + statTicketsHistory.residue).toString()
        val drawable2 = reject.background as GradientDrawable
        drawable2.setColor(Color.RED)

        setPieChart(statTicketsHistory)
    }

    private fun setPieChart(statTicketsHistory: StatExamsHistory) {

        val accept = statTicketsHistory.accept
        val imgCount = statTicketsHistory.imgCount
        // Integer division truncates: 19 accepted out of 23 gives 82, not 82.6. For unpaid users
        // accept is already 0, so the centre reads 0%.
        val percent = accept * 100 / imgCount

        val values: MutableList<SliceValue> = ArrayList()
        // The slices match the counters. When unpaid, accept and reject are zeroed but residue is
        // kept, so the chart shows only the red residue slice.
        values.add(SliceValue(statTicketsHistory.accept.toFloat(), itemView.resources.getColor(R.color.green)))
        values.add(SliceValue((statTicketsHistory.reject + statTicketsHistory.residue).toFloat(), Color.RED))
        val data = PieChartData(values)
        data.setHasLabels(false)
        data.setHasCenterCircle(true).setCenterText1("$percent%")
            .setCenterText1Color(itemView.resources.getColor(R.color.green)).centerText1FontSize = 23
        data.setCenterCircleScale(0.9f)
        data.setSlicesSpacing(5)
        pieChartView.pieChartData = data
        pieChartView.isChartRotationEnabled = false


        // Visibility is set in both branches because recycled holders keep the state of the row
        // they last showed.
        if (isPaid) {
            btnShow.visibility = View.GONE
        } else {
            btnShow.visibility = View.VISIBLE
            // RenderEffect exists only from API 31, so older devices show the chart unblurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val blurEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)
                pieChartView.setRenderEffect(blurEffect)
            }
        }
    }

    override fun onClick(v: View) {
        customRecyclerClickListener.onClick(v, adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        customRecyclerClickListener.onLongClick(v, adapterPosition)
        // Returning true consumes the long press.
        return true
    }
}
