/*
 * Runs an artist search through the AppSync GraphQL client, asking the network only and for at
 * most 20 results. A response is used only if its search text still equals
 * ArtistsManager.lastSearch. The results become Artist objects and are posted to
 * ArtistsManager.searchArtists, and the optional callback receives true. A failure passes the
 * error to AppSyncManager.manageError and the callback receives false.
 */
package com.quarelix.managers

import android.util.Log
import com.amazonaws.amplify.generated.graphql.SearchDjaysQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.models.Artist
import com.google.gson.GsonBuilder

class ArtistsManagerSetSearchTaskClosure(private val search: String, private val callback: ((Boolean) -> Unit)?) : Runnable {

    override fun run() {
        Log.d("search", "searching")
        // If mAWSAppSyncClient is null, searchQuery is null and nothing is enqueued, so the
        // callback is never invoked.
        val searchQuery = AppSyncManager.mAWSAppSyncClient?.query(SearchDjaysQuery(search, 20, null))
            ?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)

        searchQuery?.enqueue(object : GraphQLCall.Callback<SearchDjaysQuery.Data>() {
            override fun onResponse(response: Response<SearchDjaysQuery.Data>) {
                Log.d("search", "searched")
                // Returning here skips both the post and the callback, so a stale response leaves
                // searchArtists unchanged and the caller is not told.
                if (search != ArtistsManager.lastSearch) return // answers a former search
                val data = response.data()
                val searchResult = data?.searchDjays()
                val list = searchResult?.artists()
                // A missing data, searchDjays or artists value posts an empty list and still
                // reports success.
                val djays = if (data != null && searchResult != null && list != null) {
                    list.map {
                        val gson = GsonBuilder().create()
                        // Each generated item is turned into JSON and read back as Artist, so only
                        // fields whose JSON names match Artist's are carried over.
                        gson.fromJson(gson.toJson(it), Artist::class.java)
                    }
                } else {
                    ArrayList()
                }

                ArtistsManager.searchArtists.postValue(djays.toMutableList())
                callback?.invoke(true)
            }

            override fun onFailure(e: ApolloException) {
                // There is no lastSearch check on this path, so a failing earlier search still
                // reports false.
                AppSyncManager.manageError(e)
                callback?.invoke(false)
            }
        })
    }

}
