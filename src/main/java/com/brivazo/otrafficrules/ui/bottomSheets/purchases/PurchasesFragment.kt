/*
 * Runs the subscription-purchase bottom sheet. Each onResume builds a BillingController and hands
 * it the view model's mutable LiveData, which it fills with product details and a purchase token.
 * The fragment observes the read-only views of that data to show the price and react to a
 * purchase. A completed purchase marks the shared repository as paid, collapses the sheet and
 * finishes the activity.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.purchases

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.base.BaseFragment
import com.brivazo.otrafficrules.billing.BillingController
import com.brivazo.otrafficrules.databinding.FragmentPurchasesBinding
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication

class PurchasesFragment :
    BaseFragment<FragmentPurchasesBinding, PurchasesViewModel, PurchasesState>() {
    override val stateRender = PurchasesStateRender(this)
    override val mainStateRender = PurchasesMainStateRender(this)
    private var billingController: BillingController? = null
    private var userHelper: UserHelperImpl? = null

    override fun getEmptyView(): View? {
        return binding?.incEmptyView?.root
    }

    override fun getContentView(): View? {
        return binding?.incContentView?.root
    }

    override fun resetState() {

    }

    override fun initUI(savedInstanceState: Bundle?) {
        hideEmptyView()
        userHelper = (requireActivity().application as SubApplication).userHelper
        binding?.apply {
            // Subscribe stays hidden until a non-empty product list arrives, so purchaseProduct
            // cannot run before details exist.
            incContentView.btnSubscribe.visibility = View.GONE
            incContentView.btnCancel.setOnClickListener { collapseBottomSheet() }
            incContentView.btnSubscribe.setOnClickListener { purchaseProduct() }
            incContentView.txvPricePerMonth.text = ""
        }
        viewModel.productDetailsList.observe(viewLifecycleOwner) { productDetailsList ->
            if (productDetailsList != null && productDetailsList.isNotEmpty()) {
                // The price comes from the first product, first offer and first pricing phase. If
                // any link is missing the result is null, and null is formatted into the string.
                val price = productDetailsList[0].subscriptionOfferDetails
                    ?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

                val str = getString(R.string.one_month_subscription, price)
                binding?.incContentView?.txvPricePerMonth?.text = str
                binding?.incContentView?.btnSubscribe?.visibility = View.VISIBLE
            } else {
                binding?.incContentView?.txvPrice?.text = getText(R.string.something_went)
                binding?.incContentView?.btnSubscribe?.visibility = View.GONE
            }
            hideProgress()
        }

        viewModel.purchaseToken.observe(viewLifecycleOwner) { purchaseToken ->
            hideProgress()
            // The token value "PURCHASE_PENDING" means payment is still awaited. Any other value
            // counts as paid, but only once a controller exists.
            if (purchaseToken == "PURCHASE_PENDING")
                Toast.makeText(
                    requireContext(),
                    getText(R.string.purchase_awaiting_payment),
                    Toast.LENGTH_LONG
                ).show()
            else if (billingController != null) {
                Toast.makeText(requireContext(), getText(R.string.purchase_paid), Toast.LENGTH_LONG)
                    .show()
                updatePaid()
                collapseBottomSheet()
                requireActivity().finish()
            }
        }


    }

    private fun updatePaid() {
        viewModel.updatePaid()
    }

    override fun onResume() {
        super.onResume()
        getPurchases()
    }

    /**
     * Only the controller created most recently is released here; getPurchases replaces the field
     * on each resume.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingController?.terminateBillingConnection()
    }

    private fun purchaseProduct() {
        // The controller must exist and the first product must have at least one offer; the first
        // offer's token is then used.
        if (billingController != null &&
            viewModel.productDetailsList.value != null
            && viewModel.productDetailsList.value?.isNotEmpty() == true
            && viewModel.productDetailsList.value?.get(0)?.subscriptionOfferDetails?.isNotEmpty() == true
        ) {
            billingController!!.purchaseProduct(
                viewModel.productDetailsList.value?.get(0)!!,
                viewModel.productDetailsList.value?.get(0)?.subscriptionOfferDetails?.get(0)?.offerToken
            )
        }

    }

    override fun onClick(v: View) {

    }

    private fun collapseBottomSheet() {
        val intent = Intent("COMMAND_BOTTOMSHEET")
        intent.putExtra("ACTION_BOTTOMSHEET", 4)
        requireContext().sendBroadcast(intent)
    }

    private fun getPurchases() {
        // The controller gets the mutable LiveData, so its results reach the observers set up in
        // initUI. Progress shows until the product observer hides it.
        billingController = BillingController(
            requireActivity(),
            viewModel.productDetailsListM,
            viewModel.purchaseTokenM
        )
        showProgress()
    }

}
