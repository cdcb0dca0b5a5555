// Stand-in for VideoPicker of the MediaPicker library (net.alhazmy13.mediapicker), not served by the
// registries; it fronts the device's camera and gallery, which can't be had here. build() asks the
// system for a video (ACTION_GET_CONTENT, type video/*) for a result under VIDEO_PICKER_REQUEST_CODE;
// the activity gets the picked video's uri in onActivityResult's data.getData().
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

public class VideoPicker {

  /** Request code under which build() starts the video request. */
  public static final int VIDEO_PICKER_REQUEST_CODE = 53213;

  public enum Mode { CAMERA_AND_GALLERY }

  public enum Directory { DEFAULT }

  public enum Extension { MP4 }

  public static class Builder {

    private final Activity activity;

    public Builder(Activity activity) {
      this.activity = activity;
    }

    public Builder mode(Mode mode) {
      return this;
    }

    public Builder directory(Directory directory) {
      return this;
    }

    public Builder extension(Extension extension) {
      return this;
    }

    public Builder enableDebuggingMode(boolean debug) {
      return this;
    }

    /** Starts the request; does nothing without an activity. */
    public void build() {
      if (activity == null) {
        return;
      }
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("video/*");
      activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
    }
  }
}
