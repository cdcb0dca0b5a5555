/*
 * Defines a GraphQL mutation for the Apollo client that sends two required string variables, play
 * and track, to the addUserTrackID field and turns the returned record into Java objects. A caller
 * creates the operation through the constructor or the Builder. Both reject nulls and store the
 * inputs in a Variables object, whose value map and marshaller supply the request variables. On a
 * response, Data.Mapper reads the one root object and hands its contents to AddUserTrackID.Mapper,
 * which reads each field through the descriptor array. Data and AddUserTrackID are immutable
 * values that cache their string form and hash code after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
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

public final class AddUserTrackIdMutation implements Mutation<AddUserTrackIdMutation.Data, AddUserTrackIdMutation.Data, AddUserTrackIdMutation.Variables> {
  /**
   * The selection set must stay in step with the $responseFields arrays below, because the mappers
   * and marshallers read and write fields only through those descriptors; a field added here alone
   * is never read.
   */
  public static final String OPERATION_DEFINITION = "mutation AddUserTrackId($play: String!, $track: String!) {\n" + 
      "  addUserTrackID(play: $play, track: $track) {\n" + 
      "    __typename\n" + 
      "    play\n" + 
      "    user\n" + 
      "    track\n" + 
      "    createdAt\n" + 
      "  }\n" + 
      "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, since the name never varies; it matches the operation name
   * "AddUserTrackId" in the definition text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AddUserTrackId";
    }
  };

  private final AddUserTrackIdMutation.Variables variables;

  /**
   * The null checks run here because the Variables constructor stores its arguments without
   * checking them.
   */
  public AddUserTrackIdMutation(@Nonnull String play, @Nonnull String track) {
    Utils.checkNotNull(play, "play == null");
    Utils.checkNotNull(track, "track == null");
    variables = new AddUserTrackIdMutation.Variables(play, track);
  }

  @Override
  public AddUserTrackIdMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AddUserTrackIdMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call, and that mapper creates the nested AddUserTrackID mapper
    // once.
    return new AddUserTrackIdMutation.Data.Mapper();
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
    // A fixed opaque identifier; it is the same whatever the variables are.
    return "473a8db41ba18a858b24f8f9e38d5f9263618f0f11f09900e5da2409d91de79d";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public AddUserTrackIdMutation.Data wrapData(AddUserTrackIdMutation.Data data) {
    return data;
  }

  public static class AddUserTrackID {
    /**
     * Index order matters: the marshaller and Mapper address fields by position 0 to 4. The four
     * string fields are marked non-optional (false), while createdAt is optional and is read as an
     * AWSDATETIME custom type held as a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("play", "play", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("user", "user", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("track", "track", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String play;

    @Nonnull
    final String user;

    @Nonnull
    final String track;

    @Nullable
    final String createdAt;

    /**
     * These caches fill lazily; volatile makes a written value visible to other threads, and two
     * threads that both compute it get the same result from the final fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 would otherwise look uncomputed;
     * $hashCode is written before the flag so that a reader who sees true also sees the value.
     */
    private volatile boolean $hashCodeMemoized;

    public AddUserTrackID(@Nonnull String __typename, @Nonnull String play, @Nonnull String user,
        @Nonnull String track, @Nullable String createdAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.play = Utils.checkNotNull(play, "play == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.track = Utils.checkNotNull(track, "track == null");
      // createdAt is the only field allowed to be null, matching its optional descriptor.
      this.createdAt = createdAt;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String play() {
      return this.play;
    }

    @Nonnull
    public String user() {
      return this.user;
    }

    @Nonnull
    public String track() {
      return this.track;
    }

    @Nullable
    public String createdAt() {
      return this.createdAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], play);
          writer.writeString($responseFields[2], user);
          writer.writeString($responseFields[3], track);
          // The cast holds because index 4 was built with forCustomType, and writeCustom requires
          // a CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], createdAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AddUserTrackID{"
          + "__typename=" + __typename + ", "
          + "play=" + play + ", "
          + "user=" + user + ", "
          + "track=" + track + ", "
          + "createdAt=" + createdAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddUserTrackID) {
        AddUserTrackID that = (AddUserTrackID) o;
        // The four required fields cannot be null after construction, so only createdAt needs a
        // null-aware comparison.
        return this.__typename.equals(that.__typename)
         && this.play.equals(that.play)
         && this.user.equals(that.user)
         && this.track.equals(that.track)
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For each field, the hash is multiplied by 1000003 and then XORed with that field's hash;
        // int overflow simply wraps. A null createdAt contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= play.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= track.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AddUserTrackID> {
      @Override
      public AddUserTrackID map(ResponseReader reader) {
        // Fields are read in descriptor order. If the reader yields null for any of the four
        // required strings, the constructor's checkNotNull throws.
        final String __typename = reader.readString($responseFields[0]);
        final String play = reader.readString($responseFields[1]);
        final String user = reader.readString($responseFields[2]);
        final String track = reader.readString($responseFields[3]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        return new AddUserTrackID(__typename, play, user, track, createdAt);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells Apollo to take play and track from the operation's variables by name
     * rather than from literal values; the true flag marks the field optional, so Data may hold
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("addUserTrackID", "addUserTrackID", new UnmodifiableMapBuilder<String, Object>(2)
        .put("play", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "play")
        .build())
        .put("track", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "track")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final AddUserTrackID addUserTrackID;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable AddUserTrackID addUserTrackID) {
      this.addUserTrackID = addUserTrackID;
    }

    @Nullable
    public AddUserTrackID addUserTrackID() {
      return this.addUserTrackID;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the object is absent, a null marshaller is passed so that the writer records the
          // field as null.
          writer.writeObject($responseFields[0], addUserTrackID != null ? addUserTrackID.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "addUserTrackID=" + addUserTrackID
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
        return ((this.addUserTrackID == null) ? (that.addUserTrackID == null) : this.addUserTrackID.equals(that.addUserTrackID));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as the nested hash: with a null addUserTrackID, h = 1 * 1000003 ^ 0 =
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (addUserTrackID == null) ? 0 : addUserTrackID.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every object it reads.
       */
      final AddUserTrackID.Mapper addUserTrackIDFieldMapper = new AddUserTrackID.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous reader only delegates to the shared field mapper; the result may be null,
        // which the Data constructor accepts.
        final AddUserTrackID addUserTrackID = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AddUserTrackID>() {
          @Override
          public AddUserTrackID read(ResponseReader reader) {
            return addUserTrackIDFieldMapper.map(reader);
          }
        });
        return new Data(addUserTrackID);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String play;

    @Nonnull
    private final String track;

    /**
     * Keyed by the GraphQL variable names in insertion order, play then track; valueMap() wraps it
     * read-only so callers cannot change the stored variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and unchecked; the outer constructor checks both values for null before
     * calling it.
     */
    Variables(@Nonnull String play, @Nonnull String track) {
      this.play = play;
      this.track = track;
      this.valueMap.put("play", play);
      this.valueMap.put("track", track);
    }

    @Nonnull
    public String play() {
      return play;
    }

    @Nonnull
    public String track() {
      return track;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must equal $play and $track in the operation definition, or the server
          // will not bind them.
          writer.writeString("play", play);
          writer.writeString("track", track);
        }
      };
    }
  }

  /**
   * Both fields start as null, and the setters accept any value; a missing or null field is
   * detected only in build().
   */
  public static final class Builder {
    @Nonnull
    private String play;

    @Nonnull
    private String track;

    Builder() {
    }

    public Builder play(@Nonnull String play) {
      this.play = play;
      return this;
    }

    public Builder track(@Nonnull String track) {
      this.track = track;
      return this;
    }

    public AddUserTrackIdMutation build() {
      // These checks fail before any mutation object exists; the constructor then repeats the same
      // checks.
      Utils.checkNotNull(play, "play == null");
      Utils.checkNotNull(track, "track == null");
      return new AddUserTrackIdMutation(play, track);
    }
  }
}
