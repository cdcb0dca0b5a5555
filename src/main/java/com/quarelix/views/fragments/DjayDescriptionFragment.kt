/*
 * Shows one artist's profile screen. The view model is obtained, then the artist's videos are
 * requested, then the name, subscriber count, follow label, artwork and streaming-link icons are
 * filled from the Artist given to newInstance, and finally the taps are wired. A ViewPager holds
 * videos at index 0 and sets at index 1. Tapping the videos or sets label moves the pager, and
 * setupContainer then swaps the two labels' colours to mark the current page. videosSize and
 * setsSize are shared by setupVideos, setupSets and the tap handlers: a label whose count is zero
 * ignores taps.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.models.Artist
import com.quarelix.utils.Constants
import com.quarelix.viewmodels.DjayDescriptionViewModel
import com.quarelix.views.adapters.DjayContentAdapter

class DjayDescriptionFragment : Fragment() {
    /**
     * Made visible when the video request starts, and shows the animated drawable loaded by Glide
     * in setupView.
     */
    internal lateinit var djayLoading : ImageView
    private lateinit var djayImage : ImageView
    private lateinit var djayName : TextView
    private lateinit var djaySubscribersText : TextView
    internal lateinit var djayFollowText : TextView
    internal lateinit var djayFollowProgressBar : ProgressBar
    private lateinit var djayFollowContainer : CardView
    private lateinit var djaySetsText : TextView
    private lateinit var djayVideosText : TextView
    private lateinit var djayDescriptionContainer : CardView
    private lateinit var djayDeezerImage : ImageView
    private lateinit var djayAppleMusicImage : ImageView
    private lateinit var djaySpotifyImage : ImageView
    private lateinit var djayClose : ImageView
    private lateinit var djayReport : ImageView
    internal lateinit var pager : ViewPager

    /**
     * Both counts start at 0, so the videos and sets labels ignore taps until setupVideos or
     * setupSets stores a positive count.
     */
    internal var videosSize : Int = 0
    internal var setsSize : Int = 0
    /**
     * Read in onViewCreated. If it is null, the name is empty, subscribers show 0, all link icons
     * are hidden, the label reads follow and the placeholder image is loaded.
     */
    var artist : Artist? = null
    /**
     * Stays null until onViewCreated fills it, so calls made through it before then are skipped.
     */
    internal var viewModel : DjayDescriptionViewModel? = null
    internal var adapter : DjayContentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_djay_description, container, false)

        djayClose = root.findViewById(R.id.toolbar_djay_description_close)
        djayReport = root.findViewById(R.id.toolbar_djay_description_report)
        djayImage = root.findViewById(R.id.djay_description_image)
        djayName = root.findViewById(R.id.djay_description_name)
        djayDeezerImage = root.findViewById(R.id.djay_description_deezer)
        djayAppleMusicImage = root.findViewById(R.id.djay_description_apple_music)
        djaySpotifyImage = root.findViewById(R.id.djay_description_spotify)
        djaySubscribersText = root.findViewById(R.id.djay_description_subscribers)
        djayFollowContainer = root.findViewById(R.id.djay_description_follow_container)
        djayFollowProgressBar = root.findViewById(R.id.djay_description_follow_progressBar)
        djayFollowText = root.findViewById(R.id.djay_description_follow_text)
        djayVideosText = root.findViewById(R.id.djay_descritption_videos)
        djaySetsText = root.findViewById(R.id.djay_description_sets)
        djayDescriptionContainer = root.findViewById(R.id.djay_description_container)
        djayLoading = root.findViewById(R.id.djay_description_loading)
        pager = root.findViewById(R.id.djay_description_viewPager)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned while the fragment's scope lives.
        viewModel = ViewModelProviders.of(this).get(DjayDescriptionViewModel::class.java)

        // The view model must be assigned above before setupContent runs, because setupContent
        // calls through it.
        setupContent()
        setupView(artist)
        setupActions()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops both references to the adapter, so the pager no longer holds it after the fragment
        // detaches.
        pager.adapter = null
        adapter = null
    }

    private fun setupContent() {
        // The request below is skipped when artist or its id is null.
        djayLoading.visibility = View.VISIBLE
        artist?.let {
            // The callback object receives the id and this fragment.
            it.id?.let { id ->
                viewModel?.getArtistVideos(id, false, DjayDescriptionFragmentSetupContentClosure(id, this))
            }
        }
    }

    /**
     * Only a positive count changes the label. For example, 3 formats the sets string with 3 and
     * turns the text white. A count of 0 leaves the layout's text and colour unchanged.
     */
    internal fun setupSets(setSize : Int) {
        setsSize = setSize

        if (setsSize > 0) {
            context?.let {
                // Calls String.format directly, so the number is formatted with the device's
                // default locale.
                val setsText = String.format(getString(R.string.djay_sets), setsSize)
                djaySetsText.text = setsText
                djaySetsText.setTextColor(ContextCompat.getColor(it, R.color.colorWhite))
            }
        }
    }

    internal fun setupVideos(videoSize : Int) {
        videosSize = videoSize
        val videosText : String

        context?.let {
            val selectedBackground = ContextCompat.getColor(it, R.color.colorBackground)
            val unselectedBackground = ContextCompat.getColor(it, R.color.colorWhite)

            // Counts at or above Constants.PLAYS_LIMIT show "20+", and smaller counts show the
            // number itself. For example, 5 gives "5".
            if (videoSize >= Constants.PLAYS_LIMIT) {
                videosText = String.format(getString(R.string.djay_videos), "20+")
                djayVideosText.text = videosText
            }
            else {
                videosText = String.format(getString(R.string.djay_videos), videosSize.toString())
                djayVideosText.text = videosText
            }

            when {
                // Uses a white background with background-coloured text when there are videos and
                // the pager is on page 0, which matches setupContainer's page-0 scheme. In every
                // other case the colours are inverted.
                videosSize > 0 && pager.currentItem == 0 -> {
                    djayVideosText.setTextColor(selectedBackground)
                    djayVideosText.setBackgroundColor(unselectedBackground)
                }
                else -> {
                    djayVideosText.setTextColor(unselectedBackground)
                    djayVideosText.setBackgroundColor(selectedBackground)
                }
            }
        }
    }

    private fun setupView(artist: Artist?) {
        djayName.text = artist?.name

        // A missing subscriber count is formatted as 0.
        val subscribers = String.format(getString(R.string.djay_subscribers), artist?.subscribersCount ?: 0)

        djaySubscribersText.text = subscribers
        loadSubscription()

        // The third argument is the package name passed to the icon's click handler along with the
        // URL and the view.
        setupIcon(artist?.playedItAppleMusicUrl, djayAppleMusicImage, "com.apple.android.music")

        setupIcon(artist?.playedItDeezerUrl, djayDeezerImage, "deezer.android.app")

        setupIcon(artist?.playedItSpotifyUrl, djaySpotifyImage, "com.spotify.music")

        // true selects the unfollow label. Both false and null select the follow label.
        val userFollow = artist?.subscribed?.let {
            when (it) {
                true -> R.string.user_unfollow
                false -> R.string.user_follow
            }
        }?: run{
            R.string.user_follow
        }

        djayFollowText.text = getString(userFollow)

        context?.let {
            // With no djaymojiUrl, the placeholder drawable is loaded instead. circleCrop crops
            // the image to a circle.
            Glide.with(it)
                .load(artist?.djaymojiUrl?:R.drawable.djay_placeholder)
                .circleCrop()
                .into(djayImage)

            // asGif makes the drawable play as an animation in the loading view.
            Glide.with(it)
                .asGif()
                .load(R.drawable.quarelix)
                .placeholder(R.drawable.quarelix)
                .into(djayLoading)
        }
    }

    /**
     * A non-null URL makes the icon visible and sets its click handler. A null URL sets the icon
     * to GONE, so it takes no space.
     */
    private fun setupIcon(urlString: String?, v : ImageView, appUrl : String) {
        urlString?.let {
            v.visibility = View.VISIBLE
            v.setOnClickListener(DjayDescriptionFragmentSetupIconClosure(it, this, v, appUrl))
        } ?: run {
            v.visibility = View.GONE
        }
    }

    private fun setupActions() {
        // Closing behaves like a system back press in the host activity.
        djayClose.setOnClickListener {
            activity?.onBackPressed()
        }

        // This tap does nothing while the count is 0. Otherwise it jumps the pager to page 0 and
        // then recolours both labels.
        djayVideosText.setOnClickListener {
            if (videosSize > 0) {
                pager.currentItem = 0
                setupContainer()
            }
        }

        djaySetsText.setOnClickListener {
            if (setsSize > 0) {
                pager.currentItem = 1
                setupContainer()
            }
        }

        djayReport.setOnClickListener {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"))

            // The subject is the report string followed by the artist id, or the fallback text
            // when artist or its id is missing.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.artist_report)} ${artist?.id?:"Unknow"}")

            activity?.startActivity(emailIntent)
        }

        // The follow tap is handled by an object that receives this fragment.
        djayFollowContainer.setOnClickListener(DjayDescriptionFragmentSetupActionsClosure(this))
    }

    /**
     * Reads pager.currentItem after it has been set. Page 0 gives videos a white background with
     * background-coloured text, and sets get the reverse. Page 1 swaps them. Any other index
     * leaves the colours unchanged.
     */
    private fun setupContainer() {
        context?.let{
            val positionOneBackground = ContextCompat.getColor(it, R.color.colorWhite)
            val positionTwoBackground = ContextCompat.getColor(it, R.color.colorBackground)

            when (pager.currentItem) {
                0 -> {
                    djayVideosText.setBackgroundColor(positionOneBackground)
                    djayVideosText.setTextColor(positionTwoBackground)
                    djaySetsText.setBackgroundColor(positionTwoBackground)
                    djaySetsText.setTextColor(positionOneBackground)
                }
                1 -> {
                    djayVideosText.setBackgroundColor(positionTwoBackground)
                    djayVideosText.setTextColor(positionOneBackground)
                    djaySetsText.setBackgroundColor(positionOneBackground)
                    djaySetsText.setTextColor(positionTwoBackground)
                }
            }
        }
    }

    private fun loadSubscription() {
    }

    companion object {
        /**
         * The artist is assigned directly on the new instance, and setupView later reads it in
         * onViewCreated.
         */
        fun newInstance(artist: Artist) : DjayDescriptionFragment {
            val fragment = DjayDescriptionFragment()

            fragment.artist = artist

            return fragment
        }
    }
}
