/*
 * Shows a bottom-sheet menu whose buttons pass each click to a listener supplied by the caller and
 * then usually ask the sheet to collapse. The caller must build it through newInstance, because
 * the listener and the favourites flag are only set there.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.navigateMenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.NavigateMenuBinding
import com.brivazo.otrafficrules.stuff.recyclerView.CustomClickListener

class NavigateMenuFragment : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Assigns the listener and flag straight to fields rather than through an arguments
         * Bundle, so they exist only on this instance.
         */
        fun newInstance(customClickListener: CustomClickListener, inFavourites: Boolean) =
            NavigateMenuFragment().apply {
                this.customClickListener = customClickListener
                this.inFavourites = inFavourites
            }

    }

    private var binding: NavigateMenuBinding? = null
    private var customClickListener: CustomClickListener? = null
    private var inFavourites: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NavigateMenuBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be freed; onClick and initView then do nothing
        // because they go through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // The root view gets this listener too, so a tap on the menu background is also forwarded
        // and collapses the sheet.
        view?.setOnClickListener(this)
        binding?.apply {
            btnStop.setOnClickListener(this@NavigateMenuFragment)
            btnFavourites.setOnClickListener(this@NavigateMenuFragment)
            btnPreviousCard.setOnClickListener(this@NavigateMenuFragment)
            btnHelp.setOnClickListener(this@NavigateMenuFragment)
            // When true, the favourites button shows the trash icon and the remove text; otherwise
            // it shows the add icon and text.
            if (inFavourites) {
                btnFavourites.setImageResource(R.drawable.ic_trash_32dp)
                txvFavourites.setText(R.string.title_from_favourites)
            } else {
                btnFavourites.setImageResource(R.drawable.ic_favourites_48dp)
                txvFavourites.setText(R.string.to_favourites)
            }
        }

    }

    private fun collapseBottomSheet() {
        // Collapsing is asked for by an app-wide broadcast, so this fragment needs no reference to
        // the sheet that hosts it.
        val intent = Intent("COMMAND_BOTTOMSHEET")
        intent.putExtra("ACTION_BOTTOMSHEET", 4)
        context?.sendBroadcast(intent)
    }

    override fun onClick(v: View?) {
        binding?.apply {
            // The click is forwarded first. The sheet then collapses for every view except the
            // previous-card button, which leaves it open.
            if (customClickListener != null && v != null) customClickListener?.onClick(v)
            if ((btnPreviousCard != v)) collapseBottomSheet()
        }
    }

}
