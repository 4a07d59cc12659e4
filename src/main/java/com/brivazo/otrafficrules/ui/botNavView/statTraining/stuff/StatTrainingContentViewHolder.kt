/*
 * Binds one training-history row: date, duration, counts of accepted, rejected and remaining
 * answers, and a pie chart of the same three numbers with the success percentage in its centre.
 * When isPaid is false, the counts are zeroed before display, the purchase button is shown and, on
 * Android 12 and later, the chart is blurred. Clicks and long clicks on the row and on its three
 * counters go to the shared CustomRecyclerClickListener along with the row's position.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff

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
import com.brivazo.otrafficrules.objects.StatTrainingHistory
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

/**
 * isPaid is fixed for the holder, so every row it binds uses the same paid or unpaid layout.
 */
class StatTrainingContentViewHolder(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val isPaid: Boolean) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        private val date: TextView = itemView.findViewById(R.id.date)
        private val duration: TextView = itemView.findViewById(R.id.duration)
        private val pieChartView: PieChartView = itemView.findViewById(R.id.pieChart)
        private val accept: TextView = itemView.findViewById(R.id.acceptView)
        private val reject: TextView = itemView.findViewById(R.id.rejectView)
        private val residue: TextView = itemView.findViewById(R.id.residueView)
        private val btnShow: Button = itemView.findViewById(R.id.btnShowPurchaseA)

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)

            accept.setOnClickListener(this)
            accept.setOnLongClickListener(this)

            reject.setOnClickListener(this)
            reject.setOnLongClickListener(this)

            residue.setOnClickListener(this)
            residue.setOnLongClickListener(this)

            // This button reports absoluteAdapterPosition, whereas the other views report
            // adapterPosition through onClick.
            btnShow.setOnClickListener { customRecyclerClickListener.onClick(it, absoluteAdapterPosition) }
        }

    /**
     * position must point to a StatTrainingHistory in objectsList, or the cast throws.
     */
    fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        val statTicketsHistory: StatTrainingHistory = objectsList[position] as StatTrainingHistory

        date.text = statTicketsHistory.formattedDate
        duration.text = statTicketsHistory.formattedDuration

        // The zeros are written into the list item itself, so the object keeps them after binding,
        // and the chart below is built from them.
        if (!isPaid) {
            statTicketsHistory.accept = 0 // создаем фейковые данные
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

    private fun setPieChart(statTicketsHistory: StatTrainingHistory) {
        // Integer arithmetic truncates: 7 accepted of 20 gives 35, and 1 of 3 gives 33. imgCount
        // must be non-zero, because integer division by zero throws.
        val successRate = statTicketsHistory.accept* 100 / statTicketsHistory.imgCount
        val pieData: MutableList<SliceValue?> = ArrayList()

        // Slice sizes are the raw counts, so the chart shows their proportions: 7, 3 and 10 fill
        // 35%, 15% and 50%.
        pieData.add(SliceValue(statTicketsHistory.accept.toFloat(), itemView.resources.getColor(R.color.green)))
        pieData.add(SliceValue(statTicketsHistory.reject.toFloat(), Color.RED))
        pieData.add(SliceValue(statTicketsHistory.residue.toFloat(), itemView.resources.getColor(R.color.blue)))

        val pieChartData = PieChartData(pieData)
        pieChartData.setHasLabels(false)
        pieChartData.setHasCenterCircle(true)
            .setCenterText1("$successRate%")
            .setCenterText1Color(itemView.resources.getColor(R.color.green))
            .setCenterText1FontSize(23)
        pieChartData.setCenterCircleScale(0.9f)
        pieChartData.slicesSpacing = 5
        pieChartView.pieChartData = pieChartData
        pieChartView.isChartRotationEnabled = false

        if (isPaid) {
            btnShow.visibility = View.GONE
        } else {
            btnShow.visibility = View.VISIBLE

            // RenderEffect exists only from API 31 (S), so older devices show the chart unblurred,
            // next to the button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val blurEffect: RenderEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)

                pieChartView.setRenderEffect(blurEffect)
            }
        }
    }

    override fun onClick(v: View) {
        customRecyclerClickListener.onClick(v, adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        customRecyclerClickListener.onLongClick(v, adapterPosition)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
