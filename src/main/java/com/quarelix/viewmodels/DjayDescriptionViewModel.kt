/*
 * Passes requests for an artist's plays and sets straight to ArtistsManager and forwards each
 * result to an optional callback. A null callback drops the result, and loadMore is handed on
 * unchanged.
 */
package com.quarelix.viewmodels

import androidx.lifecycle.ViewModel
import com.quarelix.managers.ArtistsManager
import com.quarelix.models.Play
import com.quarelix.models.PlaysSet

class DjayDescriptionViewModel : ViewModel() {

    fun getArtistVideos(id: String, loadMore: Boolean, callback: ((List<Play>?) -> Unit)?) {
        ArtistsManager.getArtistPlays(loadMore, id) {
            callback?.invoke(it)
        }
    }

    fun getArtistSets(id: String, callback: ((List<PlaysSet>?) -> Unit)?) {
        ArtistsManager.getArtistSets(id) {
            callback?.invoke(it)
        }
    }
}
