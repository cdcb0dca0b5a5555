/*
 * Holds six optional string fields of an upload input and writes them out as GraphQL input fields.
 * Callers get a Builder from builder(), set any fields, then call build(); marshaller() later
 * writes each set field under its own key. Each field is an Apollo Input, so the object tells
 * apart a field never set (left out of the output) from one set to null (written as an explicit
 * null).
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

import javax.annotation.Nullable;

public final class UserUploadInput {
  /**
   * Absent unless the builder's date setter ran; otherwise defined, with a value that may be null.
   */
  private final Input<String> date;

  private final Input<String> mediaURL;

  private final Input<String> trackName;

  private final Input<String> trackArtist;

  private final Input<String> performerNames;

  private final Input<String> venueName;

  /**
   * Package-private, so instances come from the Builder, which passes absent Inputs for any field
   * it never set.
   */
  UserUploadInput(Input<String> date, Input<String> mediaURL, Input<String> trackName,
      Input<String> trackArtist, Input<String> performerNames, Input<String> venueName) {
    this.date = date;
    this.mediaURL = mediaURL;
    this.trackName = trackName;
    this.trackArtist = trackArtist;
    this.performerNames = performerNames;
    this.venueName = venueName;
  }

  /**
   * Returns null both when the field was never set and when it was set to null.
   */
  public @Nullable String date() {
    return this.date.value;
  }

  public @Nullable String mediaURL() {
    return this.mediaURL.value;
  }

  public @Nullable String trackName() {
    return this.trackName.value;
  }

  public @Nullable String trackArtist() {
    return this.trackArtist.value;
  }

  public @Nullable String performerNames() {
    return this.performerNames.value;
  }

  public @Nullable String venueName() {
    return this.venueName.value;
  }

  public static UserUploadInput.Builder builder() {
    return new UserUploadInput.Builder();
  }

  /**
   * Each call returns a new marshaller that reads this object's fields at the time marshal runs.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only defined fields are written, so an unset date is left out entirely, while date(null)
        // writes an explicit null under "date".
        if (date.defined) {
          writer.writeString("date", UserUploadInput.this.date.value);
        }
        if (mediaURL.defined) {
          writer.writeString("mediaURL", UserUploadInput.this.mediaURL.value);
        }
        if (trackName.defined) {
          writer.writeString("trackName", UserUploadInput.this.trackName.value);
        }
        if (trackArtist.defined) {
          writer.writeString("trackArtist", UserUploadInput.this.trackArtist.value);
        }
        if (performerNames.defined) {
          writer.writeString("performerNames", UserUploadInput.this.performerNames.value);
        }
        if (venueName.defined) {
          writer.writeString("venueName", UserUploadInput.this.venueName.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Starts absent, so any field whose setter is never called stays out of the marshalled output.
     */
    private Input<String> date = Input.absent();

    private Input<String> mediaURL = Input.absent();

    private Input<String> trackName = Input.absent();

    private Input<String> trackArtist = Input.absent();

    private Input<String> performerNames = Input.absent();

    private Input<String> venueName = Input.absent();

    Builder() {
    }

    public UserUploadInput.Builder date(@Nullable String date) {
      // fromNullable marks the field defined even for null, so calling date(null) differs from not
      // calling it.
      this.date = Input.fromNullable(date);
      return this;
    }

    public UserUploadInput.Builder mediaURL(@Nullable String mediaURL) {
      this.mediaURL = Input.fromNullable(mediaURL);
      return this;
    }

    public UserUploadInput.Builder trackName(@Nullable String trackName) {
      this.trackName = Input.fromNullable(trackName);
      return this;
    }

    public UserUploadInput.Builder trackArtist(@Nullable String trackArtist) {
      this.trackArtist = Input.fromNullable(trackArtist);
      return this;
    }

    public UserUploadInput.Builder performerNames(@Nullable String performerNames) {
      this.performerNames = Input.fromNullable(performerNames);
      return this;
    }

    public UserUploadInput.Builder venueName(@Nullable String venueName) {
      this.venueName = Input.fromNullable(venueName);
      return this;
    }

    /**
     * Can be called more than once; each call wraps the Inputs held at that moment.
     */
    public UserUploadInput build() {
      return new UserUploadInput(date, mediaURL, trackName, trackArtist, performerNames, venueName);
    }
  }
}
