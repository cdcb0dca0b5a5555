/*
 * Callback for an unlike request. On success it moves to the UI thread and shows the not-liked
 * icon on the row at the captured adapter position.
 */
package com.quarelix.views.fragments

import androidx.recyclerview.widget.RecyclerView

import com.quarelix.R
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

internal class TracksFragmentUnlikeTrackClosure(private val fragment: TracksFragment, private val adapterPosition: Int) :
        (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // If the fragment is detached, activity is null and nothing runs. The view update must
            // happen on the UI thread.
            fragment.activity?.runOnUiThread {
                val viewHolder: RecyclerView.ViewHolder? =
                        fragment.tracksRecyclerView.findViewHolderForAdapterPosition(adapterPosition)
                // The holder is null when the position is not currently laid out, such as off
                // screen. A failed request leaves the icon unchanged.
                if (viewHolder != null) {
                    (viewHolder as TrackItemViewHolder).changeLikeImage(R.drawable.ic_like_off)
                }
            }
        }
    }
}
