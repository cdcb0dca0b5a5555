/*
 * Builds a GraphQL mutation that sends one `UserUploadInput` variable and reads back a single
 * upload record of ten string fields. A caller creates it through the constructor or `Builder`.
 * `Variables` stores the input and its marshaller writes it under the key "input". The response is
 * decoded by `Data.Mapper`, which hands the nested object to `AddUserUpload.Mapper`. Both that
 * mapper and the matching marshallers address fields by position in the static `$responseFields`
 * arrays, so those arrays are the shared contract between reading and writing.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.UserUploadInput;

public final class AddUserUploadMutation implements Mutation<AddUserUploadMutation.Data, AddUserUploadMutation.Data, AddUserUploadMutation.Variables> {
  /**
   * The mutation text sent to the server takes one nullable `UserUploadInput` variable and
   * requests ten result fields, whose names must match those in `AddUserUpload.$responseFields` so
   * the mapper finds every key.
   */
  public static final String OPERATION_DEFINITION = "mutation AddUserUpload($input: UserUploadInput) {\n"
      + "  addUserUpload(input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    user\n"
      + "    date\n"
      + "    venueName\n"
      + "    mediaURL\n"
      + "    uploadDate\n"
      + "    trackName\n"
      + "    trackArtist\n"
      + "    performerNames\n"
      + "  }\n"
      + "}";

  /**
   * No fragment text is appended, so the query document is the operation definition alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance is returned by `name()`, and its name matches the operation named in
   * `OPERATION_DEFINITION`.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AddUserUpload";
    }
  };

  /**
   * Created once in the constructor and never replaced, so every call to `variables()` returns the
   * same object.
   */
  private final AddUserUploadMutation.Variables variables;

  /**
   * A null input is accepted and kept as a null variable value rather than omitted.
   */
  public AddUserUploadMutation(@Nullable UserUploadInput input) {
    variables = new AddUserUploadMutation.Variables(input);
  }

  @Override
  public AddUserUploadMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AddUserUploadMutation.Data> responseFieldMapper() {
    // Each call returns a fresh mapper, and each mapper holds its own nested
    // `AddUserUpload.Mapper`.
    return new AddUserUploadMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier string is returned for this operation, independent of the variables.
    return "182238cc07b2da5ca17796509a6194c650ab52333d00b8c07c285fa202ca0601";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AddUserUploadMutation.Data wrapData(AddUserUploadMutation.Data data) {
    // `Data` is both the raw and the wrapped result type in the `Mutation` generics, so the data
    // passes through unchanged.
    return data;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so it is left out of Java serialization; it keeps insertion order and is filled
     * once in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable UserUploadInput input;

    Variables(@Nullable UserUploadInput input) {
      this.input = input;
      // The key is stored even when input is null, so `valueMap()` always has exactly one entry.
      this.valueMap.put("input", input);
    }

    public @Nullable UserUploadInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the input's own marshaller to write its fields; a null input is written
          // as an explicit null object under "input".
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Stays null until `input(...)` is called, so `build()` without it yields a mutation with a
     * null variable.
     */
    private @Nullable UserUploadInput input;

    Builder() {
    }

    /**
     * Returns this so calls can be chained before `build()`.
     */
    public Builder input(@Nullable UserUploadInput input) {
      this.input = input;
      return this;
    }

    public AddUserUploadMutation build() {
      return new AddUserUploadMutation(input);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The only top-level field: its arguments map binds the server argument "input" to the
     * operation variable "input", and the true flag marks the field optional, so a null result is
     * allowed.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("addUserUpload", "addUserUpload", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "input")
      .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    /**
     * Null when the server returns no record.
     */
    final @Nullable AddUserUpload addUserUpload;

    /**
     * Built on the first `toString()` call; the field it prints is final, so the cached text never
     * goes stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is used instead of a zero check, so a computed hash that happens to be 0 is
     * still cached.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable AddUserUpload addUserUpload) {
      this.addUserUpload = addUserUpload;
    }

    public @Nullable AddUserUpload addUserUpload() {
      return this.addUserUpload;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object with its own marshaller, or null when absent, under the same
          // field definition the mapper reads.
          writer.writeObject($responseFields[0], addUserUpload != null ? addUserUpload.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at once, but both produce the same text, and
      // volatile makes the stored reference visible to other threads.
      if ($toString == null) {
        $toString = "Data{"
          + "addUserUpload=" + addUserUpload
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // The comparison is null-aware, so two `Data` objects with null results are equal.
        return ((this.addUserUpload == null) ? (that.addUserUpload == null) : this.addUserUpload.equals(that.addUserUpload));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with a null result `h` stays 1000003 ^ 0 = 1000003; otherwise the nested
        // record's hash is XORed into the seed.
        int h = 1000003;
        h ^= (addUserUpload == null) ? 0 : addUserUpload.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created along with the outer mapper and reused for every `map` call.
       */
      final AddUserUpload.Mapper addUserUploadFieldMapper = new AddUserUpload.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Passes the nested object to the shared `AddUserUpload` mapper; the result, possibly
        // null, is wrapped in a new `Data`.
        final AddUserUpload addUserUpload = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AddUserUpload>() {
          @Override
          public AddUserUpload read(ResponseReader reader) {
            return addUserUploadFieldMapper.map(reader);
          }
        });
        return new Data(addUserUpload);
      }
    }
  }

  public static class AddUserUpload {
    /**
     * Index order is a contract: the marshaller and `Mapper` address fields by position 0 to 9, so
     * reordering here without changing both breaks reading and writing. The first three are marked
     * non-optional, matching the constructor checks, and `id` is declared as the custom scalar
     * `CustomType.ID`.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("user", "user", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("date", "date", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("venueName", "venueName", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("mediaURL", "mediaURL", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("uploadDate", "uploadDate", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("trackName", "trackName", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("trackArtist", "trackArtist", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("performerNames", "performerNames", null, true, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String user;

    final @Nullable String date;

    final @Nullable String venueName;

    final @Nullable String mediaURL;

    final @Nullable String uploadDate;

    final @Nullable String trackName;

    final @Nullable String trackArtist;

    final @Nullable String performerNames;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AddUserUpload(@Nonnull String __typename, @Nonnull String id, @Nonnull String user,
        @Nullable String date, @Nullable String venueName, @Nullable String mediaURL,
        @Nullable String uploadDate, @Nullable String trackName, @Nullable String trackArtist,
        @Nullable String performerNames) {
      // Checks the three required fields, so a missing value fails construction with the given
      // message instead of producing a partial record; the other seven are stored as given, null
      // included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.date = date;
      this.venueName = venueName;
      this.mediaURL = mediaURL;
      this.uploadDate = uploadDate;
      this.trackName = trackName;
      this.trackArtist = trackArtist;
      this.performerNames = performerNames;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String user() {
      return this.user;
    }

    public @Nullable String date() {
      return this.date;
    }

    public @Nullable String venueName() {
      return this.venueName;
    }

    public @Nullable String mediaURL() {
      return this.mediaURL;
    }

    public @Nullable String uploadDate() {
      return this.uploadDate;
    }

    public @Nullable String trackName() {
      return this.trackName;
    }

    public @Nullable String trackArtist() {
      return this.trackArtist;
    }

    public @Nullable String performerNames() {
      return this.performerNames;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // `id` goes through the custom-type writer with the cast field at index 1, so the value
          // is handled as `CustomType.ID`; every other field is written as a plain string.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], user);
          writer.writeString($responseFields[3], date);
          writer.writeString($responseFields[4], venueName);
          writer.writeString($responseFields[5], mediaURL);
          writer.writeString($responseFields[6], uploadDate);
          writer.writeString($responseFields[7], trackName);
          writer.writeString($responseFields[8], trackArtist);
          writer.writeString($responseFields[9], performerNames);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // All ten fields appear, and null ones print as "null".
        $toString = "AddUserUpload{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "user=" + user + ", "
          + "date=" + date + ", "
          + "venueName=" + venueName + ", "
          + "mediaURL=" + mediaURL + ", "
          + "uploadDate=" + uploadDate + ", "
          + "trackName=" + trackName + ", "
          + "trackArtist=" + trackArtist + ", "
          + "performerNames=" + performerNames
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddUserUpload) {
        AddUserUpload that = (AddUserUpload) o;
        // Required fields are compared directly because the constructor rejects null for them;
        // optional fields use null-aware checks.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.user.equals(that.user)
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.venueName == null) ? (that.venueName == null) : this.venueName.equals(that.venueName))
         && ((this.mediaURL == null) ? (that.mediaURL == null) : this.mediaURL.equals(that.mediaURL))
         && ((this.uploadDate == null) ? (that.uploadDate == null) : this.uploadDate.equals(that.uploadDate))
         && ((this.trackName == null) ? (that.trackName == null) : this.trackName.equals(that.trackName))
         && ((this.trackArtist == null) ? (that.trackArtist == null) : this.trackArtist.equals(that.trackArtist))
         && ((this.performerNames == null) ? (that.performerNames == null) : this.performerNames.equals(that.performerNames));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step XORs in one field's hash and then multiplies by 1000003, so field order
        // changes the result and int overflow simply wraps. A null optional field contributes 0;
        // for example, a null `performerNames` leaves `h` equal to the product from the
        // `trackArtist` step.
        int h = 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (venueName == null) ? 0 : venueName.hashCode();
        h *= 1000003;
        h ^= (mediaURL == null) ? 0 : mediaURL.hashCode();
        h *= 1000003;
        h ^= (uploadDate == null) ? 0 : uploadDate.hashCode();
        h *= 1000003;
        h ^= (trackName == null) ? 0 : trackName.hashCode();
        h *= 1000003;
        h ^= (trackArtist == null) ? 0 : trackArtist.hashCode();
        h *= 1000003;
        h ^= (performerNames == null) ? 0 : performerNames.hashCode();
        $hashCode = h;
        // The flag is set after the value, so with both fields volatile, a reader that sees true
        // also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AddUserUpload> {
      @Override
      public AddUserUpload map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as a custom scalar at index 1 and assigned as a `String`.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String user = reader.readString($responseFields[2]);
        final String date = reader.readString($responseFields[3]);
        final String venueName = reader.readString($responseFields[4]);
        final String mediaURL = reader.readString($responseFields[5]);
        final String uploadDate = reader.readString($responseFields[6]);
        final String trackName = reader.readString($responseFields[7]);
        final String trackArtist = reader.readString($responseFields[8]);
        final String performerNames = reader.readString($responseFields[9]);
        // Argument order matches the constructor, and a null in any of the first three values
        // makes the constructor throw.
        return new AddUserUpload(__typename, id, user, date, venueName, mediaURL, uploadDate, trackName, trackArtist, performerNames);
      }
    }
  }
}
