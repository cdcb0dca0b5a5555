/*
 * A click listener for the follow control on the artist description screen. Users whose state is
 * GUEST or UNKNOWN get the not-connected dialog; anyone else toggles the subscription to the
 * fragment's artist. The artist's current subscribed flag chooses the path. Each path first posts
 * a loading closure to the UI thread, then logs the analytics event, then calls UserManager. The
 * unsubscribe result is handled inline, while the subscribe result goes to a separate closure that
 * is given this listener.
 */
package com.quarelix.views.fragments

import android.view.View
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.UserState
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.UserManager
import com.quarelix.utils.extensions.showUserNotConnectedDialog

/**
 * ArtistDescriptionFragmentBindActionsClosure: the click listener to handle the subscribe action
 *
 * @property fragment reference to the [ArtistDescriptionFragment] fragment
 */
class ArtistDescriptionFragmentBindActionsClosure(internal val fragment: ArtistDescriptionFragment) : View.OnClickListener {

    /**
     * Handle the button click action
     */
    override fun onClick(view: View) {
        when {
            // Both GUEST and UNKNOWN count as not signed in, so no request is sent.
            UserManager.userState.value == UserState.GUEST ||
                    UserManager.userState.value == UserState.UNKNOWN -> {
                fragment.showUserNotConnectedDialog()
            }
            else -> {
                // Without an artist id nothing happens, not even the loading state.
                fragment.artist.id?.let {
                    // A null subscribed flag counts as not subscribed, so the click subscribes.
                    val isSubscribed = when (fragment.artist.subscribed) {
                        null -> false
                        else -> fragment.artist.subscribed!!
                    }

                    if (isSubscribed) {
                        ThreadUtils.runOnUiThread(ArtistDescriptionFragmentUnsubscribeLoadingClosure(this))
                        AnalyticsManager.logUnsubscribe(it)
                        UserManager.unsubscribe(it) { isUnSubscribed ->
                            ThreadUtils.runOnUiThread {
                                // On failure the flag and label keep their old values, and only
                                // the loading state is cleared below.
                                if (isUnSubscribed) {
                                    fragment.artist.subscribed = false
                                    fragment.followText.text = fragment.activity?.getString(
                                        R.string.user_follow
                                    )
                                }
                                // This runs on success and on failure, so the spinner is always
                                // replaced by the label.
                                fragment.followText.visibility = View.VISIBLE
                                fragment.followProgressBar.visibility = View.GONE
                            }
                        }
                    } else {
                        ThreadUtils.runOnUiThread(ArtistDescriptionFragmentSubscribeLoadingClosure(this))
                        AnalyticsManager.logSubscribe(it)
                        // This closure gets the listener so it can reach the fragment when the
                        // result arrives.
                        UserManager.subscribe(it, ArtistDescriptionFragmentSubscribeClosure(this))
                    }
                }
            }
        }
    }

}
