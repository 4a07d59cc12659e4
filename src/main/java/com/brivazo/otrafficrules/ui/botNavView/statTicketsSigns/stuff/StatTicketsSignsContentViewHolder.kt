/*
 * Binds one history row of a ticket-signs test: its date, its duration, the accepted, rejected and
 * residue counts on colored badges, and a three-slice pie chart with the accept percentage in the
 * middle. Clicks and long clicks on the row and on the three count views all go to one shared
 * CustomRecyclerClickListener along with the holder's position, and so do taps on the purchase
 * button. The isPaid flag is fixed for the holder's lifetime. When it is false, binding zeroes the
 * item's accept and reject values and shows the purchase button over the chart, which is blurred
 * where the platform allows it.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff

import android.annotation.SuppressLint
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
import com.brivazo.otrafficrules.objects.StatTicketsSignsHistory
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener

import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

class StatTicketsSignsContentViewHolder(itemView: View, private val customRecyclerClickListener: CustomRecyclerClickListener, private val isPaid: Boolean) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    private val date: TextView = itemView.findViewById(R.id.date)
    private val duration: TextView = itemView.findViewById(R.id.duration)
    private val pieChartView: PieChartView = itemView.findViewById(R.id.pieChart)
    private val accept: TextView = itemView.findViewById(R.id.acceptView)
    private val reject: TextView = itemView.findViewById(R.id.rejectView)
    private val residue: TextView = itemView.findViewById(R.id.residueView)
    private val btnShow: Button

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        accept.setOnClickListener(this)
        accept.setOnLongClickListener(this)

        reject.setOnClickListener(this)
        reject.setOnLongClickListener(this)

        residue.setOnClickListener(this)
        residue.setOnLongClickListener(this)

        btnShow = itemView.findViewById(R.id.btnShowPurchaseA)

        // This listener reports absoluteAdapterPosition, while onClick and onLongClick below
        // report adapterPosition.
        btnShow.setOnClickListener { v: View? ->
            customRecyclerClickListener.onClick(
                v!!, absoluteAdapterPosition
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindView(position: Int, objectsList: ArrayList<out ItemType?>) {
        // The list element must be a StatTicketsSignsHistory or the cast throws, and a null
        // element fails at the !! on the next line.
        val statTicketsSignsHistory = objectsList[position] as StatTicketsSignsHistory?
        date.text = statTicketsSignsHistory!!.formattedDate
        duration.text = statTicketsSignsHistory.formattedDuration
        // The zeroing is written into the list's own object, so any other code that reads this
        // item later also sees 0 accepted and 0 rejected.
        if (!isPaid) {
            statTicketsSignsHistory.accept = 0
            statTicketsSignsHistory.reject = 0
        }
        accept.text = statTicketsSignsHistory.accept.toString()
        (accept.background as GradientDrawable).setColor(
            itemView.resources.getColor(
                R.color.green
            )
        )

        reject.text = statTicketsSignsHistory.reject.toString()
        (reject.background as GradientDrawable).setColor(Color.RED)

        residue.text = statTicketsSignsHistory.residue.toString()
        (residue.background as GradientDrawable).setColor(
            itemView.resources.getColor(
                R.color.blue
            )
        )
        // This runs after the unpaid zeroing, so an unpaid row's chart gets the zeroed values too.
        setPieChart(statTicketsSignsHistory)
    }

    private fun setPieChart(statTicketsHistory: StatTicketsSignsHistory) {
        // Integer division truncates: with accept 7 and imgCount 9 this gives 700 / 9 = 77. An
        // imgCount of 0 throws ArithmeticException, and unpaid rows always show 0%.
        val percent = statTicketsHistory.accept * 100 / statTicketsHistory.imgCount
        val sliceValues = ArrayList<SliceValue>()

        // Slices are added in the order accept, reject, residue, and each slice's share is its
        // value over their sum; values 7, 1 and 1 give the accept slice 7/9 of the circle.
        sliceValues.add(
            SliceValue(
                statTicketsHistory.accept.toFloat(),
                itemView.resources.getColor(R.color.green)
            )
        )
        sliceValues.add(
            SliceValue(
                statTicketsHistory.reject.toFloat(),
                Color.RED
            )
        )
        sliceValues.add(
            SliceValue(
                statTicketsHistory.residue.toFloat(),
                itemView.resources.getColor(R.color.blue)
            )
        )

        val data = PieChartData(sliceValues)
        data.setHasLabels(false)
        data.setHasCenterCircle(true)
            .setCenterText1("$percent%")
            .setCenterText1Color(itemView.resources.getColor(R.color.green))
            .setCenterText1FontSize(23)
        data.setCenterCircleScale(0.9f)

        data.setSlicesSpacing(5)

        pieChartView.pieChartData = data
        pieChartView.isChartRotationEnabled = false


        // Visibility is set on every bind because holders are reused, so the button state must
        // never be left over from an earlier row.
        if (isPaid) {
            btnShow.visibility = View.GONE
        } else {
            btnShow.visibility = View.VISIBLE
            // RenderEffect only exists from Android 12 (API 31). On older versions an unpaid row
            // shows the purchase button over an unblurred chart.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //set blur effect
                val effect =
                    RenderEffect.createBlurEffect(20F, 20F, Shader.TileMode.CLAMP)
                pieChartView.setRenderEffect(effect)
            }
        }
    }

    override fun onClick(v: View) {
        customRecyclerClickListener.onClick(
            v,
            adapterPosition
        )
    }

    override fun onLongClick(v: View): Boolean {
        customRecyclerClickListener.onLongClick(v, adapterPosition)
        // Returning true consumes the long press, so onClick does not also fire for the same
        // gesture.
        return true
    }
}
