/*
 * Loads an artist's sets by id through ArtistsManager and exposes them, with a loading flag, as
 * LiveData for an observer.
 */
package com.quarelix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarelix.managers.ArtistsManager
import com.quarelix.models.PlaysSet
import com.quarelix.utils.extensions.default

class ArtistDescriptionViewModel : ViewModel() {
    var artistSets: MutableLiveData<List<PlaysSet>> = MutableLiveData<List<PlaysSet>>().default(mutableListOf())
    var loading : MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(true)

    fun getArtistSets(id: String) {
        // The flag is raised again on each call and is lowered only when the callback returns.
        loading.postValue(true)
        ArtistsManager.getArtistSets(id) {
            artistSets.postValue(it)
            loading.postValue(false)
        }
    }
}
