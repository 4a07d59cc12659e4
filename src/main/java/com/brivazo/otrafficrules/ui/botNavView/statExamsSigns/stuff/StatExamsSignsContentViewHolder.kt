/*
 * Binds one sign-exam history entry into a list row, showing the date, the duration, the accepted
 * and rejected counts, and a pie chart with the percent score. Clicks and long clicks on the row
 * and on both counters go to the shared CustomRecyclerClickListener with the adapter position, and
 * so do clicks on the purchase button. When isPaid is false, the entry's accept and reject are
 * zeroed on the list's own object before display. In that case the purchase button is shown, and
 * on Android 12 and later the chart is blurred.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff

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
import com.brivazo.otrafficrules.objects.StatExamsSignsHistory
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

class StatExamsSignsContentViewHolder(
    itemView: View,
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val isPaid: Boolean
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener,
    View.OnLongClickListener {

    private val date : TextView = itemView.findViewById(R.id.date)
    private val duration : TextView = itemView.findViewById(R.id.duration)

    private val pieChartView : PieChartView = itemView.findViewById(R.id.pieChart)

    private val accept : TextView = itemView.findViewById(R.id.acceptView)
    private val reject : TextView = itemView.findViewById(R.id.rejectView)

    private val btnShow : Button

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
        accept.setOnClickListener(this)
        accept.setOnLongClickListener(this)
        reject.setOnClickListener(this)
        reject.setOnLongClickListener(this)

        // The purchase button reports absoluteAdapterPosition, while the other views go through
        // onClick with adapterPosition.
        btnShow = itemView.findViewById(R.id.btnShowPurchaseA)
        btnShow.setOnClickListener{
            customRecyclerClickListener.onClick(it, absoluteAdapterPosition)
        }

    }

    /**
     * The element at position must be a StatExamsSignsHistory, or the cast throws
     * ClassCastException.
     */
    fun bindView(position: Int, objectsList: ArrayList<out ItemType>) {
        val currentCard = objectsList[position] as StatExamsSignsHistory

        date.text = currentCard.formattedDate
        duration.text = currentCard.formattedDuration

        // Zeroing changes the object held in objectsList, not a copy, so later binds of this entry
        // also see zeros.
        if (!isPaid) {
            currentCard.accept = 0
            currentCard.reject = 0
        }

        accept.text = currentCard.accept.toString()
        // Both counter backgrounds must be GradientDrawable for the cast; their colour is set
        // again on every bind.
        val aBackground = accept.background as GradientDrawable
        aBackground.setColor(itemView.resources.getColor(R.color.green))

        // The rejected figure adds the residue; for example, reject 3 and residue 2 shows 5, and
        // an unpaid row still shows its residue.
        reject.text = (currentCard.reject + currentCard.residue).toString()
        val rBackground = reject.background as GradientDrawable
        rBackground.setColor(Color.RED)

        setPieChart(currentCard)
    }

    private fun setPieChart(statTicketsHistory: StatExamsSignsHistory) {
        // Integer division truncates, so 17 of 20 gives 85 and 2 of 3 gives 66. An imgCount of 0
        // throws ArithmeticException.
        val percentScore = (statTicketsHistory.accept * 100) / statTicketsHistory.imgCount

        val values = ArrayList<SliceValue>()
        values.add(SliceValue(statTicketsHistory.accept.toFloat(), itemView.resources.getColor(
            R.color.green)))
        // Slices are sized by the raw counts; for an unpaid row accept is 0, so only the red slice
        // has size.
        values.add(SliceValue((statTicketsHistory.reject + statTicketsHistory.residue).toFloat(), Color.RED))

        val data = PieChartData(values)
        data.setHasLabels(false)
        data.setHasCenterCircle(true)
            .setCenterText1("$percentScore%")
            .setCenterText1Color(itemView.resources.getColor(R.color.green))
            .setCenterText1FontSize(23)
        data.setCenterCircleScale(0.9f)
        data.setSlicesSpacing(5)

        pieChartView.pieChartData = data
        pieChartView.isChartRotationEnabled = false
        if(isPaid) {
            btnShow.visibility = View.GONE
        } else {
            btnShow.visibility = View.VISIBLE

            // RenderEffect exists from API 31 (S) on, so older devices show the unblurred chart
            // with the button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val renderEffect = RenderEffect.createBlurEffect(
                    20f,
                    20f,
                    Shader.TileMode.CLAMP
                )
                pieChartView.setRenderEffect(renderEffect)
            }
        }
    }

    override fun onClick(v: View) {
        customRecyclerClickListener.onClick(v, adapterPosition)
    }

    /**
     * Returning true consumes the long click, so the click listener does not also fire for it.
     */
    override fun onLongClick(v: View): Boolean {
        customRecyclerClickListener.onLongClick(v, adapterPosition)
        return true
    }
}
