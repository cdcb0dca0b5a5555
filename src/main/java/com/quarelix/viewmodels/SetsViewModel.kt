package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.ArtistsManager
import com.quarelix.managers.SetsManager
import com.quarelix.models.PlaysSet
import com.quarelix.utils.extensions.default

/**
 * This viewmodel will retrieve the Sets models
 */
class SetsViewModel(application: Application) : AndroidViewModel(application) {

    // Observables
    var playsSet: MediatorLiveData<List<PlaysSet>?> = MediatorLiveData<List<PlaysSet>?>().default(arrayListOf())
    /**
     * Starts true because init fetches at once; search later posts null instead of true.
     */
    var loading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().default(true)
    var loadMore: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)
    var noResults: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)


    // Used to get the list of sets, used for search
    var homeSets: List<PlaysSet> = arrayListOf()


    /**
     * Empty means no search is active; getSets and the sets source both depend on this.
     */
    var search: String = ""


    init {
        bindObservers()
        getSets(false)
    }

    /**
     * Prepares the observers for the observables.
     */
    private fun bindObservers() {

        // Listen sets changes, to set the new data
        playsSet.addSource(SetsManager.sets) {

            // During a search new home data is not shown, but homeSets still caches it for when
            // the query is cleared.
            if (search.isEmpty()) {
                playsSet.postValue(it)
            }

            homeSets = it
        }

        // Listen for search changes, sets the new data
        playsSet.addSource(SetsManager.searchSets) {

            playsSet.postValue(it)

            // An empty result only counts as no results while a search is active
            noResults.postValue(it.isEmpty() && search.isNotEmpty())
        }
    }

    /**
     * Gets a list of sets
     * @param isLoadingMore Represents if the call is for more data or not
     */
    fun getSets(isLoadingMore: Boolean) {

        // Paging and refreshes are dropped during a search so home data never replaces search
        // results.
        if (search.isNotEmpty())
            return

        if (isLoadingMore)
            loadMore.postValue(true)
        else
            loading.postValue(true)

        SetsManager.getSets(isLoadingMore) {

            // Both flags are cleared, whichever one was raised.
            loadMore.postValue(false)
            loading.postValue(false)
        }
    }

    /**
     * Gets a list of sets using the received search
     * @param query Search criteria to be used in search
     */
    fun search(query: String) {

        search = query

        // An empty query restores the cached home list and cancels any pending search instead of
        // querying.
        if (query.isEmpty()) {

            noResults.postValue(false)
            playsSet.postValue(homeSets)

            SetsManager.searchCancelCurrentTask()

            loading.postValue(false)
            return
        }

        AnalyticsManager.logSearchSet(query)

        // Null, not true, marks a search in progress.
        loading.postValue(null)

        SetsManager.searchSets(query){

            loading.postValue(false)
        }
    }

    /**
     * Gets a list of sets from a given artist id, used in artists profile
     * @param artistId Id of the artist to be used in the search of the sets
     */
    fun getArtistSets(artistId: String) {

        ArtistsManager.getArtistSets(artistId){

            // Writes straight to playsSet, skipping the search check and the homeSets cache.
            playsSet.postValue(it)
        }
    }
}
