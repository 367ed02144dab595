/*
 * Shows a dialog listing products to buy, together with the user's diamond balance.
 * BillingViewModel supplies the products through productsLiveData, which toggles a progress bar
 * and fills a BillingAdapter. A tap on a row asks the view model to buy that product, and
 * purchaseProductEvent then shows a wait dialog followed by a completion alert or an error. The
 * balance is read through the activity's integer helper and is refreshed on each "diamond"
 * broadcast. The receiver is registered in onViewCreated and unregistered in onDestroyView.
 */
package com.ixnevel.quiz.billing

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.EventObserver
import com.ixnevel.quiz.utils.Status
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.integer
import com.ixnevel.quiz.utils.showProgressDialog

class BillingFragment : DialogFragment() {

    private val viewModel: BillingViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog title bar; this must be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_billing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This anonymous subclass routes row taps to the view model, passing the hosting activity
        // to the purchase call.
        val billingAdapter = object : BillingAdapter() {
            override fun onItemClicked(product: Product) {
                viewModel.makePurchase(requireActivity(), product)
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = billingAdapter

        // Fills in the balance right away, so it shows even before any broadcast arrives.
        updatePointTextView()
        // RECEIVER_NOT_EXPORTED limits the "diamond" action to broadcasts sent from inside this
        // app.
        ContextCompat.registerReceiver(requireContext(), diamondReceiver, IntentFilter("diamond"), ContextCompat.RECEIVER_NOT_EXPORTED)

        viewModel.productsLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
                    // A success with no data leaves the current list as it is.
                    val products = resource.data ?: return@observe
                    billingAdapter.setProducts(products)
                }
                Status.ERROR -> {
                    requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
                    showErrorAndDismiss()
                }
                else -> {
                }
            }
        })
        // LOADING opens a wait dialog, and SUCCESS and ERROR close it before showing their alert.
        viewModel.purchaseProductEvent.observe(viewLifecycleOwner, EventObserver { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // These isAdded checks skip UI work once the fragment is detached, because
                    // requireActivity and getString would throw at that point.
                    if (!isAdded) { return@EventObserver }
                    showProgressDialog(this, R.string.wait_a_moment)
                }
                Status.SUCCESS -> {
                    if (!isAdded) { return@EventObserver }
                    val product = resource.data ?: return@EventObserver
                    dismissProgressDialog(this)
                    AlertUtils.ok(requireActivity(), getString(R.string.complete_purchase), product.purchasedMessage)
                }
                Status.ERROR -> {
                    if (!isAdded) { return@EventObserver }
                    dismissProgressDialog(this)
                    // default error
                    showErrorAndDismiss()
                }
                else -> {}
            }
        })
        // Fires when the tapped product is already owned; only an alert is shown, and the billing
        // dialog stays open.
        viewModel.ownedProductEvent.observe(viewLifecycleOwner, EventObserver {
            if (!isAdded) { return@EventObserver }
            AlertUtils.ok(requireActivity(), R.string.purchase_item, R.string.item_already_owned)
        })
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so each refresh stops once the view is
        // gone.
        activity?.unregisterReceiver(diamondReceiver)
        super.onDestroyView()
    }

    private val diamondReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updatePointTextView()
        }
    }

    /**
     * Does nothing when detached. Otherwise it shows the total balance and a line splitting it
     * into paid and free, each number formatted by decimal.
     */
    private fun updatePointTextView() {
        val activity = activity ?: return
        val diamonds = activity.integer("diamonds")
        val paidDiamond = activity.integer("paidDiamond")
        val freeDiamond = activity.integer("freeDiamond")

        requireView().findViewById<TextView>(R.id.pointTextView).text = decimal(diamonds)
        val paidFreeString = String.format("有償: %s  無償: %s", decimal(paidDiamond), decimal(freeDiamond))
        requireView().findViewById<TextView>(R.id.paidFreePointTextView).text = paidFreeString
    }

    /**
     * Any load or purchase error shows a generic alert and closes the billing dialog; when no
     * activity is attached, neither happens.
     */
    private fun showErrorAndDismiss() {
        val activity = activity ?: return
        AlertUtils.ok(activity, R.string.error, R.string.error_message)
        dismiss()
    }

    companion object {

        fun newInstance() = BillingFragment()
    }
}
