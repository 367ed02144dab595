/*
 * Holds stamp state for the stamp screens and reaches the API through request, passing results
 * back through success and error callbacks. load replaces items with the server's list. addStamp
 * records the stamp received and stores the returned selection and diamond count. selectedStamps
 * comes from stored names or Config.DEFAULT_STAMPS, so loadSelectedStamps must run before
 * updateSelectedStamps indexes into it.
 */
package com.ixnevel.quiz.item.stamp

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.config.Config
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.swap

class StampModel(private val context: Context) {

    var items: List<Stamp> = emptyList()
    var stampReceived: Stamp? = null
    var selectedStamps: MutableList<Stamp> = mutableListOf()

    fun load(onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.stamp(), {
            // items changes only on success, so after an error it keeps the previous list.
            items = it.items
            onSuccess()
        }, { onError() })
    }

    fun loadSelectedStamps() {
        (SharedUtils.strings(context, "selectedStamps") ?: Config.DEFAULT_STAMPS).let { names ->
            selectedStamps = names.map { Stamp(name = it, didGet = true) }.toMutableList()
        }
    }

    fun addStamp(onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.addStamp("dummy", "dummy"), {
            stampReceived = Stamp(name = it.stamp, didGet = true)
            // The server's selection and diamond count are saved before onSuccess, so callers that
            // read SharedUtils see the new values.
            SharedUtils.setStrings(context, it.selectedStamps, "selectedStamps")
            Analytics.consumeDiamond("stamp", it.diamondNum)
            SharedUtils.setInteger(context, it.diamondNum, "diamonds")
            onSuccess()
        }, { onError() })
    }

    fun updateSelectedStamps(stamp: Stamp, toIndex: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        // A stamp already in the list swaps with toIndex: for [A, B, C] with C moved to 0, the
        // result is [C, B, A]. Otherwise it overwrites toIndex.
        selectedStamps.indexOfFirst { it.name == stamp.name }.takeIf { it != -1 }?.let {
            selectedStamps.swap(toIndex, it)
        } ?: run { selectedStamps[toIndex] = stamp }
        val names = selectedStamps.map { it.name }
        request(App.api.updateSelectedStamps(names, "dummy", "dummy"), {
            // The in-memory list has already changed, but the names are saved only on success.
            SharedUtils.setStrings(context, names, "selectedStamps")
            onSuccess()
        }, { onError() })
    }
}
