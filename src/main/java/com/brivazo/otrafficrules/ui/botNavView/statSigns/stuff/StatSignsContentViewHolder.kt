/*
 * Binds one sign-test history entry into a RecyclerView row showing the date, the duration, three
 * colored counts and a pie chart. The isPaid flag passed in at construction shapes each bind:
 * without it, the counts are zeroed, the chart is blurred where the platform supports it and a
 * purchase button is shown. Clicks are forwarded to the shared CustomRecyclerClickListener
 * together with the row position.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff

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
import com.brivazo.otrafficrules.objects.StatSignsHistory
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

class StatSignsContentViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener, private val isPaid: Boolean):
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener{
    private val date: TextView = itemView.findViewById(R.id.date)
    private val duration: TextView = itemView.findViewById(R.id.duration)
    private val pieChartView: PieChartView = itemView.findViewById(R.id.pieChart)
    private val accept: TextView = itemView.findViewById(R.id.acceptView)
    private val reject: TextView = itemView.findViewById(R.id.rejectView)
    private val residue: TextView = itemView.findViewById(R.id.residueView)

    /**
     * Purchase button, shown only in unpaid mode. Its click goes to the same listener as the row.
     */
    private val btnShow: Button = itemView.findViewById(R.id.btnShowPurchaseA)

    /**
     * The holder handles clicks on the row and on each of the three count views, so the listener
     * receives the exact view that was tapped.
     */
    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        accept.setOnClickListener(this)
        accept.setOnLongClickListener(this)
        reject.setOnClickListener(this)
        reject.setOnLongClickListener(this)
        residue.setOnClickListener(this)
        residue.setOnLongClickListener(this)

        btnShow.setOnClickListener {
            // Uses absoluteAdapterPosition, whereas the row's own click handlers below pass
            // adapterPosition.
            customRecyclerClickListener.onClick(it, absoluteAdapterPosition)
        }
    }

    /**
     * objectsList must hold a StatSignsHistory at position, otherwise the cast throws.
     */
    fun bindView(position: Int, objectsList: ArrayList<out ItemType>){
        val statTicketsHistory = objectsList[position] as StatSignsHistory
        date.text = statTicketsHistory.formattedDate
        duration.text = statTicketsHistory.formattedDuration

        // This writes to the list item itself, so in unpaid mode its accept and reject values stay
        // zero after binding, and the chart below also receives zeros.
        if (!isPaid){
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

    private fun setPieChart(statTicketsHistory: StatSignsHistory){
        // Integer arithmetic truncates the percentage: with accept 7 and imgCount 30, 700/30 gives
        // 23, so the center shows "23%". In unpaid mode accept is already 0, so the center shows
        // "0%".
        val percent = statTicketsHistory.accept*100/statTicketsHistory.imgCount

        val slices: MutableList<SliceValue> = ArrayList()
        // Slice order matches the count views: green for accepted, red for rejected, blue for the
        // remainder.
        slices.add(SliceValue(statTicketsHistory.accept.toFloat(), itemView.resources.getColor(R.color.green)))
        slices.add(SliceValue(statTicketsHistory.reject.toFloat(), Color.RED))
        slices.add(SliceValue(statTicketsHistory.residue.toFloat(), itemView.resources.getColor(R.color.blue)))

        val pieChartData = PieChartData(slices)
        pieChartData.setHasLabels(false)
        pieChartData
            .setHasCenterCircle(true)
            .setCenterText1("$percent%")
            .setCenterText1Color(itemView.resources.getColor(R.color.green))
            .setCenterText1FontSize(23)
        pieChartData.setCenterCircleScale(0.9f)
        pieChartData.slicesSpacing = 5

        pieChartView.pieChartData = pieChartData
        pieChartView.setChartRotationEnabled(false)

        // Both branches set visibility explicitly because recycled holders may carry the previous
        // row's state.
        if (isPaid) {
            btnShow.visibility = View.GONE
        } else {
            btnShow.visibility = View.VISIBLE
            // Blur the chart for users without a purchase
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val blur = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)
                pieChartView.setRenderEffect(blur)
            }
        }
    }

    override fun onClick(v: View) {
        customRecyclerClickListener.onClick(v, adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        customRecyclerClickListener.onLongClick(v, adapterPosition)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
