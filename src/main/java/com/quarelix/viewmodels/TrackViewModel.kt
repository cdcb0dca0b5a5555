/*
 * Loads a single Play by trackId through TracksManager and exposes it as a list of zero or one
 * item. A loading flag brackets the request. trackId must be assigned before getTrack is called.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quarelix.managers.TracksManager
import com.quarelix.models.Play
import com.quarelix.utils.extensions.default

class TrackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Empty until the caller assigns it; getTrack passes it unchanged to TracksManager.getPlay.
     */
    var trackId: String = ""

    var tracksSet: MediatorLiveData<List<Play>> = MediatorLiveData<List<Play>>().default(arrayListOf())
    var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)
    var noFavorite: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)

    fun getTrack(){

        loading.postValue(true)

        TracksManager.getPlay(trackId){

            val list = arrayListOf<Play>()

            // A null result leaves the list empty, so observers see the previous track replaced by
            // an empty list rather than kept.
            it?.let {
                list.add(it)
            }

            loading.postValue(false)
            tracksSet.postValue(list)
        }
    }
}
