// Stand-in for the Toro library (im.ene.toro), not served by the registries:
// plays one uri with the served ExoPlayer (2.14.2) in the holder's PlayerView and reports
// its events (first frame, buffering, playing, paused, completed) to ToroPlayer.EventListener.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {

  private final ToroPlayer player;
  private final Uri uri;
  private final List<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArrayList<>();
  private final Player.Listener exoListener = new Player.Listener() {
    @Override
    public void onRenderedFirstFrame() {
      for (ToroPlayer.EventListener listener : eventListeners) {
        listener.onFirstFrameRendered();
      }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
      for (ToroPlayer.EventListener listener : eventListeners) {
        if (isPlaying) {
          listener.onPlaying();
        } else if (exoPlayer != null && !exoPlayer.getPlayWhenReady()) {
          listener.onPaused();
        }
      }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
      for (ToroPlayer.EventListener listener : eventListeners) {
        if (state == Player.STATE_BUFFERING) {
          listener.onBuffering();
        } else if (state == Player.STATE_ENDED) {
          listener.onCompleted();
        }
      }
    }
  };

  private SimpleExoPlayer exoPlayer;
  private PlaybackInfo latestInfo = new PlaybackInfo();

  public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
    this.player = player;
    this.uri = uri;
  }

  /** Creates the ExoPlayer on first use (resuming at playbackInfo) and shows it in the player's view. */
  public void initialize(Container container, PlaybackInfo playbackInfo) {
    if (exoPlayer == null) {
      // Builds its own ExoPlayer. Toro gets its players through an ExoCreator and a shared pool.
      exoPlayer = new SimpleExoPlayer.Builder(container.getContext()).build();
      exoPlayer.addListener(exoListener);
      exoPlayer.setMediaItem(MediaItem.fromUri(uri));
      if (playbackInfo != null && playbackInfo.getResumeWindow() != PlaybackInfo.INDEX_UNSET) {
        exoPlayer.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
      }
      exoPlayer.prepare();
    }
    View view = player.getPlayerView();
    if (view instanceof PlayerView) {
      ((PlayerView) view).setPlayer(exoPlayer);
    }
  }

  public void play() {
    if (exoPlayer != null) {
      exoPlayer.play();
    }
  }

  public void pause() {
    if (exoPlayer != null) {
      exoPlayer.pause();
    }
  }

  /** True once play() was asked and until pause(): the player may still be buffering. */
  public boolean isPlaying() {
    return exoPlayer != null && exoPlayer.getPlayWhenReady();
  }

  public PlaybackInfo getLatestPlaybackInfo() {
    if (exoPlayer != null) {
      latestInfo = new PlaybackInfo(exoPlayer.getCurrentWindowIndex(), exoPlayer.getCurrentPosition());
    }
    return latestInfo;
  }

  public void addPlayerEventListener(ToroPlayer.EventListener listener) {
    if (listener != null) {
      eventListeners.add(listener);
    }
  }

  public void removePlayerEventListener(ToroPlayer.EventListener listener) {
    eventListeners.remove(listener);
  }

  /** Releases the ExoPlayer and takes it off the view; keeps the last PlaybackInfo. */
  public void release() {
    if (exoPlayer == null) {
      return;
    }
    getLatestPlaybackInfo();
    View view = player.getPlayerView();
    if (view instanceof PlayerView && ((PlayerView) view).getPlayer() == exoPlayer) {
      ((PlayerView) view).setPlayer(null);
    }
    exoPlayer.removeListener(exoListener);
    exoPlayer.release();
    exoPlayer = null;
    eventListeners.clear();
  }
}
