/*
 * Wraps three API calls, each reporting only success or failure through callbacks. load fills
 * items, and addButton fills buttonReceived and saves the returned diamond count.
 * updateCurrentButton saves the chosen name locally. Callers should read the fields after
 * onSuccess fires.
 */
package com.ixnevel.quiz.item.button

import android.content.Context
import android.os.Build
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.profile.UpdatePlayerResponse
import com.ixnevel.quiz.utils.SharedUtils

class ButtonModel(private val context: Context) {
    /**
     * Null until addButton succeeds, then replaced on each later success.
     */
    var buttonReceived: Button? = null
    /**
     * Empty until load succeeds, and each success replaces the whole list rather than merging into
     * it.
     */
    var items: List<Button> = emptyList()

    fun load(onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.button(), { it: ButtonResponse ->
            items = it.items
            onSuccess()
        }, {
            onError()
        })
    }

    fun addButton(onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.addButton("dummy", "dummy"), { it: AddButtonResponse ->
            buttonReceived = Button(it.button, true, false)
            Analytics.consumeDiamond("button", it.diamondNum)
            // Overwrites the local "diamonds" value with the server's count.
            SharedUtils.setInteger(context, it.diamondNum, "diamonds")
            onSuccess()
        }, {
            onError()
        })
    }

    fun updateCurrentButton(
        button: Button,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val osVersion = Build.VERSION.RELEASE
        val device = Build.MODEL
        request(
            App.api.updatePlayerButton(button.name, "Android", osVersion, device, "dummy", "dummy"),
            { _: UpdatePlayerResponse ->
                SharedUtils.setString(context, button.name, "currentButton")
                onSuccess()
            }, {
                onError()
            })
    }
}
