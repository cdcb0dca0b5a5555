/*
 * Loads the user's liked plays once, when the view model is created, and exposes them together
 * with loading and noFavorite flags.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quarelix.managers.UserManager
import com.quarelix.models.Play
import com.quarelix.utils.extensions.default

class FavoriteTracksViewModel(application: Application) : AndroidViewModel(application) {
    var tracksSet: MediatorLiveData<List<Play>> = MediatorLiveData<List<Play>>().default(arrayListOf())
    /**
     * Starts false and is raised by the fetch started in init.
     */
    var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)
    var noFavorite: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)

    init {
        getFavoriteTracks()
    }

    private fun getFavoriteTracks() {
        loading.postValue(true)
        UserManager.getMyLikes {
            loading.postValue(false)
            tracksSet.postValue(it)
            // A null result counts as having no favorites, so the empty state shows when the fetch
            // yields nothing.
            noFavorite.postValue(it?.isEmpty() ?: true)
        }
    }
}
