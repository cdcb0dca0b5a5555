/*
 * Fetches artists, their sets and their plays from an AppSync GraphQL backend and publishes the
 * artist list through LiveData. Every query skips the cache (NETWORK_ONLY) and turns generated
 * query types into app models by writing them to JSON with Gson and reading them back. Paging
 * state lives in this singleton: nextToken and lastFetch for the artist list, and nextPlaysToken
 * and page for plays, so listings of different artists share one plays cursor. Search input is
 * debounced on a Handler before a closure runs the query.
 */
package com.quarelix.managers

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetArtistQuery
import com.amazonaws.amplify.generated.graphql.GetArtistSetsQuery
import com.amazonaws.amplify.generated.graphql.GetDjaysPlaysQuery
import com.amazonaws.amplify.generated.graphql.GetDjaysQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.models.PlaysSet
import com.quarelix.utils.Constants
import com.quarelix.utils.extensions.default
import com.google.gson.GsonBuilder
import java.util.Date

object ArtistsManager {

    /**
     * Counts consecutive failed getArtists attempts and is reset to 0 on success or after giving
     * up, so the limit applies to each run of failures.
     */
    internal var retryCount = 0

    /**
     * Set at object creation and on every non-paging artist load; reloadArtistsIfNeeded measures
     * the list's age from it.
     */
    private var lastFetch = Date()

    /**
     * A fresh load replaces this list, and loadMore appends only artists whose id is not already
     * in it.
     */
    var artists: MutableLiveData<MutableList<Artist>?> = MutableLiveData<MutableList<Artist>?>().default(mutableListOf())

    var searchArtists: MutableLiveData<MutableList<Artist>?> = MutableLiveData<MutableList<Artist>?>().default(mutableListOf())

    /**
     * Cursor for GetDjaysQuery; null requests the first page.
     */
    internal var nextToken: String? = null

    private val handler = Handler()

    private var searchTask: Runnable? = null
    @Volatile internal var lastSearch: String? = null

    var nextPlaysToken: String? = null

    /**
     * Counts plays pages received since the last reset and is logged before it is incremented, so
     * the first page is logged as 0.
     */
    internal var page = 0

    fun getArtist(artistId: String, callback: ((Artist?) -> Unit)?) {
        AppSyncManager.mAWSAppSyncClient?.query(GetArtistQuery(artistId))?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)?.enqueue(object : GraphQLCall.Callback<GetArtistQuery.Data>() {
            override fun onResponse(result: Response<GetArtistQuery.Data>) {
                val gson = GsonBuilder().create()
                // Gson matches fields by name; when the response has no artist, null is passed on.
                val artist: Artist? = result.data()?.artist?.let { gson.fromJson(gson.toJson(it), Artist::class.java) }
                callback?.invoke(artist)
            }

            override fun onFailure(e: ApolloException) {
                AppSyncManager.manageError(e)
                // The callback gets null here and also when a response has no artist, so callers
                // cannot tell the two apart.
                callback?.invoke(null)
            }
        })
    }

    fun getArtistSets(artistId: String, callback: ((List<PlaysSet>?) -> Unit)?) {
        // Asks for up to 99 sets with no cursor, so only one page of sets is ever fetched.
        AppSyncManager.mAWSAppSyncClient?.query(GetArtistSetsQuery(artistId, 99, null))?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)?.enqueue(object : GraphQLCall.Callback<GetArtistSetsQuery.Data>() {
            override fun onResponse(result: Response<GetArtistSetsQuery.Data>) {
                val gson = GsonBuilder().create()
                val sets = result.data()?.artistSets?.sets()?.map {
                    gson.fromJson(gson.toJson(it), PlaysSet::class.java)
                }
                callback?.invoke(sets)
            }

            override fun onFailure(e: ApolloException) {
                AppSyncManager.manageError(e)
                callback?.invoke(null)
            }
        })
    }

    fun getArtistPlays(loadMore: Boolean, artistId: String, callback: ((List<Play>?) -> Unit)?) {
        // A fresh load resets the cursor and page count, and loadMore with a null cursor means the
        // end was already reached.
        if (!loadMore) {
            nextPlaysToken = null
            page = 0
        } else if (nextPlaysToken == null) {
            callback?.invoke(listOf()) // the last page was loaded: there is no more
            return
        }

        AppSyncManager.mAWSAppSyncClient?.query(GetDjaysPlaysQuery(artistId, Constants.PLAYS_LIMIT, nextPlaysToken))?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)?.enqueue(object : GraphQLCall.Callback<GetDjaysPlaysQuery.Data>() {

            override fun onResponse(result: Response<GetDjaysPlaysQuery.Data>) {
                AnalyticsManager.logGetMoreDjayPlays(artistId, page)

                val gson = GsonBuilder().create()
                val plays: List<Play>? = result.data()?.djaysPlays?.plays()?.map {
                    gson.fromJson(gson.toJson(it), Play::class.java)
                }

                // Stored before the callback runs, so the caller's next loadMore continues from
                // here; a null token makes that call return an empty list without a query.
                nextPlaysToken = result.data()?.djaysPlays?.nextToken()
                page++

                callback?.invoke(plays)
            }

            override fun onFailure(e: ApolloException) {
                AppSyncManager.manageError(e)
                callback?.invoke(null)
            }
        })
    }

    fun getArtists(loadMore: Boolean, callback: ((Boolean) -> Unit)?) {
        if (!loadMore) {
            nextToken = null
            lastFetch = Date()
        }

        // Pages hold 20 artists.
        AppSyncManager.mAWSAppSyncClient?.query(GetDjaysQuery(20, nextToken))?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)?.enqueue(object : GraphQLCall.Callback<GetDjaysQuery.Data>() {

            override fun onResponse(result: Response<GetDjaysQuery.Data>) {
                // An error with no artists while paging: restart the list from the first page
                if (result.errors().isNotEmpty() && result.data() != null && result.data()?.djays?.artists() == null && nextToken != null) {
                    getArtists(false, callback)
                    artists.postValue(mutableListOf())
                } else {
                    nextToken = result.data()?.djays?.nextToken()

                    val gson = GsonBuilder().create()
                    val djays: List<Artist>? = result.data()?.djays?.artists()?.map {
                        gson.fromJson(gson.toJson(it), Artist::class.java)
                    }

                    if (loadMore) {
                        AnalyticsManager.logGetMoreDjays()

                        // Works on a copy, so the posted list is a new object. For example,
                        // existing [a, b] merged with page [b, c] gives [a, b, c]. If the current
                        // value is null, null is posted.
                        val items = artists.value?.toMutableList()
                        djays?.forEach { newArtist ->
                            items?.apply {
                                if (none { it.id == newArtist.id }) {
                                    add(newArtist)
                                }
                            }
                        }
                        artists.postValue(items)
                    } else {
                        AnalyticsManager.logDjayList()

                        artists.postValue(djays?.toMutableList())
                    }
                    callback?.invoke(true)
                    retryCount = 0
                }
            }

            override fun onFailure(e: ApolloException) {
                // Retries with the same loadMore flag, so a query makes Constants.MAX_RETRY + 1
                // attempts in all before the callback gets false.
                if (retryCount < Constants.MAX_RETRY) {
                    getArtists(loadMore, callback)
                    retryCount++
                } else {
                    retryCount = 0
                    AppSyncManager.manageError(e)
                    callback?.invoke(false)
                }
            }
        })
    }

    fun searchCancelCurrentTask() {
        // Drops a search that has not started yet; a query already sent is not stopped.
        handler.removeCallbacks(searchTask)
        lastSearch = null
    }

    // Debounced: the search runs 500 ms after the last call
    fun searchDjays(search: String, callback: ((Boolean) -> Unit)?) {
        // Each call replaces the pending task, so typing "a", "ab", "abc" within the delay runs
        // only "abc".
        handler.removeCallbacks(searchTask)
        lastSearch = search
        setSearchTask(search, callback)
        handler.postDelayed(searchTask, Constants.DEBOUNCE_TIME)
    }

    private fun setSearchTask(search: String, callback: ((Boolean) -> Unit)?) {
        searchTask = ArtistsManagerSetSearchTaskClosure(search, callback)
    }

    fun reloadArtistsIfNeeded() {
        // 1000 * 60 * 20 = 1,200,000 ms, so the list reloads once it is more than 20 minutes old;
        // getArtists(false) also resets lastFetch.
        if (Date().time - lastFetch.time > 1000 * 60 * 20) {
            getArtists(false, null)
            // Posting an empty list clears observers at once, before the new first page arrives.
            artists.postValue(mutableListOf())
        }
    }
}
