/*
 * Toggles whether the signed-in user follows the fragment's artist. While the request runs, the
 * follow label is hidden and a progress bar is shown. The subscribe or unsubscribe call's callback
 * runs on the UI thread and changes the artist's subscribed flag and the label only when the call
 * succeeds. Users in the GUEST or UNKNOWN state get the not-connected dialog instead.
 */
package com.quarelix.views.fragments

import android.view.View
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.UserState
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.UserManager
import com.quarelix.utils.extensions.showUserNotConnectedDialog

class DjayDescriptionFragmentSetupActionsClosure internal constructor(internal val fragment: DjayDescriptionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only these two states are treated as signed out, so any other value, including null,
        // goes ahead with the request.
        if (UserManager.userState.value != UserState.GUEST && UserManager.userState.value != UserState.UNKNOWN) {
            // If the artist or its id is null, the click does nothing and no progress bar appears.
            fragment.artist?.apply {
                id?.let { id ->
                    if (subscribed == true) {
                        ThreadUtils.runOnUiThread {
                            fragment.djayFollowText.visibility = View.INVISIBLE
                            fragment.djayFollowProgressBar.visibility = View.VISIBLE
                        }

                        AnalyticsManager.logUnsubscribe(id)
                        UserManager.unsubscribe(id) { unsubscribed ->
                            ThreadUtils.runOnUiThread {
                                // On failure the flag and label text stay as they were; only the
                                // visibility below is restored.
                                if (unsubscribed) {
                                    subscribed = false
                                    fragment.djayFollowText.setText(fragment.activity?.getString(R.string.user_follow))
                                }
                                // This runs in both outcomes, so the progress bar is never left
                                // showing after the callback.
                                fragment.djayFollowText.visibility = View.VISIBLE
                                fragment.djayFollowProgressBar.visibility = View.GONE
                            }
                        }
                    } else {
                        ThreadUtils.runOnUiThread {
                            fragment.djayFollowText.visibility = View.INVISIBLE
                            fragment.djayFollowProgressBar.visibility = View.VISIBLE
                        }
                        AnalyticsManager.logSubscribe(this.id)
                        UserManager.subscribe(id) { success ->
                            ThreadUtils.runOnUiThread {
                                if (success) {
                                    subscribed = true
                                    fragment.djayFollowText.setText(fragment.activity?.getString(R.string.user_unfollow))
                                }
                                fragment.djayFollowText.visibility = View.VISIBLE
                                fragment.djayFollowProgressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            fragment.showUserNotConnectedDialog()
        }
    }
}
