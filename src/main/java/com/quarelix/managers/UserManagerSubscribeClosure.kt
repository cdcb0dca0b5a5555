/*
 * Turns the outcome of the add-artist-subscription GraphQL mutation into an optional Boolean
 * callback.
 */
package com.quarelix.managers

import com.amazonaws.amplify.generated.graphql.AddArtistSubscriptionMutation
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class UserManagerSubscribeClosure internal constructor(private val callback: ((Boolean) -> Unit)?) :
    GraphQLCall.Callback<AddArtistSubscriptionMutation.Data>() {

    override fun onResponse(response: Response<AddArtistSubscriptionMutation.Data>) {
        // Every response reports true, even one carrying GraphQL errors, because the response is
        // not inspected.
        callback?.invoke(true)
    }

    override fun onFailure(e: ApolloException) {
        // The failure goes to AppSyncManager before the callback reports false.
        AppSyncManager.manageError(e)
        callback?.invoke(false)
    }

}
