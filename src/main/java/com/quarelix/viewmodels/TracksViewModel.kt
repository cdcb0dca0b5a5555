package com.quarelix.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.TracksManager
import com.quarelix.models.Play
import com.quarelix.utils.extensions.default

/**
 * This viewmodel will retrieve the tracks models
 */
class TracksViewModel : ViewModel() {

    // Observables
    var tracksSet: MediatorLiveData<List<Play>> = MediatorLiveData<List<Play>>().default(arrayListOf())
    /**
     * Starts null; a fresh load never posts true, so it stays null until that load ends.
     */
    var loading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().default(null)
    var noResults: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)

    // Used to get the list of tracks, used for search
    var homeTracks: List<Play> = arrayListOf()

    var search: String = ""

    init {
        bindObservers()
        getTracks(false)
    }

    /**
     * Prepares the observers for the observables.
     */
    private fun bindObservers() {

        // Listen tracks changes, to set the new data
        tracksSet.addSource(TracksManager.tracks) {

            // A null value is ignored, keeping both the shown list and homeTracks.
            if (it != null) {
                // During a search the new tracks are cached in homeTracks but not shown.
                if (search.isEmpty())
                    tracksSet.postValue(it)

                homeTracks = it
            }
        }

        // Listen for search changes, sets the new data
        tracksSet.addSource(TracksManager.searchTracks) {

            tracksSet.postValue(it)

            // An empty result only counts as no results while a search is active
            noResults.postValue(it.isEmpty() && search.isNotEmpty())
        }

    }

    /**
     * Gets a list of tracks
     * @param loadMore Represents if the call is for more data or not
     */
    fun getTracks(loadMore: Boolean) {

        // Paging and refreshes are dropped during a search so home data never replaces search
        // results.
        if (search.isNotEmpty())
            return

        // Loading more shows the loading state, a fresh load logs the feed request
        if (loadMore)
            loading.postValue(true)
        else
            AnalyticsManager.logGetUserFeed()

        TracksManager.getPlays(loadMore) {

            loading.postValue(false)

            // Logs analytics every time a request for more content finished
            if (loadMore)
                // Reports the size of tracksSet when the callback runs, or 0 if it has no value.
                AnalyticsManager.logGetMorePlays(tracksSet.value?.size ?: 0)
        }
    }

    /**
     * Gets a list of tracks using the received search
     * @param query Search criteria to be used in search
     */
    fun search(query: String) {

        search = query

        // An empty query restores the cached home list and cancels any pending search.
        if (query.isEmpty()) {

            noResults.postValue(false)
            tracksSet.postValue(homeTracks)

            TracksManager.searchCancelCurrentTask()

            loading.postValue(false)
            return
        }

        AnalyticsManager.logSearchPlay(query)

        // Null, not true, marks a search in progress.
        loading.postValue(null)
        // Clears a no-results flag left over from the previous query as soon as a new one starts.
        noResults.postValue(false)

        TracksManager.searchPlays(query){

            loading.postValue(false)
        }
    }
}
