/*
 * Loads the paged feed of play sets, the plays of one set and debounced search results from an
 * AppSync GraphQL client, and publishes the lists through LiveData. getSets either restarts from
 * the first page or appends the next one using the stored nextToken. It retries failures with a
 * counter shared across calls. Searches wait on a Handler so only the last query typed within the
 * debounce time runs, and lastSearch lets answers to earlier queries be dropped. All state lives
 * in this singleton, so every caller shares the same lists and paging position.
 */
package com.quarelix.managers

import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetSetQuery
import com.amazonaws.amplify.generated.graphql.GetSetsFeedQuery
import com.amazonaws.amplify.generated.graphql.SearchSetsQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.models.Play
import com.quarelix.models.PlaysSet
import com.quarelix.utils.Constants
import com.quarelix.utils.extensions.default
import com.google.gson.GsonBuilder
import java.util.Date

object SetsManager {

    private val handler = Handler()
    /**
     * Only the most recently scheduled search runnable, so removeCallbacks can cancel it before it
     * runs.
     */
    private var searchTask : Runnable? = null
    /**
     * Written by the search calls and read in the network callback, so it is marked volatile.
     */
    @Volatile private var lastSearch: String? = null

    /**
     * Paging cursor from the last feed response; null means the next getSets call fetches the
     * first page.
     */
    private var nextToken: String? = null

    /**
     * Reset only when the feed restarts, not when more pages load, so reloadSetsIfNeeded measures
     * the age of the first page.
     */
    private var lastFetch: Date = Date()

    var sets: MutableLiveData<MutableList<PlaysSet>> = MutableLiveData<MutableList<PlaysSet>>().default(mutableListOf())
    var searchSets: MutableLiveData<List<PlaysSet>> = MutableLiveData<List<PlaysSet>>().default(mutableListOf())

    private var retryCount: Int = 0

    fun getSets(loadMore: Boolean, callback: ((Boolean)->Unit)?) {

        // A fresh load drops the cursor so the query starts from the first page.
        if (!loadMore) {
            nextToken = null
            lastFetch = Date()
        }

        AppSyncManager.mAWSAppSyncClient?.query(GetSetsFeedQuery(Constants.SETS_LIMIT, nextToken))
                ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                ?.enqueue(object: GraphQLCall.Callback<GetSetsFeedQuery.Data>() {

                    override fun onFailure(exception: ApolloException) {
                        // With MAX_RETRY of 2, the first two failures each start another call, and
                        // the third reports false and resets the count.
                        if (retryCount < Constants.MAX_RETRY) {
                            getSets(loadMore, callback)
                            retryCount++
                            return
                        }
                        retryCount = 0
                        AppSyncManager.manageError(exception)
                        callback?.invoke(false)
                        return
                    }

                    override fun onResponse(response: Response<GetSetsFeedQuery.Data>) {

                        // An errored page without sets while paging restarts the feed from the first page
                        if (response.errors().isNotEmpty() && response.data() != null && response.data()?.getSetsFeed()?.sets() == null) {
                            // Only while paging; the feed restarts from the first page and the
                            // shown list is cleared.
                            if (nextToken != null) {
                                getSets(false, callback)
                                sets.postValue(mutableListOf())
                                return
                            }
                        }

                        nextToken = response.data()?.getSetsFeed()?.nextToken()
                        // Gson serializes each generated query object and reads it back as a
                        // PlaysSet, matching fields by name.
                        val responseSets: List<PlaysSet>? = response.data()?.getSetsFeed()?.sets()?.map { GsonBuilder().create().run { fromJson(toJson(it), PlaysSet::class.java) } }

                        if (loadMore) {
                            AnalyticsManager.logGetMoreSets()
                            val currentSets: MutableList<PlaysSet>? = sets.value?.toMutableList()
                            // Skips sets whose id is already shown, so current ids [a, b] plus
                            // page [b, c] give [a, b, c].
                            responseSets?.forEach { if (currentSets?.none { shown -> shown.id == it.id } == true) currentSets.add(it) }
                            sets.postValue(currentSets)
                        }
                        else {
                            AnalyticsManager.logSetList()
                            // A first page replaces the list instead of merging with it.
                            sets.postValue(responseSets?.toMutableList())
                        }
                        callback?.invoke(true)
                        retryCount = 0
                    }
                })

    }

    /**
     * Reports null on failure, and also when the response carries no set or plays.
     */
    fun getPlaysFromSet(setId: String, callback: ((List<Play>?) -> Unit)?) {

        AppSyncManager.mAWSAppSyncClient?.query(GetSetQuery(setId))
                ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                ?.enqueue(object : GraphQLCall.Callback<GetSetQuery.Data>() {

                    override fun onFailure(exception: ApolloException) {
                        AppSyncManager.manageError(exception)
                        callback?.invoke(null)
                    }

                    override fun onResponse(response: Response<GetSetQuery.Data>) {

                        val plays = response.data()?.getSet()?.plays()?.map { GsonBuilder().create().run { fromJson(toJson(it), Play::class.java) } }

                        callback?.invoke(plays)
                    }
                })
    }

    fun searchCancelCurrentTask() {
        // Also clears lastSearch, so a query already sent has its answer ignored.
        handler.removeCallbacks(searchTask)
        lastSearch = null
    }

    fun searchSets(search: String, callback: ((Boolean) -> Unit)?) {
        // Each keystroke cancels the pending search and starts the debounce delay again; only a
        // query left alone for DEBOUNCE_TIME is sent.
        handler.removeCallbacks(searchTask)
        lastSearch = search
        setSearchTask(search, callback)
        handler.postDelayed(searchTask, Constants.DEBOUNCE_TIME)
    }

    private fun setSearchTask(search: String, callback: ((Boolean) -> Unit)?) {

        searchTask = object : Runnable {
            override fun run() {
                // Always asks for the first page of results; search results are not paged.
                AppSyncManager.mAWSAppSyncClient?.query(SearchSetsQuery(search, Constants.SETS_LIMIT, null))
                        ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                        ?.enqueue(object : GraphQLCall.Callback<SearchSetsQuery.Data>() {

                            override fun onFailure(exception: ApolloException) {
                                AppSyncManager.manageError(exception)
                                callback?.invoke(false)
                            }

                            override fun onResponse(response: Response<SearchSetsQuery.Data>) {
                                if (search != lastSearch) return // answers a former search

                                // A response without data yields an empty list, so searchSets
                                // never receives null from here.
                                val resultSets: List<PlaysSet> = response.data()?.searchSets()?.sets()?.map { GsonBuilder().create().run { fromJson(toJson(it), PlaysSet::class.java) } } ?: mutableListOf()
                                searchSets.postValue(resultSets)

                                callback?.invoke(true)
                            }
                        })
            }
        }
    }

    fun reloadSetsIfNeeded() {

        // The threshold is 1000 * 60 * 20 = 1,200,000 ms, twenty minutes since the last first-page
        // load.
        if (Date().time - lastFetch.time > 1000 * 60 * 20) {
            Log.d("time", "${Date().time - lastFetch.time}")
            getSets(false, null)
            // Empties the shown list so the stale sets disappear while the new first page loads.
            sets.postValue(mutableListOf())
        }
    }

}
