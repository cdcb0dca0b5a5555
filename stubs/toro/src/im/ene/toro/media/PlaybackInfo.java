// Stand-in for the Toro library (im.ene.toro), not served by the registries:
// where a video stopped (window index and position in ms) so it can resume there.
package im.ene.toro.media;

public class PlaybackInfo {

  /** No saved window (com.google.android.exoplayer2.C.INDEX_UNSET). */
  public static final int INDEX_UNSET = -1;
  /** No saved position (com.google.android.exoplayer2.C.TIME_UNSET). */
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;

  private int resumeWindow;
  private long resumePosition;

  public PlaybackInfo() {
    this(INDEX_UNSET, TIME_UNSET);
  }

  public PlaybackInfo(int resumeWindow, long resumePosition) {
    this.resumeWindow = resumeWindow;
    this.resumePosition = resumePosition;
  }

  public int getResumeWindow() {
    return resumeWindow;
  }

  public long getResumePosition() {
    return resumePosition;
  }

}
