/*
 * Seeds LiveData with a starting value and observes it while skipping nulls.
 */
package com.quarelix.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * postValue lands later on the main thread, so reading value right after this call may not see it.
 */
fun <T> MediatorLiveData<T>.default(initialValue: T) =
    apply { postValue(initialValue) }

fun <T> MutableLiveData<T>.default(initialValue: T) =
    apply { postValue(initialValue) }

fun <T> MutableLiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (t: T & Any) -> Unit) {
    observe(owner, Observer { it?.let { t -> observer(t) } })
}
