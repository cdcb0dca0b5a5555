/*
 * Callback that, on a true result, shows the liked icon on the row at the stored adapter position;
 * a false result changes nothing.
 */
package com.quarelix.views.fragments

import com.quarelix.R
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

//Action when like ON is confirmed
class DjayTracksFragmentLikeTrackClosure(private val fragment: DjayTracksFragment,
                                            private val adapterPosition: Int) : ((Boolean) -> Unit) {

    override fun invoke(result: Boolean) {
        if (result) {
            fragment.activity?.runOnUiThread {
                // The holder is null when that row is not currently laid out, so no icon changes
                // then.
                val holder = fragment.tracksRecyclerView.findViewHolderForAdapterPosition(adapterPosition) as TrackItemViewHolder?
                holder?.changeLikeImage(R.drawable.ic_like_on)
            }
        }
    }
}
