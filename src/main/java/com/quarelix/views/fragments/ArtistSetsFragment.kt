/*
 * Shows the plays of one set as a vertically paging list, with an animated loader shown while they
 * load. newInstance stores the set id and title in plain fields; onViewCreated then gets the view
 * model, builds the views and asks for the set's plays, and finally observes the loading flag and
 * the track list. Track actions from the adapter come back through OnTrackListener. Most are
 * handed to MainActivity, but likes go to UserManager, and the row's icon is updated on the UI
 * thread once the call succeeds.
 */
package com.quarelix.views.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.client.UserState
import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnTrackListener
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.UserManager
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.utils.extensions.showUserNotConnectedDialog
import com.quarelix.viewmodels.ArtistSetsViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.TracksAdapter
import com.quarelix.views.adapters.viewholders.TrackItemViewHolder
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper

class ArtistSetsFragment : Fragment(), OnTrackListener {
    private lateinit var setRecyclerView: RecyclerView
    private lateinit var setLoader: ImageView
    private var viewModel: ArtistSetsViewModel? = null
    private lateinit var toolbarSetClose: ImageView

    private lateinit var toolbarSetTitle: TextView

    /**
     * Only newInstance sets these two fields. If setId is null, no plays are requested and no set
     * view is logged.
     */
    private var setId: String? = null
    private var setTitle: String? = null

    private var snap: GravityPagerSnapHelper? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: TracksAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sets_artist, container, false)
        setRecyclerView = view.findViewById(R.id.artist_sets_recyclerView)
        setLoader = view.findViewById(R.id.artist_sets_loader)
        toolbarSetClose = view.findViewById(R.id.toolbar_sets_close)
        toolbarSetTitle = view.findViewById(R.id.toolbar_sets_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model must exist before setupView runs, because setupView calls getSetPlays
        // through it.
        viewModel = ViewModelProviders.of(this).get(ArtistSetsViewModel::class.java)
        setupView()
        bindObservers()
        setId?.let { id -> AnalyticsManager.logSetView(id) }
    }

    private fun setupView() {
        toolbarSetTitle.text = setTitle
        toolbarSetClose.setOnClickListener {
            activity?.onBackPressed()
        }
        context?.let { context ->
            Glide.with(context).asGif().load(R.drawable.quarelix).placeholder(R.drawable.quarelix)
                .into(setLoader)
        }
        layoutManager = LinearLayoutManager(context)
        setRecyclerView.layoutManager = layoutManager
        setRecyclerView.setHasFixedSize(true)
        setRecyclerView.setItemViewCacheSize(10)

        // The fragment itself is passed as the listener, so the adapter's track callbacks land in
        // the overrides below.
        adapter = TracksAdapter(activity as AppCompatActivity?, this, "set")
        setRecyclerView.adapter = adapter

        setId?.let { id ->
            viewModel?.getSetPlays(id)
        }

        // TOP gravity snaps each row's top edge to the top of the list, so scrolling moves one
        // track at a time, like pages.
        snap = GravityPagerSnapHelper(Gravity.TOP)
        snap?.attachToRecyclerView(setRecyclerView)
    }

    private fun bindObservers() {
        // The loader and the list swap visibility, so only one of them is shown at a time.
        viewModel?.loading?.nonNullObserve(this) { loading ->
            if (loading) {
                setLoader.visibility = View.VISIBLE
                setRecyclerView.visibility = View.GONE
            } else {
                setLoader.visibility = View.GONE
                setRecyclerView.visibility = View.VISIBLE
            }
        }

        // Each emission replaces the adapter's whole data set and redraws every row.
        viewModel?.tracksSet?.nonNullObserve(this) { tracks ->
            adapter?.setData(tracks)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClickMore(play: Play) {
        (activity as MainActivity).onClickMore(play)
    }

    override fun onClickArtist(artist: Artist) {
        (activity as MainActivity).onClickArtist(artist)
    }

    // Moves on to the next track in the list
    override fun onSongFinished() {
        // Snaps to the row after the first visible one. For example, if position 3 is at the top,
        // the list scrolls smoothly to position 4.
        snap?.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
    }

    override fun onShareTrack(url: String?) {
        (activity as MainActivity).onShareTrack(url)
    }

    override fun onLikeTrack(id: String, onLike: Boolean?, adapterPosition: Int) {
        // Liking is allowed only when the user state is neither GUEST nor UNKNOWN. Any other user
        // gets the not-connected dialog instead.
        if (UserManager.userState.value != UserState.GUEST && UserManager.userState.value != UserState.UNKNOWN) {
            // onLike true means the play is already liked, so the tap unlikes it. Null or false
            // leads to a like.
            if (onLike != null && onLike) {
                UserManager.unlikePlay(id) { result ->
                    if (result) {
                        // The result is applied on the UI thread; if the fragment has no activity,
                        // the update is skipped. The view holder is null when that row isn't
                        // currently laid out, and then the icon is left as it is.
                        activity?.runOnUiThread {
                            val viewHolder =
                                setRecyclerView.findViewHolderForAdapterPosition(adapterPosition) as TrackItemViewHolder?
                            viewHolder?.changeLikeImage(R.drawable.ic_like_off)
                        }
                    }
                }
            } else {
                UserManager.likePlay(id) { result ->
                    if (result) {
                        activity?.runOnUiThread {
                            val viewHolder =
                                setRecyclerView.findViewHolderForAdapterPosition(adapterPosition) as TrackItemViewHolder?
                            viewHolder?.changeLikeImage(R.drawable.ic_like_on)
                        }
                    }
                }
            }
        } else {
            showUserNotConnectedDialog()
        }
    }

    companion object {
        /**
         * Fragments should be built through this factory, since onViewCreated and setupView read
         * the id and title it sets.
         */
        fun newInstance(id: String, title: String): ArtistSetsFragment {
            val fragment = ArtistSetsFragment()
            fragment.setId = id
            fragment.setTitle = title
            return fragment
        }
    }
}
