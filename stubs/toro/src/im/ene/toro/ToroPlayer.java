// Stand-in for the Toro library (im.ene.toro), not served by the registries:
// the contract a RecyclerView view holder implements so that Container can start and stop its video.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

  View getPlayerView();

  PlaybackInfo getCurrentPlaybackInfo();

  void initialize(Container container, PlaybackInfo playbackInfo);

  void play();

  void pause();

  boolean isPlaying();

  void release();

  boolean wantsToPlay();

  int getPlayerOrder();

  /** Playback events reported by ExoPlayerViewHelper. */
  interface EventListener {

    void onFirstFrameRendered();

    void onBuffering();

    void onPlaying();

    void onPaused();

    void onCompleted();
  }
}
