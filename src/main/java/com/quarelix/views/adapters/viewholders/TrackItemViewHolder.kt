/*
 * Binds a Play into a feed card that shows the poster, date, performer, venue, like state and
 * identified-track details, and plays the play's first media through a Toro-driven ExoPlayer
 * helper. configItemTrack must run first, because it stores the id, source, media uri and
 * AudioManager that initialize, play, pause and the volume button use later. Mute state is kept in
 * TracksManager.isMute and pushed onto the system music stream. Playback positions are saved per
 * play id in TracksManager.timeVideos on pause and restored on the next play.
 */
package com.quarelix.views.adapters.viewholders

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarelix.R
import com.quarelix.interfaces.OnTrackListener
import com.quarelix.managers.AnalyticsManager
import com.quarelix.managers.TracksManager
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.views.fragments.TrackIDFragment
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TrackItemViewHolder(val view: View) : RecyclerView.ViewHolder(view), ToroPlayer {

  private val trackHeadImage: ImageView = view.findViewById(R.id.track_head_image)
  private val trackHeadTitle: TextView = view.findViewById(R.id.track_head_title)
  private val trackHeadSubtitle: TextView = view.findViewById(R.id.track_head_subtitle)
  private val trackHeadMore: ImageView = view.findViewById(R.id.track_head_more)

  private val playerView: PlayerView = view.findViewById(R.id.track_video)
  private val trackVideoThumbnail: ImageView = view.findViewById(R.id.track_video_thumbnail)

  private val trackArtistName: TextView = view.findViewById(R.id.track_artist_name)
  private val trackArtistVenue: TextView = view.findViewById(R.id.track_artist_venue)
  private val trackShare: ImageView = view.findViewById(R.id.track_share)
  private val trackLike: ImageView = view.findViewById(R.id.track_like)

  private val trackIdentified: Group = view.findViewById(R.id.track_identified_group)
  private val trackIdentifiedTitle: TextView = view.findViewById(R.id.track_identified_title)
  private val trackIdentifiedSubtitle: TextView = view.findViewById(R.id.track_identified_subtitle)
  private val trackIdentifiedImage: ImageView = view.findViewById(R.id.track_identified_image)
  private val trackNotIdentified: Group = view.findViewById(R.id.track_not_identified_group)
  private val trackNotIdentifiedAction: CardView = view.findViewById(R.id.track_not_identified_container)

  private val volumeButton: CardView = view.findViewById(R.id.volume)
  private val volumeImageView: ImageView = view.findViewById(R.id.volume_imageView)

  private var listener: OnTrackListener? = null
  /**
   * Falls back to an empty string when the play has no id, so analytics calls and the timeVideos
   * map then use "" as the key.
   */
  private var playId = ""
  /**
   * Passed only to logVideoPlayed when a video completes; stays "home" until configItemTrack
   * replaces it.
   */
  private var source = "home"
  /**
   * Null when the play has no media or the first media has no uri; initialize then never creates a
   * helper, so play, pause and isPlaying do nothing.
   */
  private var uri: Uri? = null
  /**
   * Created lazily in initialize and cleared in release; every playback method treats null as "no
   * player".
   */
  private var exoPlayerHelper: ExoPlayerViewHelper? = null
  private var audioManager: AudioManager? = null
  /**
   * Kept so play can remove the previous listener before adding a new one; without that, repeated
   * play calls would stack listeners and fire onCompleted more than once.
   */
  private var eventListener: ToroPlayer.EventListener? = null

  fun configItemTrack(activity: AppCompatActivity?, play: Play, source: String, listener: OnTrackListener?) {
    playId = play.id ?: ""
    this.source = source
    uri = play.medias?.firstOrNull()?.uri?.let { Uri.parse(it) }
    this.listener = listener
    // Must be set before configVolume, which does nothing while audioManager is null; a null
    // activity leaves the volume button inert.
    audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    configVolume()

    configPlayer(activity, play.medias?.firstOrNull()?.thumbnail)
    configHeader(play, activity)
    configBottom(play, activity)
    configActions(play, activity)
  }

  private fun configActions(play: Play, context: Context?) {
    trackHeadMore.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        listener?.onClickMore(play)
      }
    })

    trackArtistVenue.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        // Builds an Artist from the first performer only, so a play without performers ignores the
        // click; the venue label opens the performer, not the venue.
        play.performers?.firstOrNull()?.let {
          val artist = Artist(it.id, it.name, it.image, it.subscribed,
                  it.subscribersCount, it.setsCount, it.djaymojiUrl, it.type, it.playedItDeezerUrl,
                  it.playedItAppleMusicUrl,
                  it.playedItSpotifyUrl)
          listener?.onClickArtist(artist)
        }
      }
    })

    trackArtistName.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        play.performers?.firstOrNull()?.let {
          val artist = Artist(it.id, it.name, it.image, it.subscribed,
                  it.subscribersCount, it.setsCount, it.djaymojiUrl, it.type, it.playedItDeezerUrl,
                  it.playedItAppleMusicUrl,
                  it.playedItSpotifyUrl)
          listener?.onClickArtist(artist)
        }
      }
    })

    trackShare.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // The listener gets the raw nullable id, while analytics gets playId with its empty-string
        // fallback.
        listener?.onShareTrack(play.id)
        AnalyticsManager.logVideoShare(playId)
      }
    })

    trackLike.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        play.id?.let {
          // The listener receives the liked value from before the toggle; the local flag then
          // flips, with null or false becoming true and true becoming false.
          listener?.onLikeTrack(it, play.liked, adapterPosition)
          play.liked = play.liked == null || play.liked == false
        }
      }
    })


    volumeButton.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        // Toggles from the stored flag rather than the current stream state.
        val isMute = TracksManager.isMute
        audioManager?.let {
          if (!isMute) {
            performMute(it)
          } else {
            performUnMute(it)
          }
        }
      }
    })
  }

  private fun performMute(audio: AudioManager) {
    volumeImageView.setImageResource(R.drawable.ic_volume_off)
    TracksManager.isMute = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // From API 23 the mute adjustment is skipped when the stream is already muted; performUnMute
      // sends its unmute adjustment without such a check.
      if (!audio.isStreamMute(AudioManager.STREAM_MUSIC)) {
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
      }
    } else {
      audio.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }
  }

  private fun performUnMute(audio: AudioManager) {
    volumeImageView.setImageResource(R.drawable.ic_volume_up)
    TracksManager.isMute = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
    } else {
      audio.setStreamMute(AudioManager.STREAM_MUSIC, false)
    }
  }

  /**
   * An argument of -1 means no OS volume was given, so the stored flag decides. Otherwise 0 mutes
   * and any other value unmutes; for example configVolume(0) mutes and configVolume(7) unmutes.
   * Both paths rewrite TracksManager.isMute.
   */
  fun configVolume(currentOSVolume: Int = -1) {
    audioManager?.let {
      if (currentOSVolume != -1) {
        if (currentOSVolume == 0) {
          performMute(it)
        } else {
          performUnMute(it)
        }
      } else {
        if (TracksManager.isMute) {
          performMute(it)
        } else {
          performUnMute(it)
        }
      }
    }
  }

  private fun configPlayer(context: Context?, img: String?) {
    with(playerView) {
      // Keeps the controller visible when the user touches the video and shows it automatically.
      setControllerHideOnTouch(false)
      setControllerAutoShow(true)
    }

    // The thumbnail covers the player until onFirstFrameRendered hides it; release makes it
    // visible again.
    context?.let {
      Glide.with(it)
              .asBitmap()
              .load(img)
              .into(trackVideoThumbnail)
    }

  }

  private fun configHeader(play: Play, context: Context?) {
    context?.let {
      Glide.with(it)
          .load(play.user?.image)
          .circleCrop()
          .into(trackHeadImage)
    }

    trackHeadTitle.text = play.user?.name

    // Parses the play date with Joda and formats it in the medium date style of the default
    // locale.
    trackHeadSubtitle.text = DateTime.parse(play.date).toString(DateTimeFormat.mediumDate())
  }

  private fun configBottom(play: Play, activity: AppCompatActivity?) {
    trackArtistName.text = play.performers?.firstOrNull()?.name
    trackArtistVenue.text = play.venues?.firstOrNull()?.name


    // A null liked value is shown as not liked.
    if (play.liked == true) {
      trackLike.setImageResource(R.drawable.ic_like_on)
    } else {
      trackLike.setImageResource(R.drawable.ic_like_off)
    }

    val track = play.track
    // Without an identified track, the card shows the not-identified group, and its button opens
    // TrackIDFragment in popin_layout with a back-stack entry. commitAllowingStateLoss lets the
    // commit go ahead even after the activity has saved its state.
    if (track == null) {
      trackNotIdentified.visibility = View.VISIBLE
      trackIdentified.visibility = View.GONE

      trackNotIdentifiedAction.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          AnalyticsManager.logTrackIDButton()
          val fragment = TrackIDFragment.newInstance(play.id ?: "")
          activity?.let {
            it.supportFragmentManager.beginTransaction().replace(R.id.popin_layout, fragment, "TrackIDFragment").addToBackStack("TrackIDFragment").commitAllowingStateLoss()
          }
        }
      })

    } else {
      trackNotIdentified.visibility = View.GONE
      trackIdentified.visibility = View.VISIBLE

      trackIdentifiedTitle.text = track.name
      trackIdentifiedSubtitle.text = track.artists?.firstOrNull()?.name
      activity?.let {
        Glide.with(it)
            .load(track.image)
            .into(trackIdentifiedImage)
      }
    }
  }

  /**
   * Returns a new default PlaybackInfo while no helper exists.
   */
  override fun getCurrentPlaybackInfo(): PlaybackInfo = exoPlayerHelper?.latestPlaybackInfo ?: PlaybackInfo()

  override fun isPlaying(): Boolean = exoPlayerHelper != null && exoPlayerHelper!!.isPlaying

  /**
   * Showing the thumbnail again means a recycled card shows a still image until its next first
   * frame.
   */
  override fun release() {
    exoPlayerHelper?.let{
      it.release()
      exoPlayerHelper = null
      trackVideoThumbnail.visibility = View.VISIBLE
    }
  }

  override fun getPlayerView(): View = playerView

  /**
   * Toro orders players by adapter position.
   */
  override fun getPlayerOrder(): Int = adapterPosition


  /**
   * Asks to play only when at least 80% of the item is visible in its parent.
   */
  override fun wantsToPlay(): Boolean = ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.8

  /**
   * Reuses an existing helper, so a new one is built only after release or on first use, and only
   * when a uri exists.
   */
  override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
    if (exoPlayerHelper == null) {
      uri?.let {
        exoPlayerHelper = ExoPlayerViewHelper(this, it)
      }
    }
    exoPlayerHelper?.initialize(container, playbackInfo)
  }

  /**
   * The view is logged even when there is no helper to play.
   */
  override fun play() {
    AnalyticsManager.logVideoView(playId)
    exoPlayerHelper?.let {
      it.play()
      it.removePlayerEventListener(eventListener)
      eventListener = object : ToroPlayer.EventListener {
        override fun onCompleted() {
          listener?.onSongFinished()
          // The duration comes from the player in milliseconds and is narrowed to Int.
          AnalyticsManager.logVideoPlayed(playId, source, playerView.player.duration.toInt())
        }

        override fun onFirstFrameRendered() {
          trackVideoThumbnail.visibility = View.GONE
        }

        override fun onPlaying() {

        }

        override fun onPaused() {

        }

        override fun onBuffering() {

        }

      }
      it.addPlayerEventListener(eventListener)

      // Resumes from the saved millisecond position, or restarts from the default position when
      // the saved value is -1; with no saved entry the helper's own position stands.
      if (TracksManager.timeVideos.containsKey(playId)) {
        val currentTime = TracksManager.timeVideos.getValue(playId)
        if (currentTime != -1L) {
          playerView.player.seekTo(currentTime)
        } else {
          playerView.player.seekToDefaultPosition()
        }
      }
    }
  }

  /**
   * For example, pausing at 12000 of a 30000 ms video saves 12000, and pausing at 30000 saves -1.
   */
  override fun pause() {
    if (exoPlayerHelper != null && playerView.player != null) {
      exoPlayerHelper?.pause()
      // -1 marks a finished video so the next play starts from the default position
      TracksManager.timeVideos[playId] = if (playerView.player.duration > playerView.player.currentPosition) {
        playerView.player.currentPosition
      } else {
        -1L
      }
    }
  }

  /**
   * Changes only the icon and leaves play.liked unchanged.
   */
  fun changeLikeImage(image: Int) {
    trackLike.setImageResource(image)
  }

}
