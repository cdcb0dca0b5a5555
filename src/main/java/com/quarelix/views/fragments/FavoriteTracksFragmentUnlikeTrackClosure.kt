/*
 * Callback that, once an unlike request reports success, switches the row at the captured adapter
 * position to the unliked icon, posting the change to the UI thread.
 */
package com.quarelix.views.fragments

import com.quarelix.R
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

internal class FavoriteTracksFragmentUnlikeTrackClosure(private val fragment: FavoriteTracksFragment, private val adapterPosition: Int) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            // Does nothing if the fragment is detached, and a row scrolled off screen has no view
            // holder, so the cast is nullable.
            fragment.activity?.runOnUiThread {
                (fragment.tracksRecyclerView.findViewHolderForAdapterPosition(adapterPosition) as TrackItemViewHolder?)
                        ?.changeLikeImage(R.drawable.ic_like_off)
            }
        }
    }

}
