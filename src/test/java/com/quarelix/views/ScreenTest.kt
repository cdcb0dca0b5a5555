package com.quarelix.views

import android.view.View
import android.widget.ImageView
import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.R
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder
import im.ene.toro.widget.Container
import org.robolectric.Shadows.shadowOf

/** Screens of the plays feed: launched through AppHost, closed after each test. */
abstract class ScreenTest : AppTest() {

    /** Waits for the plays feed to be loaded with [count] plays, its first one laid out. */
    fun loadedFeed(activity: MainActivity, count: Int): Container {
        val root = activity.tracksFragment.requireView()
        val feed = root.findViewById<Container>(R.id.fragment_tracks_recyclerView)
        // Loader gone, count reached and first row laid out, so `holderAt(feed, 0)` has a holder
        // to return.
        AppHost.waitUntil { root.findViewById<View>(R.id.tracks_loading).visibility == View.GONE &&
            feed.adapter?.itemCount == count && feed.findViewHolderForAdapterPosition(0) != null }
        return feed
    }

    /**
     * Fails when the position has no laid-out holder or holds another view holder type.
     */
    fun holderAt(list: Container, position: Int) = list.findViewHolderForAdapterPosition(position) as TrackItemViewHolder

    /**
     * The resource id the drawable was loaded from, so icons compare by id.
     */
    fun drawableId(view: ImageView) = shadowOf(view.drawable).createdFromResId
}
