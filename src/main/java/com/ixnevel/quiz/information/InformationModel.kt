/*
 * Wraps the two information API calls and turns their results into plain success and error
 * callbacks. load stores the fetched list in items before calling onSuccess, so callers read the
 * list from items. addAction, when the response carries a diamond count, logs it, saves it under
 * "diamonds" and broadcasts a "diamond" intent, all before onSuccess.
 */
package com.ixnevel.quiz.information

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils

class InformationModel(private val context: Context) {
    var items = listOf<Information>()

    @SuppressLint("CheckResult")
    fun load(informationId: Int? = null, onSuccess: () -> Unit, onError: () -> Unit) {
        App.api.information(TYPE_ANDROID, informationId).request({ res ->
            items = res.items
            onSuccess()
        }, {
            onError()
        })
    }

    @SuppressLint("CheckResult")
    fun addAction(informationId: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        App.api.addInformationAction(informationId, "dummy", "dummy").request({ res ->
            res.diamondNum?.let {
                Analytics.earnDiamond(it)
                SharedUtils.setInteger(context, it, "diamonds")
                context.sendBroadcast(Intent("diamond"))
            }
            onSuccess()
        }, {
            onError()
        })
    }

    companion object {
        private const val TYPE_ANDROID = 3
    }
}
