/*
 * Wraps the Play Billing client in a single shared object that lists the app's products, starts
 * purchases and settles them. startBillingServiceConnection builds the client and connects. Once
 * setup succeeds, loadProduct fetches the product list from the app's API, then fills in store
 * prices and checks existing purchases. Purchases from that check or from onPurchasesUpdated pass
 * through processPurchases, which consumes or acknowledges them. addPurchase then reports each one
 * to the API and stores the diamond counts it returns. Results reach observers through the three
 * LiveData fields.
 */
package com.ixnevel.quiz.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.Event
import com.ixnevel.quiz.utils.ResourceOld
import com.ixnevel.quiz.utils.bool
import com.ixnevel.quiz.utils.setBool
import com.ixnevel.quiz.utils.setInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BillingRepository private constructor(private val application: Application) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Set only by startBillingServiceConnection; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Goes from loading to success with priced products, or to error if the API request fails.
     */
    val productsLiveData = MutableLiveData<ResourceOld<List<Product>>>()
    /**
     * Tracks one purchase at a time: loading while consuming or acknowledging, then success with
     * the product or error.
     */
    val purchasedProductEvent = MutableLiveData<Event<ResourceOld<Product>>>()
    val ownedProductEvent = MutableLiveData<Event<Unit>>()

    companion object {

        @Volatile
        private var instance: BillingRepository? = null

        // Double-checked locking: the volatile read skips the lock once set, and the re-check
        // inside synchronized ensures concurrent first calls create only one instance.
        fun getInstance(application: Application) = instance ?: synchronized(this) {
            instance ?: BillingRepository(application).also { instance = it }
        }
    }

    /**
     * Products load only after a successful setup; a failed setup leaves productsLiveData
     * unchanged.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            loadProduct()
        }
    }

    /**
     * connectToPlayBillingService reconnects only if the client is not already ready.
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            // A null purchase list with OK is ignored.
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ownedProductEvent.value = Event(Unit)
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            // Cancellation is deliberately silent, so the UI gets no error event.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
            }
            else -> purchasedProductEvent.value = Event(ResourceOld.error())
        }
    }

    /**
     * Called from BillingViewModel's init; each call replaces any earlier client.
     */
    fun startBillingServiceConnection() {
        billingClient = BillingClient.newBuilder(application.applicationContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        connectToPlayBillingService()
    }

    fun endBillingServiceConnection() {
        billingClient.endConnection()
    }

    fun launchBillingFlow(activity: Activity, product: Product) {
        // Matches on productId against loaded SKU details. If details are not loaded yet or the
        // query failed, nothing is launched and no event is sent.
        val skuDetails = skuDetailsList.find { it.sku == product.productId }
        skuDetails?.let { sku ->
            BillingFlowParams.newBuilder()
                    .setSkuDetails(sku)
                    .build()
                    .let { params ->
                        billingClient.launchBillingFlow(activity, params)
                    }
        }
    }

    private fun connectToPlayBillingService() {
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    /**
     * Both lists stay empty until the API and SKU queries succeed.
     */
    private var products: List<Product> = emptyList()
    private var skuDetailsList: List<SkuDetails> = emptyList()
    private fun loadProduct() {
        productsLiveData.value = ResourceOld.loading(null)
        // request takes a success callback and a failure callback.
        request(App.api.product(),
                {
                    products = it.items
                    // Both queries run only after products is set, because they look up product
                    // ids in it.
                    querySkuDetailsAsync()
                    queryPurchasesAsync()
                },
                {
                    productsLiveData.value = ResourceOld.error(it.localizedMessage, null)
                })
    }

    private fun querySkuDetailsAsync() {
        // Skips the store query when the API returned no products.
        if (products.isEmpty()) return
        val skuList = products.map { it.productId }
        SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
                .let { params ->
                    billingClient.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                            // A failed or empty result keeps the previous skuDetailsList, and
                            // productsLiveData stays at loading.
                            if (!skuDetailsList.isNullOrEmpty()) {
                                this.skuDetailsList = skuDetailsList
                                // Sets priceString on the matching Product in place; products with
                                // no store details keep their current price string.
                                skuDetailsList.forEach { skuDetails ->
                                    products.firstOrNull { it.productId == skuDetails.sku }?.priceString = skuDetails.price
                                }
                                productsLiveData.value = ResourceOld.success(products)
                            }
                        }
                    }
                }
    }

    private fun queryPurchasesAsync() {
        // Returns locally cached purchases synchronously.
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val purchases = purchasesResult.purchasesList
        if (!purchases.isNullOrEmpty()) {
            processPurchases(purchases)
        }
    }

    /**
     * Runs on the IO dispatcher, which is why the methods it reaches post LiveData values instead
     * of setting them.
     */
    private fun processPurchases(purchases: List<Purchase>) = CoroutineScope(Job() + Dispatchers.IO).launch {
        // Purchases whose sku matches no loaded product are skipped.
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                // Pending and unspecified purchases are left untouched until a later update or
                // query.
                Purchase.PurchaseState.PENDING -> {
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                }
                Purchase.PurchaseState.PURCHASED -> {
                    products.find { it.productId == purchase.sku }?.let { product ->
                        if (product.isConsumable()) {
                            consumePurchaseAsync(purchase)
                        } else {
                            // Only the ad-removal product is acknowledged, and only while ads are still enabled
                            if (product.productId == "com.ixnevel.quiz.remove_ads" && !application.applicationContext.bool("removeAds"))
                                acknowledgePurchaseAsync(purchase)
                        }
                    }
                }
            }
        }
    }

    private fun consumePurchaseAsync(purchase: Purchase) {
        // postValue is needed because this runs on an IO thread.
        purchasedProductEvent.postValue(Event(ResourceOld.loading(null)))
        ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
                .let { params ->
                    billingClient.consumeAsync(params) { responseCode, _ ->
                        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK)
                            addPurchase(purchase)
                    }
                }
    }

    private fun acknowledgePurchaseAsync(purchase: Purchase) {
        purchasedProductEvent.postValue(Event(ResourceOld.loading(null)))
        // A purchase acknowledged earlier is reported straight to the API without another
        // acknowledge call.
        if (purchase.isAcknowledged) {
            addPurchase(purchase)
        } else {
            AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                    .let { params ->
                        billingClient.acknowledgePurchase(params) { responseCode ->
                            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK)
                                addPurchase(purchase)
                        }
                    }
        }
    }

    private fun addPurchase(purchase: Purchase) {
        val context: Context = application.applicationContext
        // Sends the purchase's original JSON and signature. The server's response carries the new
        // diamond balances and the removeAds flag.
        request(App.api.addPurchase(purchase.originalJson, purchase.signature, "dummy", "dummy"),
                {
                    // A success event is posted only if the purchase's sku matches a loaded
                    // product; otherwise observers stay at loading.
                    products.find { product -> product.productId == purchase.sku }?.let { product ->
                        context.setInteger(it.diamondNum, "diamonds")
                        context.setInteger(it.paidDiamond, "paidDiamond")
                        context.setInteger(it.freeDiamond, "freeDiamond")
                        context.sendBroadcast(Intent("diamond"))
                        if (it.removeAds) {
                            context.setBool(true, "removeAds")
                            context.sendBroadcast(Intent("removeAds"))
                        }
                        purchasedProductEvent.postValue(Event(ResourceOld.success(product)))
                    }
                },
                {
                    purchasedProductEvent.postValue(Event(ResourceOld.error(it.localizedMessage, null)))
                })
    }
}
