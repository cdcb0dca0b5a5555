/*
 * Shows one artist's details (name, set count, follower count, an optional round image) above a
 * list of that artist's sets, plus follow and report buttons. onCreateView only looks up views.
 * onViewCreated then gets the view model, requests the sets, fills the views, attaches click
 * handlers and observers, and logs the view, in that order. The artist must be set through
 * newInstance before the view is created, because every later step reads it. Follow handling is
 * passed to separate closure objects that hold this fragment, which is why several view fields are
 * internal rather than private.
 */
package com.quarelix.views.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnSetListener
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.ArtistsManager
import com.quarelix.models.Artist
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.viewmodels.ArtistDescriptionViewModel
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.adapters.SetAdapter
import com.quarelix.views.widgets.FontText

class ArtistDescriptionFragment : Fragment(), OnSetListener {
    /**
     * Stays null until onViewCreated, so every use goes through a safe call.
     */
    private var viewModel: ArtistDescriptionViewModel? = null
    internal var adapter: SetAdapter? = null

    /**
     * Assigned only by newInstance; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var artist: Artist

    private lateinit var closeImageView: ImageView
    private lateinit var reportImageView: ImageView
    private lateinit var artistImageView: ImageView
    internal lateinit var setsRecyclerView: RecyclerView
    internal lateinit var setsLoader: ImageView
    private lateinit var artistNameTextView: TextView
    private lateinit var artistSetsCountTextView: TextView
    private lateinit var artistFollowersTextView: TextView

    /**
     * The follow views are internal because the follow closures read and change them through the
     * fragment.
     */
    internal lateinit var followContainer: CardView
    internal lateinit var followText: TextView
    internal lateinit var followProgressBar: ProgressBar

    companion object {

        fun newInstance(artist: Artist): ArtistDescriptionFragment {
            val artistDescriptionFragment = ArtistDescriptionFragment()
            artistDescriptionFragment.artist = artist
            return artistDescriptionFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_artist_description, container,
            false)

        this.closeImageView = view.findViewById(R.id.toolbar_artist_description_close)
        this.reportImageView = view.findViewById(R.id.toolbar_artist_description_report)
        this.artistImageView = view.findViewById(R.id.artist_description_image)
        this.artistNameTextView = view.findViewById(R.id.toolbar_artist_description_title)
        this.followContainer = view.findViewById(R.id.artist_description_follow_container)
        this.followText = view.findViewById(R.id.artist_description_follow_text)
        this.followProgressBar = view.findViewById(R.id.artist_description_follow_progressBar)
        this.artistSetsCountTextView = view.findViewById(R.id.artist_description_sets_text)
        this.artistFollowersTextView = view.findViewById<FontText>(R.id.artist_description_follow_nb_text)

        this.setsRecyclerView = view.findViewById(R.id.fragment_sets_recyclerView)
        this.setsLoader = view.findViewById(R.id.sets_loading)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel = ViewModelProviders.of(this).get(ArtistDescriptionViewModel::class.java)

        // Sets are requested before bindObservers attaches the observers. A null id skips both
        // this request and the analytics log below.
        artist.id?.let { viewModel?.getArtistSets(it) }

        setupView()

        bindActions()
        bindObservers()

        artist.id?.let { AnalyticsManager.logArtistView(it) }
    }

    private fun setupView() {
        artistNameTextView.text = this.artist.name
        artistSetsCountTextView.text = this.artist.setsCount.toString()
        artistFollowersTextView.text = this.artist.subscribersCount.toString()

        loadFollowing()

        // If the fragment has no context, the loader gif, artist image and adapter are all
        // skipped. The adapter then stays null, so the observers' adapter?. calls do nothing.
        context?.let {
            Glide.with(it)
                    .asGif()
                    .load(R.drawable.quarelix)
                    .placeholder(R.drawable.quarelix)
                    .into(setsLoader)

            // let returns the Glide target only when image is non-null. For example, artist.image
            // == null gives imageView == null, and the image view is removed from the layout.
            val imageView = this.artist.image?.let { image ->
                Glide.with(it)
                        .load(image)
                        .circleCrop()
                        .into(artistImageView)

            }
            if (imageView == null) {
                artistImageView.visibility = View.GONE
            }

            adapter = SetAdapter(it, this)
            setsRecyclerView.adapter = adapter
            val linearLayoutManager = LinearLayoutManager(it)
            setsRecyclerView.layoutManager = linearLayoutManager
        }
    }

    /**
     * While the request runs, the progress bar replaces the label and the container cannot be
     * clicked or focused. The result goes to ArtistDescriptionFragmentLoadFollowingClosure with
     * this fragment. Without an id, nothing changes.
     */
    private fun loadFollowing() {
        artist.id?.let {
            followProgressBar.visibility = View.VISIBLE
            followContainer.isClickable = false
            followContainer.isFocusable = false
            followText.visibility = View.INVISIBLE
            ArtistsManager.getArtist(it, ArtistDescriptionFragmentLoadFollowingClosure(this))
        }
    }

    private fun bindActions() {
        closeImageView.setOnClickListener {
            this.activity?.onBackPressed()
        }
        reportImageView.setOnClickListener {
            // A missing id becomes an empty string only for analytics. The subject template below
            // still prints a null id, or a null activity string, as "null".
            val artistId = artist.id ?: ""
            AnalyticsManager.logReportArtistButton(artistId)
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:reports@artists.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "${this.activity?.getString(R.string.artist_report)} ${artist.id}")
            this.activity?.startActivity(intent)
        }
        followContainer.setOnClickListener(ArtistDescriptionFragmentBindActionsClosure(this))
    }

    private fun bindObservers() {
        // true hides the list but keeps its layout space and shows the gif loader. false shows the
        // list and removes the loader from the layout.
        viewModel?.loading?.nonNullObserve(this) { loading ->
            if (loading) {
                setsRecyclerView.visibility = View.INVISIBLE
                setsLoader.visibility = View.VISIBLE
            } else {
                setsRecyclerView.visibility = View.VISIBLE
                setsLoader.visibility = View.GONE
            }
        }
        // Each emission replaces the adapter's whole data set and redraws every row.
        viewModel?.artistSets?.nonNullObserve(this) { artistSets ->
            adapter?.setData(artistSets)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The unchecked cast requires MainActivity as the host; any other host throws
     * ClassCastException.
     */
    override fun onArtistSetsClick(setId: String, setTitle: String) {
        (activity as MainActivity).onArtistSetsClick(setId, setTitle)
    }
}
