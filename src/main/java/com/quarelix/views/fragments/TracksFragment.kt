package com.quarelix.views.fragments

import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.client.UserState
import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnAudioVolumeChangedListener
import com.quarelix.interfaces.OnTrackListener
import com.quarelix.managers.UserManager
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.utils.AudioVolumeObserver
import com.quarelix.utils.extensions.afterTextChanged
import com.quarelix.utils.extensions.closeKeyboard
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.utils.extensions.showUserNotConnectedDialog
import com.quarelix.viewmodels.TracksViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.TracksAdapter
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder
import com.quarelix.views.widgets.EditFontText
import com.quarelix.views.widgets.EndlessRecyclerViewScrollListener
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper
import com.google.android.material.appbar.AppBarLayout
import im.ene.toro.widget.Container

/**
 * Shows a paged list of tracks and forwards item callbacks to MainActivity. It also listens to the
 * music-stream volume so that the visible items follow it. Pause and play requests go to the view
 * holder at the first visible adapter position, because the snap helper keeps one item aligned to
 * the top.
 */
class TracksFragment : Fragment(), OnTrackListener, OnAudioVolumeChangedListener {

    companion object {
        fun newInstance(artistId: String? = null, artistPlays: List<Any>? = null): TracksFragment =
            TracksFragment()
    }

    private lateinit var tracksLoadingImageView: ImageView
    private lateinit var endlessProgressBar: ProgressBar
    private lateinit var tracksAppBarLayout: AppBarLayout
    private lateinit var search: EditText
    private lateinit var clean: ImageView

    /**
     * Nullable because it is only obtained in onViewCreated; every call goes through ?. so it is
     * skipped before then.
     */
    private var tracksViewModel: TracksViewModel? = null
    /**
     * Assigned in onCreateView; callers that may run before that check isInitialized first.
     */
    lateinit var tracksRecyclerView: Container
    private var adapter: TracksAdapter? = null
    /**
     * Created in setupView; every lookup of the current item goes through its
     * findFirstVisibleItemPosition.
     */
    lateinit var layoutManager: LinearLayoutManager
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Snaps one item at a time to the top; onSongFinished uses it to step to the next position.
     */
    private var snap: GravityPagerSnapHelper? = null

    private var audioVolumeObserver: AudioVolumeObserver? = null
    private lateinit var noResults: RelativeLayout
    lateinit var searchSendTrackRequest: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_tracks, container, false)
        tracksAppBarLayout = view.findViewById(R.id.favorite_tracks_appBarLayout)
        tracksRecyclerView = view.findViewById(R.id.fragment_tracks_recyclerView)
        tracksLoadingImageView = view.findViewById(R.id.tracks_loading)
        endlessProgressBar = view.findViewById(R.id.tracks_progressBar)
        // Looked up as EditFontText but stored as EditText, so only EditText members are used
        // below.
        search = view.findViewById<EditFontText>(R.id.toolbar_search)
        clean = view.findViewById(R.id.clean)
        noResults = view.findViewById(R.id.no_result)
        searchSendTrackRequest = view.findViewById(R.id.toolbar_send_track_request)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model outlives configuration changes of this
        // fragment.
        tracksViewModel = ViewModelProviders.of(this).get(TracksViewModel::class.java)
        // Order matters: setupView creates the adapter, layoutManager and scrollListener that
        // setupToolbar and bindObservers then use.
        setupView()
        setupToolbar()
        bindObservers()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Both can still be uninitialized if visibility changes before onCreateView and
        // onViewCreated have run, and reading a lateinit then would throw.
        if (this::tracksRecyclerView.isInitialized && this::layoutManager.isInitialized) {
            // Hiding pauses the current item and showing resumes it;
            // findViewHolderForAdapterPosition gives null for position -1 or an unbound item, so
            // nothing happens then.
            if (hidden) {
                tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                    ?.let {
                        activity?.runOnUiThread(TracksFragmentOnHiddenChangedPauseClosure(it))
                    }
            } else {
                tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                    ?.let {
                        activity?.runOnUiThread(TracksFragmentOnHiddenChangedPlayClosure(it))
                    }
            }
        }
        // Refreshed on every show or hide, since the sign-in state may have changed while hidden.
        if (this::searchSendTrackRequest.isInitialized)
            searchSendTrackRequest.visibility =
                if (UserManager.userState.value == UserState.SIGNED_IN)
                    View.VISIBLE
                else
                    View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The observer is created once and reused; registering here pairs with unregistering in
        // onPause.
        if (audioVolumeObserver == null) {
            context?.let {
                audioVolumeObserver = AudioVolumeObserver(it)
            }
        }
        audioVolumeObserver?.register(AudioManager.STREAM_MUSIC, this)
        // && binds tighter than ||, so this reads: the host is MainActivity and either the popin
        // layout is shown or another fragment is active; only then is the current item handed the
        // resume closure.
        if (((activity is MainActivity)
                    && (activity as MainActivity).isPopinLayoutDisplayed()
                    || (activity is MainActivity) && (activity as MainActivity).activeFragment != (activity as MainActivity).tracksFragment)
        ) {
            tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                ?.let {
                    activity?.runOnUiThread(TracksFragmentOnResumeClosure(it))
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops volume callbacks while in the background; onResume registers again.
        audioVolumeObserver?.unregister()
    }

    /**
     * Assumes the host is MainActivity; the cast throws for any other activity.
     */
    override fun onClickMore(play: Play) {
        (activity as MainActivity).onClickMore(play)
    }

    override fun onClickArtist(artist: Artist) {
        // The current item gets its closure before navigation to the artist screen starts.
        tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
            ?.let {
                activity?.runOnUiThread(TracksFragmentOnClickArtistClosure(it))
            }
        (activity as MainActivity).onClickArtist(artist)
    }

    override fun onSongFinished() {
        // Scrolls one past the snapped item, so with position 3 at the top it moves to 4.
        snap?.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
    }

    override fun onShareTrack(trackId: String?) {
        (activity as MainActivity).onShareTrack(trackId)
    }

    override fun onLikeTrack(id: String, isLiked: Boolean?, adapterPosition: Int) {
        // Guests and users in the unknown state get the sign-in dialog instead of a request.
        if (UserManager.userState.value == UserState.GUEST || UserManager.userState.value == UserState.UNKNOWN)
        {
            showUserNotConnectedDialog()
        } else if (isLiked == true) {
            UserManager.unlikePlay(id, TracksFragmentUnlikeTrackClosure(this, adapterPosition))
        } else {
            UserManager.likePlay(id, TracksFragmentLikeTrackClosure(this, adapterPosition))
        }
    }

    override fun onAudioVolumeChanged(currentVolume: Int, maxVolume: Int) {
        // Both the snapped item and the next one get the new volume, since the next may already be
        // bound; the casts expect every holder to be a TrackItemViewHolder.
        val prev =
            tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        val next = tracksRecyclerView.findViewHolderForAdapterPosition(
            layoutManager.findFirstVisibleItemPosition() + 1
        )

        prev?.let {
            (it as TrackItemViewHolder).configVolume(currentVolume)
        }

        next?.let {
            (it as TrackItemViewHolder).configVolume(currentVolume)
        }
    }

    private fun setupView() {
        context?.let {
            // The same drawable serves as the placeholder while the GIF decodes.
            Glide.with(it)
                .asGif()
                .load(R.drawable.quarelix)
                .placeholder(R.drawable.quarelix)
                .into(tracksLoadingImageView)
        }
        layoutManager = LinearLayoutManager(context)
        tracksRecyclerView.layoutManager = layoutManager
        // A fixed size lets the list skip measuring itself again when adapter contents change.
        tracksRecyclerView.setHasFixedSize(true)
        // Keeps up to 10 off-screen item views bound rather than sending them to the recycled
        // pool.
        tracksRecyclerView.setItemViewCacheSize(10)

        adapter = TracksAdapter(activity as AppCompatActivity?, this, "home")
        tracksRecyclerView.adapter = adapter
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Near the end of the list this requests another batch with getTracks(true).
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                tracksViewModel?.getTracks(true)
            }
        }
        scrollListener?.let {
            tracksRecyclerView.addOnScrollListener(it)
        }
        // Gravity.TOP aligns each snapped item with the top edge, which is why the first visible
        // position is taken as the current track.
        snap = GravityPagerSnapHelper(Gravity.TOP)
        snap?.attachToRecyclerView(tracksRecyclerView)
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener?.let {
            tracksRecyclerView.removeOnScrollListener(it)
        }
    }

    private fun setupToolbar() {
        tracksAppBarLayout.visibility = View.VISIBLE

        search.hint = activity?.getString(R.string.feed_searchtrack)
        // Only signed-in users see the send-request button; every other state hides it.
        searchSendTrackRequest.visibility = if (UserManager.userState.value != UserState.SIGNED_IN) View.GONE else View.VISIBLE

        // Every change shows or hides the clear button and runs the search again, even for an
        // empty query; an empty query also resets the endless-scroll state so paging starts over.
        search.afterTextChanged {
            if (it.isNotEmpty()) {
                clean.visibility = View.VISIBLE
            } else {
                clean.visibility = View.GONE
            }
            tracksViewModel?.search(it)
            if (it.isEmpty()) {
                scrollListener?.resetState()
            }
        }

        clean.setOnClickListener {
            // Setting empty text fires the listener above, which hides this button and runs the
            // empty search.
            search.setText("")
            activity?.let { it.closeKeyboard() }
        }

        searchSendTrackRequest.setOnClickListener {
            activity?.let {
                // Placed in popin_layout and added to the back stack so Back removes it;
                // commitAllowingStateLoss lets the commit run even after state was saved.
                val fragment = SendVideoFragment.newInstance()

                it.supportFragmentManager.beginTransaction()
                    .replace(R.id.popin_layout, fragment)
                    .addToBackStack("SendVideoFragment")
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun bindObservers() {

        // Three states: null keeps the list invisible behind the loading GIF, true shows the list
        // with the bottom progress bar, and false shows the list alone.
        tracksViewModel?.loading?.observe(this, Observer {
            it?.let {
                tracksRecyclerView.visibility = View.VISIBLE
                tracksLoadingImageView.visibility = View.GONE
                endlessProgressBar.visibility = if (it) View.VISIBLE else View.GONE
            } ?: run {
                tracksRecyclerView.visibility = View.INVISIBLE
                tracksLoadingImageView.visibility = View.VISIBLE
            }
        })

        // Each emission replaces the adapter data and redraws the whole list.
        tracksViewModel?.tracksSet?.nonNullObserve(this) {
            adapter?.setData(it)
            adapter?.notifyDataSetChanged()
        }

        tracksViewModel?.noResults?.nonNullObserve(this) {
            noResults.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Entry points for the host to pause or play the snapped track; nothing happens when no holder
     * is bound there.
     */
    fun pauseSong() {
        tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
            ?.let {
                activity?.runOnUiThread(TracksFragmentPauseSongClosure(it))
            }
    }

    fun playSong() {
        tracksRecyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
            ?.let {
                activity?.runOnUiThread(TracksFragmentPlaySongClosure(it))
            }
    }
}
