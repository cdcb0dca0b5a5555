/*
 * Keeps a DJ list that switches between a cached home list and search results, both merged into
 * djays from ArtistsManager's LiveData sources. The search field holds the current query and
 * decides which source may publish. Home updates are cached in homeDjays but shown only while no
 * query is set. The loading field uses null to mark a search in progress, as distinct from true
 * for a list load.
 */
package com.quarelix.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.ArtistsManager
import com.quarelix.models.Artist
import com.quarelix.utils.extensions.default

class DjayViewModel : ViewModel() {

    var djays: MediatorLiveData<List<Artist>> = MediatorLiveData<List<Artist>>().default(mutableListOf())
    var loading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().default(true)
    var loadMore: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)
    var empty: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)
    var homeDjays: List<Artist> = mutableListOf()
    var search: String = ""

    init {
        bindObservers()
        getDjays(false)
    }

    private fun bindObservers() {
        // homeDjays is refreshed even during a search, so clearing the query can restore the
        // latest list.
        djays.addSource(ArtistsManager.artists) {
            if (it != null) {
                if (search.isEmpty())
                    djays.postValue(it)
                homeDjays = it
            }
        }
        djays.addSource(ArtistsManager.searchArtists) {
            djays.postValue(it)
            // The empty state is shown only for a null or empty result while a query is set.
            empty.postValue(it.isNullOrEmpty() && search.isNotEmpty())
        }
    }

    fun getDjays(isLoadingMore: Boolean) {
        // Initial loads and paging of the home list are ignored while a query is active.
        if (search.isNotEmpty()) return
        if (isLoadingMore) {
            loadMore.postValue(true)
        } else {
            loading.postValue(true)
        }
        ArtistsManager.getArtists(isLoadingMore) {
            loadMore.postValue(false)
            loading.postValue(false)
        }
    }

    fun search(query: String) {
        search = query
        // An empty query restores the cached home list and cancels the current search task instead
        // of searching.
        if (query.isEmpty()) {
            empty.postValue(false)
            djays.postValue(homeDjays)
            ArtistsManager.searchCancelCurrentTask()
            loading.postValue(false)
            return
        }
        AnalyticsManager.logSearchSet(query)
        loading.postValue(null)
        ArtistsManager.searchDjays(query) {
            loading.postValue(false)
        }
    }
}
