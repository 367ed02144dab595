// Routes of the game-server stand-in for items (ItemActivity, EggActivity): the buzzer buttons and
// stamps each player owns, the current button, the 9 selected stamps, and eggs that hatch a new
// button or stamp for 200 diamonds. It sends only the drawable names the app has (button1..8,
// stamp1..24); the player's items are PlayerState.ownedButtons / ownedStamps / selectedStamps.
package stubs.server

import java.security.SecureRandom

val BUTTON_NAMES = (1..8).map { "button$it" }
val STAMP_NAMES = (1..24).map { "stamp$it" }
const val EGG_PRICE = 200

private val eggRandom = SecureRandom()

private fun PlayerState.payForEgg() {
    if (diamondNum < EGG_PRICE) throw HttpError(400, "not enough diamonds")
    val free = minOf(freeDiamond, EGG_PRICE)
    freeDiamond -= free
    paidDiamond -= EGG_PRICE - free
}

/** A random name the player does not own yet (any name once all are owned). */
private fun hatch(names: List<String>, owned: Set<String>): String =
    (names - owned).ifEmpty { names }.let { it[eggRandom.nextInt(it.size)] }

fun itemRoutes(state: GameState): List<Route> = listOf(
    // ButtonResponse: {items: [{button_image, did_get, is_current}]}
    Route("GET", "/quiz/button/", auth = true) { c ->
        val me = c.me
        mapOf("items" to BUTTON_NAMES.map {
            linkedMapOf("button_image" to it, "did_get" to (it in me.ownedButtons), "is_current" to (it == me.buttonImage))
        })
    },

    // AddButtonResponse: {button, diamond_num}
    Route("POST", "/quiz/button/player/add/", auth = true) { c ->
        val me = c.me
        me.payForEgg()
        val button = hatch(BUTTON_NAMES, me.ownedButtons)
        me.ownedButtons.add(button)
        mapOf("button" to button, "diamond_num" to me.diamondNum)
    },

    // StampResponse: {items: [{stamp_image, did_get}]}
    Route("GET", "/quiz/stamp/", auth = true) { c ->
        val me = c.me
        mapOf("items" to STAMP_NAMES.map { linkedMapOf("stamp_image" to it, "did_get" to (it in me.ownedStamps)) })
    },

    // AddStampResponse: {stamp, selected_stamps, diamond_num}; the tray is left as it was.
    Route("POST", "/quiz/stamp/player/add/", auth = true) { c ->
        val me = c.me
        me.payForEgg()
        val stamp = hatch(STAMP_NAMES, me.ownedStamps)
        me.ownedStamps.add(stamp)
        mapOf("stamp" to stamp, "selected_stamps" to me.selectedStamps, "diamond_num" to me.diamondNum)
    },

    // The full 9-slot tray, in order; only owned stamps may be placed.
    Route("POST", "/quiz/stamp/selected/update/", auth = true) { c ->
        val stamps = c.list("selected_stamps[]")
        if (stamps.size != 9 || !c.me.ownedStamps.containsAll(stamps)) throw HttpError(400, "bad selected_stamps")
        c.me.selectedStamps = stamps.toMutableList()
        null
    },
)
