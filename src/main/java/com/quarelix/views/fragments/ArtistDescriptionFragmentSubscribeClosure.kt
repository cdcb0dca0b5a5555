/*
 * Handles a subscribe result on the UI thread. true marks the artist subscribed and sets the label
 * to the unfollow text. Either way, the label reappears and the progress bar is hidden.
 */
package com.quarelix.views.fragments

import android.view.View

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.quarelix.R

internal class ArtistDescriptionFragmentSubscribeClosure(private val owner: ArtistDescriptionFragmentBindActionsClosure) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        ThreadUtils.runOnUiThread {
            // false leaves the subscribed flag and the label text unchanged.
            if (it) {
                owner.fragment.artist.subscribed = true
                owner.fragment.followText.text = owner.fragment.activity?.getString(R.string.user_unfollow)
            }
            owner.fragment.followText.visibility = View.VISIBLE
            owner.fragment.followProgressBar.visibility = View.GONE
        }
    }

}
