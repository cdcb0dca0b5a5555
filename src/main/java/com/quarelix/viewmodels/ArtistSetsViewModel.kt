/*
 * Fetches the plays of one set by id through SetsManager and publishes them into tracksSet. The
 * loading flag is raised before the request and lowered in its callback.
 */
package com.quarelix.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarelix.managers.SetsManager
import com.quarelix.models.Play
import com.quarelix.utils.extensions.default

class ArtistSetsViewModel : ViewModel() {

    /**
     * Starts as an empty list, so observers get a non-null value before the first fetch.
     */
    var tracksSet: MediatorLiveData<List<Play>> = MediatorLiveData<List<Play>>().default(mutableListOf())
    var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(true)

    init {
        bindObservers()
    }

    fun bindObservers() {
    }

    fun getSetPlays(setId: String) {
        loading.postValue(true)
        SetsManager.getPlaysFromSet(setId) {
            tracksSet.postValue(it)
            loading.postValue(false)
        }
    }
}
