/*
 * Fills one card_signs card with up to two consecutive road signs, each shown as a title and an
 * image loaded with Glide. Tapping either view reports that sign's index in the flat list. Unlike
 * SignsTestsViewHolder, it hides a missing second sign instead of emptying it.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.stuff

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.CardSignsBinding
import com.brivazo.otrafficrules.objects.RoadSigns

class SignsViewHolder(val binding: CardSignsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Binds the signs at position * 2 and position * 2 + 1 into the two halves of the card
    fun onBind(dataList: List<RoadSigns>, position: Int, onClick: (position: Int) -> Unit) {
        with(binding) {
            if (position * 2 < dataList.size) {
                val currItem = position * 2
                // With size 5, card 2 binds index 4 here; since 5 is not below the size, it then
                // hides signsTwo.
                val currData = dataList[position * 2]
                with(signsOne) {
                    titleView.text = currData.title

                    if (currData.imgRek != "") {
                        // gray_white shows while the image loads and colorAccent shows if the load
                        // fails. An empty imgRek starts no load.
                        Glide.with(root)
                            .load("https://www.roadquiz.example/" + currData.imgRek)
                            .placeholder(R.color.gray_white)
                            .error(R.color.colorAccent)
                            .into(iconView)
                    }
                    titleView.setOnClickListener {
                        onClick.invoke(currItem)
                    }
                    iconView.setOnClickListener {
                        onClick.invoke(currItem)
                    }
                }

                // On an odd-sized list the last card has no second sign; signsTwo is then hidden.
                if (position * 2 + 1 < dataList.size) {
                    // Visibility must be reset on every bind that has a second sign, because a
                    // reused holder may still be INVISIBLE from an odd last card.
                    signsTwo.root.visibility = View.VISIBLE
                    val currItem2 = position * 2 + 1
                    val currData2 = dataList[position * 2 + 1]
                    with(signsTwo) {
                        titleView.text = currData2.title
                        if (currData2.imgRek != "") {
                            Glide.with(root)
                                .load("https://www.roadquiz.example/" + currData2.imgRek)
                                .placeholder(R.color.gray_white)
                                .error(R.color.colorAccent)
                                .into(iconView)
                        }
                        titleView.setOnClickListener {
                            onClick.invoke(currItem2)
                        }
                        iconView.setOnClickListener {
                            onClick.invoke(currItem2)
                        }
                    }
                } else {
                    // INVISIBLE, unlike GONE, keeps the space signsTwo takes in the layout, so
                    // signsOne is laid out as on a full card. The hidden half also receives no
                    // taps.
                    signsTwo.root.visibility = View.INVISIBLE
                }

            }


        }
    }
}
