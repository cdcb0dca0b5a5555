/*
 * Handles the result of loading whether the user follows the artist. On the UI thread it
 * re-enables the follow container and, when an artist came back, copies its subscribed flag into
 * the fragment and sets the label. It then hides the progress bar and shows the label.
 */
package com.quarelix.views.fragments

import android.view.View
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.quarelix.R
import com.quarelix.models.Artist

/**
 * ArtistDescriptionFragmentLoadFollowingClosure: callback of loadFollowing
 *
 * @property fragment reference to [ArtistDescriptionFragment] fragment
 */
class ArtistDescriptionFragmentLoadFollowingClosure(private val fragment: ArtistDescriptionFragment) : (Artist?) -> Unit {

    override fun invoke(artist: Artist?) {
        ThreadUtils.runOnUiThread {
            fragment.followContainer.isClickable = true
            fragment.followContainer.isFocusable = true
            // A null result leaves the flag and label unchanged, but the control is still
            // re-enabled and the spinner hidden.
            if (artist != null) {
                fragment.artist.subscribed = artist.subscribed
                fragment.followText.text = fragment.activity?.getString(
                    when (artist.subscribed) {
                        // A null flag shows follow, the same as false, so only true shows
                        // unfollow.
                        null -> R.string.user_follow
                        else -> if (artist.subscribed!!) {
                            R.string.user_unfollow
                        } else {
                            R.string.user_follow
                        }
                    }
                )
            }
            fragment.followProgressBar.visibility = View.GONE
            fragment.followText.visibility = View.VISIBLE
        }
    }
}
