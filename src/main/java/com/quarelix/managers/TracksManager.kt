/*
 * Keeps the app's shared feed of plays and its search results in LiveData, filled by AppSync
 * GraphQL requests. getPlays pages through the feed with a server cursor: a load-more call appends
 * unseen plays, and a fresh call replaces the list. reloadTracksIfNeeded starts a fresh load once
 * the last one is over twenty minutes old. searchPlays debounces searches on a Handler and ignores
 * answers to any search that is no longer the latest. All state lives in this singleton, so every
 * caller shares one feed, one search and one retry counter.
 */
package com.quarelix.managers

import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.AddUserTrackIdMutation
import com.amazonaws.amplify.generated.graphql.GetPlayQuery
import com.amazonaws.amplify.generated.graphql.GetPlaysFeedQuery
import com.amazonaws.amplify.generated.graphql.SearchPlaysQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.models.Play
import com.quarelix.utils.Constants
import com.quarelix.utils.extensions.default
import com.google.gson.GsonBuilder
import java.util.Date

object TracksManager {

    /**
     * Cursor for the next feed page; null makes the next request fetch the first page, and a fresh
     * getPlays clears it.
     */
    private var nextToken: String? = null
    /**
     * Counts consecutive getPlays failures across all callers; it returns to zero on any response
     * and when retries give up.
     */
    private var retryCount = 0
    /**
     * Time a fresh getPlays request was started, not when it answered; reloadTracksIfNeeded
     * compares against it.
     */
    private var lastFetch = Date()

    var tracks = MutableLiveData<MutableList<Play>>().default(arrayListOf())
    var searchTracks = MutableLiveData<List<Play>>().default(arrayListOf())
    var isMute = true
    val timeVideos = hashMapOf<String, Long>()

    fun getPlays(loadMore: Boolean, callback: ((Boolean) -> Unit)?) {
        if (!loadMore) {
            nextToken = null
            lastFetch = Date()
        }
        AppSyncManager.mAWSAppSyncClient?.query(GetPlaysFeedQuery(Constants.PLAYS_LIMIT, nextToken))
            ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            ?.enqueue(object : GraphQLCall.Callback<GetPlaysFeedQuery.Data>() {
                override fun onResponse(response: Response<GetPlaysFeedQuery.Data>) {
                    // An errored page without plays restarts the feed from the first page
                    if (response.errors().isNotEmpty() && response.data() != null &&
                                    response.data()?.getPlaysFeed()?.plays() == null &&
                                    nextToken != null
                    ) {
                        // The restart clears nextToken first, so if the first page also fails, the
                        // nextToken check stops a second restart. The empty list makes observers
                        // drop stale pages while page one loads.
                        getPlays(false, callback)
                        tracks.postValue(arrayListOf())
                        return
                    }
                    // A missing token is stored as null, so the next load-more fetches from the
                    // start again.
                    nextToken = response.data()?.getPlaysFeed()?.nextToken()
                    val list = response.data()?.getPlaysFeed()?.plays()?.map { play ->
                        val gson = GsonBuilder().create()
                        val json = gson.toJson(play)
                        gson.fromJson(json, Play::class.java)
                    }
                    if (loadMore) {
                        AnalyticsManager.logGetMorePlays()
                        // Works on a copy so a new list is posted; plays whose id is already
                        // present are skipped, e.g. having A,B and receiving B,C gives A,B,C.
                        val trackList = tracks.value?.toMutableList()
                        list?.forEach { play ->
                            if (trackList != null && !trackList.any { t -> t.id == play.id }) {
                                trackList.add(play)
                            }
                        }
                        tracks.postValue(trackList)
                    } else {
                        tracks.postValue(list?.toMutableList())
                    }
                    callback?.invoke(true)
                    retryCount = 0
                }

                override fun onFailure(e: ApolloException) {
                    // Retries with the same arguments until MAX_RETRY attempts have failed; the
                    // counter rises only after the retry is enqueued.
                    if (retryCount < Constants.MAX_RETRY) {
                        getPlays(loadMore, callback)
                        retryCount++
                    } else {
                        retryCount = 0
                        AppSyncManager.manageError(e)
                        callback?.invoke(false)
                    }
                }

            })
    }

    fun getPlay(playId: String, callback: ((Play?) -> Unit)?) {
        AppSyncManager.mAWSAppSyncClient?.query(GetPlayQuery(playId))
            ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            ?.enqueue(object : GraphQLCall.Callback<GetPlayQuery.Data>() {
                override fun onResponse(response: Response<GetPlayQuery.Data>) {
                    val play = response.data()?.getPlay()?.let { play ->
                        val gson = GsonBuilder().create()
                        val json = gson.toJson(play)
                        gson.fromJson(json, Play::class.java)
                    }
                    callback?.invoke(play)
                }

                override fun onFailure(e: ApolloException) {
                    AppSyncManager.manageError(e)
                    callback?.invoke(null)
                }

            })
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that first touches this object,
     * and search tasks run there.
     */
    private val handler = Handler()
    private var searchTask: Runnable? = null
    /**
     * Written by callers and read in network callbacks on other threads.
     */
    @Volatile private var lastSearch: String? = null

    fun searchCancelCurrentTask() {
        // Only a task that has not run yet is removed; a query already sent still answers, but
        // with lastSearch null its result is discarded.
        handler.removeCallbacks(searchTask)
        lastSearch = null

    }

    fun searchPlays(search: String, callback: ((Boolean) -> Unit)?) {
        handler.removeCallbacks(searchTask)
        lastSearch = search
        setSearchTask(search, callback)
        // Each call cancels the pending task and reschedules, so only the last search made within
        // DEBOUNCE_TIME is sent.
        handler.postDelayed(searchTask, Constants.DEBOUNCE_TIME)
    }

    private fun setSearchTask(search: String, callback: ((Boolean) -> Unit)?) {
        searchTask = Runnable {
            Log.d("search", "searching")
            AppSyncManager.mAWSAppSyncClient?.query(SearchPlaysQuery(search, Constants.PLAYS_LIMIT, null))
                ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                ?.enqueue(object : GraphQLCall.Callback<SearchPlaysQuery.Data>() {
                    override fun onResponse(response: Response<SearchPlaysQuery.Data>) {
                        Log.d("search", "searched")
                        if (search != lastSearch) return // answers a former search
                        val searchList = response.data()?.searchPlays()?.plays()?.map { play ->
                            val gson = GsonBuilder().create()
                            val json = gson.toJson(play)
                            gson.fromJson(json, Play::class.java)
                        } ?: arrayListOf()
                        searchTracks.postValue(searchList)
                        callback?.invoke(true)
                    }

                    // Failures are not checked against lastSearch, so an outdated search can still
                    // report false.
                    override fun onFailure(e: ApolloException) {
                        AppSyncManager.manageError(e)
                        callback?.invoke(false)
                    }

                })
        }
    }

    fun reloadTracksIfNeeded() {
        // 20 * 60 * 1000 = 1,200,000 ms, twenty minutes.
        if (Date().time - lastFetch.time > 20 * 60 * 1000) {
            getPlays(false, null)
            tracks.postValue(arrayListOf())
        }
    }

    fun addUserTrackId(playId: String, trackId: String, callback: ((Boolean) -> Unit)?) {
        // Response errors are not inspected, so any response, even one carrying GraphQL errors,
        // reports true.
        AppSyncManager.mAWSAppSyncClient?.mutate(AddUserTrackIdMutation(playId, trackId))
            ?.enqueue(object : GraphQLCall.Callback<AddUserTrackIdMutation.Data>() {
                override fun onResponse(response: Response<AddUserTrackIdMutation.Data>) {
                    callback?.invoke(true)
                }

                override fun onFailure(e: ApolloException) {
                    AppSyncManager.manageError(e)
                    callback?.invoke(false)
                }

            })
    }


}
