package com.ixnevel.quiz.model.api

import com.ixnevel.quiz.maintenance.MaintenanceActivity
import com.ixnevel.quiz.maintenance.MaintenanceException
import com.ixnevel.quiz.maintenance.MaintenanceResponse
import com.ixnevel.quiz.maintenance.RenewalException
import com.ixnevel.quiz.update.RenewalActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Subscribes on the io scheduler and calls back on the main thread. Every failure (no network, an
 * HTTP error status, a body that does not parse into T) goes to onError, except an error answer
 * carrying `maintenance`: it opens MaintenanceActivity (renewal 0) or RenewalActivity instead.
 */
fun <T> Observable<T>.request(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    subscribeOn(Schedulers.io())
        .onErrorResumeNext { e: Throwable -> Observable.error(maintenanceOf(e) ?: e) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess) { e ->
            when (e) {
                is MaintenanceException -> MaintenanceActivity.start(e.maintenance)
                is RenewalException -> RenewalActivity.start(e.maintenance)
                else -> onError(e)
            }
        }
}

private fun maintenanceOf(e: Throwable): Throwable? =
    (e as? HttpException)?.response()?.errorBody()?.string()
        ?.let { runCatching { ApiManager.moshi.adapter(MaintenanceResponse::class.java).fromJson(it) }.getOrNull() }
        ?.maintenance?.let { if (it.renewal == 0) MaintenanceException(it) else RenewalException(it) }

@JvmName("requestObservable")
fun <T> request(observable: Observable<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.request(onSuccess, onError)

// The same call for callers that name the arguments api, single, success, error or failure.
// Kotlin refuses overloads that differ only in parameter names, so each spelling takes a wider type
// (ObservableSource, an Rx Consumer); positional calls pick the form above, the most specific.

@JvmName("requestApi")
fun <T> request(api: ObservableSource<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
    Observable.wrap(api).request(onSuccess, onError)

@JvmName("requestSingle")
fun <T> request(single: Observable<T>, onSuccess: (T) -> Unit, onError: Consumer<in Throwable>) =
    single.request(onSuccess, onError::accept)

@JvmName("requestSuccessError")
fun <T> request(observable: Observable<T>, success: Consumer<in T>, error: Consumer<in Throwable>) =
    observable.request(success::accept, error::accept)

@JvmName("requestSuccessFailure")
fun <T> request(observable: Observable<T>, success: Consumer<in T>, failure: (Throwable) -> Unit) =
    observable.request(success::accept, failure)
