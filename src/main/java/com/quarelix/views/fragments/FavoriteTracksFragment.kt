/*
 * Shows the user's liked tracks as a vertical list that snaps one page at a time, with playback
 * tied to the first visible item. FavoriteTracksViewModel drives the screen through three observed
 * values. loading switches between the list and an animated loading image, tracksSet replaces the
 * adapter's data, and noFavorite shows the empty-state image. Item callbacks arriving through
 * OnTrackListener are forwarded to MainActivity, pause the visible track, move to the next page
 * when a song ends, or send like and unlike requests through UserManager. Views are bound in
 * onCreateView, and onViewCreated must then run setupView before bindObservers, because the
 * observers use the adapter and views that setupView prepares.
 */
package com.quarelix.views.fragments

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
import com.quarelix.App
import com.quarelix.R
import com.quarelix.interfaces.OnAudioVolumeChangedListener
import com.quarelix.interfaces.OnTrackListener
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.UserManager
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.utils.AudioVolumeObserver
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.utils.extensions.showUserNotConnectedDialog
import com.quarelix.viewmodels.FavoriteTracksViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.TracksAdapter
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper
import im.ene.toro.widget.Container

/**
 * Fragment to deal with the liked tracks display in *Quarelix*
 *
 * @property tracksRecyclerView [Container] recyclerView [TracksAdapter]
 */
class FavoriteTracksFragment : Fragment(), OnTrackListener, OnAudioVolumeChangedListener {
    private var favoriteTracksViewModel: FavoriteTracksViewModel? = null
    /**
     * Assigned in setupView from the adapter the container creates, and null before that, so the
     * observers reach it only through safe calls.
     */
    internal var adapter: TracksAdapter? = null
    private var snap: GravityPagerSnapHelper? = null
    private var audioVolumeObserver: AudioVolumeObserver? = null

    /**
     * The views are assigned in onCreateView and layoutManager in setupView, so touching any of
     * them earlier throws; onHiddenChanged checks isInitialized for that reason.
     */
    internal lateinit var tracksRecyclerView: Container
    private lateinit var backButton: ImageView
    internal lateinit var noFavorite: ImageView
    internal lateinit var tracksLoadingImageView: ImageView
    internal lateinit var layoutManager: LinearLayoutManager

    /**
     * onCreateView function
     *
     * @see [Fragment.onCreateView]
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorite_tracks, parent, false).apply {
            tracksRecyclerView = findViewById(R.id.fragment_tracks_recyclerView)
            tracksLoadingImageView = findViewById(R.id.tracks_loading)
            backButton = findViewById(R.id.back_button)
            noFavorite = findViewById(R.id.no_favorite)
        }
    }

    /**
     * onViewCreated function
     *
     * @see [Fragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is scoped to this fragment, so the same instance and its observed values
        // survive view recreation while the fragment lives.
        favoriteTracksViewModel = ViewModelProviders.of(this).get(FavoriteTracksViewModel::class.java)
        setupView()
        bindActions()
        bindObservers()

        AnalyticsManager.logLikedTracksView()
    }

    /**
     * onResume function
     *
     * @see Fragment.onResume
     */
    override fun onResume() {
        super.onResume()

        // The observer is created only once, with the application context, and is then reused
        // across every pause and resume cycle.
        if (audioVolumeObserver == null && activity != null) {
            audioVolumeObserver = AudioVolumeObserver(App.instance.applicationContext)
        }

        // Registering in onResume and unregistering in onPause means volume callbacks reach the
        // list only while the fragment is resumed.
        this.audioVolumeObserver?.register(AudioManager.STREAM_MUSIC, this)
    }

    /**
     * onPause function
     *
     * @see Fragment.onPause
     */
    override fun onPause() {
        super.onPause()

        if (audioVolumeObserver != null) {
            audioVolumeObserver?.unregister()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This guard matters because onHiddenChanged can fire before the view exists.
        if (this::tracksRecyclerView.isInitialized && this::layoutManager.isInitialized) {
            // When the first visible position has no bound holder, such as in an empty list, the
            // nullable cast yields null and no pause or play happens.
            if (hidden) {
                (tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as TrackItemViewHolder?)?.pause()
            } else {
                (tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as TrackItemViewHolder?)?.play()
            }
        }
    }

    private fun setupView() {
        context?.let {
            Glide.with(it).asGif()
                    .load(R.drawable.quarelix)
                    .placeholder(R.drawable.quarelix)
                    .into(tracksLoadingImageView)
        }

        layoutManager = LinearLayoutManager(context)

        tracksRecyclerView.apply {
            // The qualified name is needed here because inside apply a bare layoutManager would
            // refer to the container's own property.
            layoutManager = this@FavoriteTracksFragment.layoutManager
            setHasFixedSize(true)
            setItemViewCacheSize(10)

            // Inside apply, adapter is the container's property, and the also block copies it into
            // the fragment's field so the observers can reach it.
            adapter = TracksAdapter(activity as AppCompatActivity?, this@FavoriteTracksFragment, "liked")
        }.also { this@FavoriteTracksFragment.adapter = it.adapter as TracksAdapter }

        // Snapping to the top edge makes each fling settle with one track aligned at the top,
        // which is the item the visibility-based lookups use.
        snap = GravityPagerSnapHelper(Gravity.TOP)
        snap?.attachToRecyclerView(tracksRecyclerView)
    }

    private fun bindActions() {
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun bindObservers() {
        // While loading is true, the list is made INVISIBLE rather than GONE, so it keeps its
        // layout space behind the loading animation.
        favoriteTracksViewModel?.loading?.nonNullObserve(this) { loading ->
            if (!loading) {
                tracksRecyclerView.visibility = View.VISIBLE
                tracksLoadingImageView.visibility = View.GONE
                return@nonNullObserve
            }

            tracksRecyclerView.visibility = View.INVISIBLE
            tracksLoadingImageView.visibility = View.VISIBLE
        }

        favoriteTracksViewModel?.tracksSet?.nonNullObserve(this) { tracks ->
            adapter?.setData(tracks)
            // Each emission replaces the whole data set and forces a full rebind, with no per-item
            // diffing.
            adapter?.notifyDataSetChanged()
        }

        favoriteTracksViewModel?.noFavorite?.nonNullObserve(this) { isEmpty ->
            if (isEmpty) {
                noFavorite.visibility = View.VISIBLE
                return@nonNullObserve
            }

            noFavorite.visibility = View.GONE
        }
    }

    override fun onClickMore(play: Play) {
        (activity as MainActivity).onClickMore(play)
    }

    override fun onClickArtist(artist: Artist) {
        // The visible track is paused before navigation, so it does not keep playing under the
        // artist screen.
        tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())?.let {
            activity?.runOnUiThread {
                (it as TrackItemViewHolder).pause()
            }
        }

        (activity as MainActivity).onClickArtist(artist)
    }

    override fun onSongFinished() {
        // This advances exactly one page; for example, if first visible is 3, the snap helper
        // scrolls to position 4.
        snap?.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
    }

    override fun onShareTrack(shareableLink: String?) {
        (activity as MainActivity).onShareTrack(shareableLink)
    }

    override fun onLikeTrack(id: String, hasLike: Boolean?, adapterPosition: Int) {
        when {
            // An unsignedTUser in the GUEST or UNKNOWN state only sees the not-connected dialog,
            // and no like or unlike request is sent.
            UserManager.userState.value == UserState.GUEST
                    || UserManager.userState.value == UserState.UNKNOWN ->
                showUserNotConnectedDialog()
            // Only hasLike == true leads to an unlike, while false or null both lead to a like;
            // each closure receives adapterPosition to find the item afterwards.
            hasLike == true -> UserManager.unlikePlay(id, FavoriteTracksFragmentUnlikeTrackClosure(this, adapterPosition))
            else -> UserManager.likePlay(id, FavoriteTracksFragmentLikeTrackClosure(this, adapterPosition))
        }
    }

    override fun onAudioVolumeChanged(currentVolume: Int, maxVolume: Int) {
        // The new volume is applied to the first visible holder and to the one after it, each only
        // if that position currently has a bound holder.
        tracksRecyclerView.findViewHolderForAdapterPosition(
                layoutManager.findFirstVisibleItemPosition()
        )?.let {
            (it as TrackItemViewHolder).configVolume(currentVolume)
        }
        tracksRecyclerView.findViewHolderForAdapterPosition(
                layoutManager.findFirstVisibleItemPosition() + 1
        )?.let {
            (it as TrackItemViewHolder).configVolume(currentVolume)
        }
    }

    companion object {
        /**
         * Both the enter and exit transitions are the same 300 ms slide from the right edge.
         */
        fun newInstance() : FavoriteTracksFragment = FavoriteTracksFragment().apply {
            val slide = Slide()
            slide.slideEdge = Gravity.RIGHT
            slide.duration = 300
            enterTransition = slide
            exitTransition = slide
        }
    }
}
