/*
 * Shows a vertically paged list of tracks loaded for one track id, playing the item at the top and
 * pausing it when the screen is hidden or left. onViewCreated hands the id to a TrackViewModel and
 * starts its load, then builds the list, the click handlers and the observers. The observers swap
 * a loading GIF for the list and push each track set into the adapter. Item callbacks arrive
 * through OnTrackListener and are forwarded to MainActivity or UserManager. An
 * AudioVolumeObserver, active between onResume and onPause, passes music-stream volume changes to
 * the items near the top.
 */
package com.quarelix.views.fragments

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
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
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.utils.extensions.showUserNotConnectedDialog
import com.quarelix.viewmodels.TrackViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.TracksAdapter
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper

import im.ene.toro.widget.Container

class TrackFragment : Fragment(), OnTrackListener, OnAudioVolumeChangedListener {
    internal lateinit var layoutManager: LinearLayoutManager
    internal lateinit var tracksRecyclerView: Container
    private lateinit var backButton: ImageView
    internal lateinit var tracksLoadingImageView: ImageView
    /**
     * Assigned only by newInstance and copied into the view model once, in onViewCreated.
     */
    internal var trackId: String = ""
    private var snap: GravityPagerSnapHelper? = null
    private var trackViewModel: TrackViewModel? = null
    internal var adapter: TracksAdapter? = null
    private var audioVolumeObserver: AudioVolumeObserver? = null

    companion object {
        /**
         * The same 300 ms Slide from the right edge is used as both the enter and exit transition.
         */
        fun newInstance(trackId: String): TrackFragment {
            val fragment = TrackFragment()
            val slide = Slide()
            fragment.trackId = trackId
            slide.slideEdge = Gravity.RIGHT
            slide.duration = 300
            fragment.enterTransition = slide
            fragment.exitTransition = slide
            return fragment
        }
    }

    override fun  onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_track, parent, false)
        tracksRecyclerView = rootView.findViewById(R.id.fragment_tracks_recyclerView)
        tracksLoadingImageView = rootView.findViewById(R.id.tracks_loading)
        backButton = rootView.findViewById(R.id.back_button)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackViewModel = ViewModelProviders.of(this).get(TrackViewModel::class.java)
        // The id is handed over before getTrack starts the load.
        trackViewModel?.trackId = trackId
        trackViewModel?.getTrack()
        // setupView must run before bindObservers, because the observers touch tracksRecyclerView
        // and the adapter. A null adapter would make the track updates do nothing.
        setupView()
        bindActions()
        bindObservers()
    }

    override fun onResume() {
        super.onResume()
        // The observer is created once, then re-registered on each resume for STREAM_MUSIC and
        // unregistered on pause, so volume callbacks arrive only while the fragment is resumed.
        if(audioVolumeObserver == null && activity != null) audioVolumeObserver = AudioVolumeObserver(activity as Context)
        audioVolumeObserver?.register(AudioManager.STREAM_MUSIC, this)
    }

    override fun onPause() {
        super.onPause()
        audioVolumeObserver?.unregister()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This can fire before onCreateView and setupView have assigned these lateinit fields, and
        // reading them then would throw, so nothing happens in that case.
        if(this::tracksRecyclerView.isInitialized && this::layoutManager.isInitialized) {
            if(hidden) {
                // Only the first visible item is paused or played. The nullable cast skips the
                // call when no holder exists at that position, such as on an empty list.
                val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as TrackItemViewHolder?
                holder?.pause()
            }else {
                val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as TrackItemViewHolder?
                holder?.play()
            }
        }
    }

    private fun setupView() {
        val context = context
        if (context != null) {
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.quarelix).placeholder(R.drawable.quarelix)
                    .into(tracksLoadingImageView)
        }
        // With the pager snap attached at TOP, the item aligned to the top is what
        // findFirstVisibleItemPosition returns in the methods below.
        layoutManager = LinearLayoutManager(context)
        tracksRecyclerView.layoutManager = layoutManager
        tracksRecyclerView.setHasFixedSize(true)
        tracksRecyclerView.setItemViewCacheSize(10)
        adapter = TracksAdapter(activity as AppCompatActivity?, this, "share")

        tracksRecyclerView.adapter = adapter
        snap = GravityPagerSnapHelper(Gravity.TOP)
        snap?.attachToRecyclerView(tracksRecyclerView)
    }

    private fun bindActions() {
        backButton.setOnClickListener {
            activity?.onBackPressed()
            // Pauses the top item directly after navigating back, the same as when the fragment is
            // hidden.
            onHiddenChanged(true)
        }
    }



    private fun bindObservers() {
        // INVISIBLE keeps the list's layout space while the GIF shows; loading false reverses both
        // views.
        trackViewModel?.loading?.nonNullObserve(this) { loading ->
            if (!loading) {
                tracksRecyclerView.visibility = View.VISIBLE
                tracksLoadingImageView.visibility = View.GONE
            } else {
                tracksRecyclerView.visibility = View.INVISIBLE
                tracksLoadingImageView.visibility = View.VISIBLE
            }
        }
        trackViewModel?.tracksSet?.nonNullObserve(this) { tracks ->
            adapter?.setData(tracks)
            // Every new set rebinds the whole list.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClickMore(play: Play) {
        (activity as MainActivity).onClickMore(play)
    }

    override fun onClickArtist(artist: Artist) {
        // The top item is paused on the UI thread before the artist screen opens.
        val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        if (holder != null) {
            activity?.runOnUiThread {
                (holder as TrackItemViewHolder).pause()
            }
        }
        (activity as MainActivity).onClickArtist(artist)
    }

    override fun onSongFinished() {
        // Advances to the item after the top one, so a top position of 3 scrolls to 4.
        snap?.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
    }

    override fun onShareTrack(id: String?) {
        (activity as MainActivity).onShareTrack(id)
    }

    override fun onLikeTrack(id: String, liked: Boolean?, adapterPosition: Int) {
        // Guest or unknown users only get the not-connected dialog. Otherwise liked true unlikes,
        // and false or null likes.
        if (UserManager.userState.value != UserState.GUEST && UserManager.userState.value != UserState.UNKNOWN) {
            if (liked != null && liked)
                UserManager.unlikePlay(id) { unliked ->
                    if (unliked) {
                        activity?.runOnUiThread {
                            // The holder is looked up by the position captured at tap time. If
                            // that item has scrolled out, the holder is null and the image stays
                            // unchanged.
                            val holder = tracksRecyclerView.findViewHolderForAdapterPosition(adapterPosition)
                            if (holder != null) {
                                (holder as TrackItemViewHolder).changeLikeImage(R.drawable.ic_like_off)
                            }
                        }
                    }
                }
            else
                UserManager.likePlay(id, TrackFragmentLikeTrackClosure(this, adapterPosition))
        } else {
            showUserNotConnectedDialog()
        }
    }

    /**
     * Both the top item and the next one receive the new volume, so a top position of 2 updates
     * holders 2 and 3.
     */
    override fun onAudioVolumeChanged(currentVolume: Int, maxVolume: Int) {
        val holder = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        val holder2 = tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition() + 1)
        if (holder != null) {
            (holder as TrackItemViewHolder).configVolume(currentVolume)
        }
        if (holder2 != null) {
            (holder2 as TrackItemViewHolder).configVolume(currentVolume)
        }
    }
}
