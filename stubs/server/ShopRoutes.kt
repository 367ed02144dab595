// Routes of the game-server stand-in for the shop (billing/): the product list and the recording of
// a Play purchase. It cannot ask Google whether a purchase was paid: it grants what a purchase names
// (the app posts only what its billing client reported as purchased), once per purchase token.
package stubs.server

import com.squareup.moshi.Moshi

/** A product of the shop: its Play SKU, what the app shows, and what a purchase of it grants. */
class ProductState(
    val productId: String,
    val description: String,
    val image: String,
    val purchasedMessage: String,
    val diamonds: Int,
    val consumable: Boolean,
)

const val REMOVE_ADS = "com.ixnevel.quiz.remove_ads"

fun shopProducts(): MutableList<ProductState> = mutableListOf(
    ProductState("com.ixnevel.quiz.diamond1", "100 diamonds", "product_diamond1", "You got 100 diamonds.", 100, true),
    ProductState("com.ixnevel.quiz.diamond2", "550 diamonds", "product_diamond2", "You got 550 diamonds.", 550, true),
    ProductState("com.ixnevel.quiz.diamond3", "1200 diamonds", "product_diamond3", "You got 1200 diamonds.", 1200, true),
    ProductState("com.ixnevel.quiz.diamond4", "2500 diamonds", "product_diamond4", "You got 2500 diamonds.", 2500, true),
    ProductState(REMOVE_ADS, "Remove ads", "product_remove_ads", "Ads are removed.", 0, false),
)

private val purchaseJson = Moshi.Builder().build().adapter(Map::class.java)

fun shopRoutes(state: GameState): List<Route> = listOf(
    // ProductResponse: {items: [{product_id, description, image, purchased_message, is_consumable}]}
    Route("GET", "/quiz/product/", auth = true) { _ ->
        mapOf("items" to state.products.map {
            linkedMapOf(
                "product_id" to it.productId,
                "description" to it.description,
                "image" to it.image,
                "purchased_message" to it.purchasedMessage,
                "is_consumable" to if (it.consumable) 1 else 0,
            )
        })
    },

    // AddPurchaseResponse: {diamond_num, paid_diamond, free_diamond, remove_ads}. purchase is the
    // Play purchase's original JSON; a token already recorded grants nothing again.
    Route("POST", "/quiz/purchase/android/add/", auth = true) { c ->
        val me = c.me
        val purchase = try { purchaseJson.fromJson(c.str("purchase")) } catch (e: Exception) { null }
            ?: throw HttpError(400, "bad purchase")
        c.str("signature")
        val token = (purchase["purchaseToken"] as? String).orEmpty().ifEmpty { throw HttpError(400, "no purchaseToken") }
        if ((purchase["purchaseState"] as? Number)?.toInt() != 0) throw HttpError(400, "not purchased")
        val product = state.products.firstOrNull { it.productId == purchase["productId"] }
            ?: throw HttpError(404, "no product")
        if (state.purchaseTokens.add(token)) {
            me.paidDiamond += product.diamonds
            if (product.productId == REMOVE_ADS) me.removeAds = true
        }
        linkedMapOf(
            "diamond_num" to me.diamondNum,
            "paid_diamond" to me.paidDiamond,
            "free_diamond" to me.freeDiamond,
            "remove_ads" to me.removeAds,
        )
    },
)
