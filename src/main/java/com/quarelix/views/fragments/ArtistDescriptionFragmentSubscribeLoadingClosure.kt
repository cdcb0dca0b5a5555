/*
 * Swaps the follow label for the progress bar while subscribing. INVISIBLE keeps the label's
 * layout space.
 */
package com.quarelix.views.fragments

import android.view.View

internal class ArtistDescriptionFragmentSubscribeLoadingClosure(private val owner: ArtistDescriptionFragmentBindActionsClosure) : Runnable {
    override fun run() {
        owner.fragment.followText.visibility = View.INVISIBLE
        owner.fragment.followProgressBar.visibility = View.VISIBLE
    }

}
