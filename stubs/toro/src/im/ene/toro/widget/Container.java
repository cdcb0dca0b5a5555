// Stand-in for the Toro library (im.ene.toro), not served by the registries:
// a RecyclerView that, when scrolling settles and after layout, plays the first ToroPlayer holder
// (by getPlayerOrder()) that wantsToPlay(), pauses the other playing ones, keeps each one's
// PlaybackInfo by order, and releases holders whose views leave the window.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * No PlayerSelector or CacheManager here: the first player that wants to play is always chosen,
 * and playback infos live only in memory.
 */
public class Container extends RecyclerView {

  private final SparseArray<PlaybackInfo> playbackInfos = new SparseArray<>();
  private final Runnable dispatch = new Runnable() {
    @Override
    public void run() {
      dispatchPlayback();
    }
  };
  // The players seen by the last pass: a layout that changes nothing about them (an image
  // loading, say) doesn't restart a video paused by the app.
  private List<ToroPlayer> lastPlayers = new ArrayList<>();

  public Container(Context context) {
    super(context);
  }

  public Container(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Container(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == SCROLL_STATE_IDLE) {
      dispatchPlayback();
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (changed || !attachedPlayers().equals(lastPlayers)) {
      removeCallbacks(dispatch);
      post(dispatch);
    }
  }

  @Override
  public void onChildDetachedFromWindow(View child) {
    super.onChildDetachedFromWindow(child);
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof ToroPlayer) {
      release((ToroPlayer) holder);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(dispatch);
    for (ToroPlayer player : attachedPlayers()) {
      release(player);
    }
    lastPlayers = new ArrayList<>();
    super.onDetachedFromWindow();
  }

  private void dispatchPlayback() {
    if (!isAttachedToWindow() || getScrollState() != SCROLL_STATE_IDLE) {
      return;
    }
    List<ToroPlayer> players = attachedPlayers();
    lastPlayers = players;
    ToroPlayer chosen = null;
    for (ToroPlayer player : players) {
      if (player.wantsToPlay()) {
        chosen = player;
        break;
      }
    }
    for (ToroPlayer player : players) {
      if (player != chosen && player.isPlaying()) {
        save(player);
        player.pause();
      }
    }
    if (chosen != null && !chosen.isPlaying()) {
      PlaybackInfo info = playbackInfos.get(chosen.getPlayerOrder());
      chosen.initialize(this, info != null ? info : new PlaybackInfo());
      chosen.play();
    }
  }

  /** The attached holders that are players, by getPlayerOrder(). */
  private List<ToroPlayer> attachedPlayers() {
    List<ToroPlayer> players = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      ViewHolder holder = getChildViewHolder(getChildAt(i));
      if (holder instanceof ToroPlayer) {
        players.add((ToroPlayer) holder);
      }
    }
    Collections.sort(players, new Comparator<ToroPlayer>() {
      @Override
      public int compare(ToroPlayer a, ToroPlayer b) {
        return Integer.compare(a.getPlayerOrder(), b.getPlayerOrder());
      }
    });
    return players;
  }

  private void save(ToroPlayer player) {
    int order = player.getPlayerOrder();
    PlaybackInfo info = player.getCurrentPlaybackInfo();
    // A holder without a player reports an empty info: keep what was saved before.
    if (order != NO_POSITION && info != null && info.getResumeWindow() != PlaybackInfo.INDEX_UNSET) {
      playbackInfos.put(order, info);
    }
  }

  private void release(ToroPlayer player) {
    save(player);
    if (player.isPlaying()) {
      player.pause();
    }
    player.release();
    // A released holder (recycled, maybe bound again) plays again at the next pass
    lastPlayers.remove(player);
  }
}
