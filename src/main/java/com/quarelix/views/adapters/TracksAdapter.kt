/*
 * Shows a list of plays in a RecyclerView that can grow, each row inflated from item_tracks and
 * filled by TrackItemViewHolder with the activity, the play, the source string and an optional
 * listener. setData replaces the whole list and addData appends to it, so further batches can
 * follow the first. The view type from getItemViewType picks the holder to create and bind.
 */
package com.quarelix.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.R
import com.quarelix.interfaces.OnTrackListener
import com.quarelix.models.Play
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

class TracksAdapter(private val activity: AppCompatActivity?,
                    private val listener: OnTrackListener?,
                    private val source: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ViewType { TRACKS_VIEW_TYPE }

    /**
     * Owned by the adapter: callers' elements are copied in, so later changes to their lists do
     * not appear here.
     */
    private val data = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            ViewType.TRACKS_VIEW_TYPE -> TrackItemViewHolder(inflater.inflate(R.layout.item_tracks, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (ViewType.values()[getItemViewType(position)]) {
            ViewType.TRACKS_VIEW_TYPE ->
                (viewHolder as TrackItemViewHolder).configItemTrack(activity, data[position] as Play, source, listener)
        }
    }

    /**
     * Any item gives 0, the ordinal of TRACKS_VIEW_TYPE, so every row uses TrackItemViewHolder and
     * is cast to Play when bound.
     */
    override fun getItemViewType(position: Int): Int =
        when (data[position]) {
            is Play -> ViewType.TRACKS_VIEW_TYPE.ordinal
            else -> 0 // TODO: needs to move this value to a constant
        }

    override fun getItemCount(): Int =
        data.size

    fun setData(data: List<Any>) {
        // Clearing first makes this a full replacement, and an empty argument leaves no rows.
        this.data.clear()
        this.data.addAll(data)
    }

    fun addData(data: List<Any>) {
        // Appends after the existing items, keeping their positions.
        this.data.addAll(data)
    }

}
