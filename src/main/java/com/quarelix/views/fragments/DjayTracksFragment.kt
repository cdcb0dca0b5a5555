/*
 * A fragment that shows an artist's plays as a vertical list that snaps one track at a time, with
 * playback handled through the first visible view holder. newInstance stores the artist id and
 * plays. onCreateView binds the views, and onViewCreated builds the layout manager, adapter,
 * scroll listener and snap helper before giving the plays to the adapter. Lifecycle and visibility
 * callbacks run actions on the first visible holder on the UI thread. A volume observer,
 * registered in onResume and unregistered in onPause, sends music-stream volume changes to the
 * bound holders, and user actions are forwarded to MainActivity or UserManager.
 */
package com.quarelix.views.fragments

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.amazonaws.mobile.client.UserState
import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnAudioVolumeChangedListener
import com.quarelix.interfaces.OnTrackListener
import com.quarelix.managers.UserManager
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.utils.AudioVolumeObserver
import com.quarelix.utils.extensions.showUserNotConnectedDialog
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.TracksAdapter
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder
import com.quarelix.views.widgets.EndlessRecyclerViewScrollListener
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper

import im.ene.toro.widget.Container

class DjayTracksFragment : Fragment(), OnTrackListener, OnAudioVolumeChangedListener {

    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    internal var adapter: TracksAdapter? = null

    private var snap: GravityPagerSnapHelper? = null
    /**
     * Set only by newInstance and read once in onViewCreated; null entries are dropped before they
     * reach the adapter.
     */
    internal var artistPlays: List<*>? = null
    /**
     * If this is still null when onStart runs, the fragment backs out of itself.
     */
    internal var artistId: String? = null
    private var audioVolumeObserver: AudioVolumeObserver? = null

    private lateinit var tracksLoadingImageView: ImageView
    private var noResults: RelativeLayout? = null

    /**
     * Both lateinit views are assigned in onCreateView and setupView; any method that reads them
     * before the view exists throws, and only onHiddenChanged checks for this.
     */
    internal lateinit var tracksRecyclerView: Container
    internal lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.djay_tracks_fragment, container, false)
        tracksRecyclerView = root.findViewById(R.id.fragment_tracks_recyclerView)
        tracksLoadingImageView = root.findViewById(R.id.tracks_loading)
        noResults = root.findViewById(R.id.no_result)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView()

        // setupView must run first so the adapter exists. filterNotNull turns [p1, null, p2] into
        // [p1, p2].
        if (artistPlays != null) {
            adapter?.setData(artistPlays!!.filterNotNull())
        }

        // anyway, invalidates the adapter
        adapter?.notifyDataSetChanged()
        // The loading gif is hidden whether or not any plays were supplied.
        tracksLoadingImageView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        // The observer is created once and reused on every later resume.
        if (audioVolumeObserver == null && context != null) {
            audioVolumeObserver = AudioVolumeObserver(context!!)
        }
        audioVolumeObserver?.register(AudioManager.STREAM_MUSIC, this)

        val mainActivity = activity
        // && binds tighter than ||, so the condition needs a MainActivity host and then either the
        // popin is shown or another fragment is the active one.
        if (mainActivity is MainActivity && mainActivity.isPopinLayoutDisplayed() ||
                mainActivity is MainActivity && mainActivity.activeFragment != mainActivity.tracksFragment) {
            // When the list is empty, findFirstVisibleItemPosition returns -1 and no holder is
            // found, so the null check below skips the action.
            val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
            if (holder != null) {
                activity?.runOnUiThread(DjayTracksFragmentOnResumeClosure(holder))
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (artistId==null) {
            val handler = Handler()
            // Posting defers the back press until onStart has returned, instead of popping the
            // fragment during its own start.
            handler.post { activity?.onBackPressed() }
        }
    }

    override fun onPause() {
        super.onPause()

        if (audioVolumeObserver != null) {
            audioVolumeObserver?.unregister()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // onHiddenChanged can fire before onCreateView and setupView have assigned these views.
        if (this::tracksRecyclerView.isInitialized && this::layoutManager.isInitialized) {
            if (hidden) {
                val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                if (holder != null) {
                    // The cast assumes every holder the adapter creates is a TrackItemViewHolder.
                    activity?.runOnUiThread { (holder as TrackItemViewHolder).pause() }
                }
            } else {
                val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                if (holder != null) {
                    activity?.runOnUiThread(DjayTracksFragmentOnHiddenChangedClosure(holder))
                }
            }
        }
    }

    override fun onClickMore(play: Play) {
        (activity as MainActivity).onClickMore(play)
    }

    override fun onClickArtist(artist: Artist) {
        val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        if (holder != null) {
            activity?.runOnUiThread { (holder as TrackItemViewHolder).pause() }

        }
        (activity as MainActivity).onClickArtist(artist)
    }

    override fun onSongFinished() {
        if (snap != null) {
            // Advances one page. For example, if item 3 is first visible, the snap helper scrolls
            // smoothly to item 4.
            snap!!.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
        }
    }

    override fun onShareTrack(playId: String?) {
        (activity as MainActivity).onShareTrack(playId)
    }

    override fun onLikeTrack(id: String, isLiked: Boolean?, adapterPosition: Int) {
        // Only users whose state is neither GUEST nor UNKNOWN can like; everyone else gets the
        // not-connected dialog.
        if (UserManager.userState.value != UserState.GUEST && UserManager.userState.value != UserState.UNKNOWN) {
            // A null isLiked counts as not liked, so it leads to a like request. The adapter
            // position is passed to the callback closure.
            if (isLiked != null && isLiked) {
                UserManager.unlikePlay(id, DjayTracksFragmentUnlikeTrackClosure(this, adapterPosition))
            } else {
                UserManager.likePlay(id, DjayTracksFragmentLikeTrackClosure(this, adapterPosition))
            }
        } else {
            showUserNotConnectedDialog()
        }

    }

    override fun onAudioVolumeChanged(currentVolume: Int, maxVolume: Int) {
        val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        // The item after the first visible one also gets the new volume if it is bound, since it
        // may already be laid out next to the current page.
        val holder2 = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition() + 1)
        if (holder != null) {
            (holder as TrackItemViewHolder).configVolume(currentVolume)
        }
        if (holder2 != null) {
            (holder2 as TrackItemViewHolder).configVolume(currentVolume)
        }
    }

    private fun setupView() {
        if (context != null) {
            Glide.with(context!!).asGif()
                    .load(R.drawable.quarelix)
                    .placeholder(R.drawable.quarelix)
                    .into(tracksLoadingImageView)
        }

        layoutManager = LinearLayoutManager(context)
        tracksRecyclerView.layoutManager = layoutManager
        adapter = TracksAdapter((activity as AppCompatActivity?), this, "home")
        tracksRecyclerView.adapter = adapter
        // The endless-scroll listener is built from this fragment and the layout manager and is
        // kept so onDetach can remove it.
        scrollListener = DjayTracksFragmentSetupViewClosure(this, layoutManager)
        if (scrollListener != null) {
            tracksRecyclerView.addOnScrollListener(scrollListener!!)
        }

        // Pager snapping with TOP gravity aligns one item at a time to the top of the list.
        snap = GravityPagerSnapHelper(Gravity.TOP)
        if (snap != null) {
            snap!!.attachToRecyclerView(tracksRecyclerView)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Relies on tracksRecyclerView having been assigned, which holds once the view was
        // created.
        if (scrollListener != null) {
            tracksRecyclerView.removeOnScrollListener(scrollListener!!)
        }
    }

    /**
     * Public entry point that acts on the first visible holder only, through a closure run on the
     * UI thread.
     */
    fun pauseSong() {
        val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        if (holder != null) {
            activity?.runOnUiThread(DjayTracksFragmentPauseSongClosure(holder))
        }
    }

    fun playSong() {
        val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        if (holder != null) {
            activity?.runOnUiThread(DjayTracksFragmentPlaySongClosure(holder))
        }
    }

    companion object {
        /**
         * Both arguments default to null; without an artistId, the created fragment pops itself in
         * onStart.
         */
        fun newInstance(artistId: String? = null, artistPlays: List<*>? = null): DjayTracksFragment {
            val fragment = DjayTracksFragment()
            fragment.artistId = artistId
            fragment.artistPlays = artistPlays
            return fragment
        }
    }
}
