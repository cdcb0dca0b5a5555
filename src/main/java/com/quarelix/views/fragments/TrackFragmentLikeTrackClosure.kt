/*
 * Callback that takes a success flag. When the flag is true, it switches the liked row's icon to
 * the on state on the UI thread. When it is false, it does nothing.
 */
package com.quarelix.views.fragments

import com.quarelix.R
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

internal class TrackFragmentLikeTrackClosure(
    private val fragment: TrackFragment,
    private val adapterPosition: Int
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            fragment.activity?.runOnUiThread {
                // This is null when that row is not laid out, for example scrolled away, so no
                // icon changes.
                val vh = fragment.tracksRecyclerView.findViewHolderForAdapterPosition(adapterPosition)
                vh?.let {
                    (vh as TrackItemViewHolder).changeLikeImage(R.drawable.ic_like_on)
                }
            }
        }
    }
}
