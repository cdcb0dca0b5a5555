/*
 * Sends one GraphQL mutation that deletes a like, identified by a single `target` ID, and turns
 * the JSON response into immutable Java objects. A caller builds the mutation from a target
 * string. The client library then reads `queryDocument()`, `variables()` and `name()` to send it,
 * and calls `responseFieldMapper()` to read the reply. Reading walks the nested Mapper classes:
 * Data reads deletePlayLike, that reads play, and play reads user, track, medias, performers and
 * venues; track in turn reads artists. Each value class keeps a static `$responseFields` array
 * whose index order is shared by its marshaller and its Mapper, and that array must agree with the
 * selection set in `OPERATION_DEFINITION`. Every value class caches its `toString` and `hashCode`
 * in volatile fields the first time they are asked for.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.MediaStatus;

/**
 * The type arguments make the raw data type and the wrapped type both Data, so `wrapData` can hand
 * its argument straight back. Variables carries the single `target` value that the document
 * declares as `$target`.
 */
public final class DeletePlayLikeMutation implements Mutation<DeletePlayLikeMutation.Data, DeletePlayLikeMutation.Data, DeletePlayLikeMutation.Variables> {
  /**
   * Every field name and nesting level in this text has a matching entry in the `$responseFields`
   * array of Data, DeletePlayLike, Play, User, Track, Artist, Media, Performer or Venue. A field
   * added here without a matching entry, field, constructor parameter and Mapper read is sent to
   * the server but never read back. The `track.artists` and `play.performers` blocks select the
   * same twelve fields, which is why Artist and Performer have identical shapes. `$target` is
   * declared `ID!`, which matches the null check in the constructor.
   */
  public static final String OPERATION_DEFINITION = "mutation DeletePlayLike($target: ID!) {\n"
      + "  deletePlayLike(target: $target) {\n"
      + "    __typename\n"
      + "    user\n"
      + "    target\n"
      + "    targetId\n"
      + "    targetType\n"
      + "    date\n"
      + "    play {\n"
      + "      __typename\n"
      + "      id\n"
      + "      user {\n"
      + "        __typename\n"
      + "        id\n"
      + "        createdAt\n"
      + "        name\n"
      + "        image\n"
      + "        isDj\n"
      + "        email\n"
      + "        phone\n"
      + "        subscribersCount\n"
      + "        subscriptionsCount\n"
      + "        playlistsCount\n"
      + "      }\n"
      + "      track {\n"
      + "        __typename\n"
      + "        id\n"
      + "        name\n"
      + "        image\n"
      + "        artists {\n"
      + "          __typename\n"
      + "          id\n"
      + "          name\n"
      + "          image\n"
      + "          subscribed\n"
      + "          subscribersCount\n"
      + "          setsCount\n"
      + "          type\n"
      + "          djaymojiUrl\n"
      + "          playedItDeezerUrl\n"
      + "          playedItAppleMusicUrl\n"
      + "          playedItSpotifyUrl\n"
      + "        }\n"
      + "        isrc\n"
      + "        spotifyId\n"
      + "        spotifyUrl\n"
      + "        appleMusicId\n"
      + "        appleMusicUrl\n"
      + "        deezerId\n"
      + "        deezerUrl\n"
      + "        rawTitle\n"
      + "        releaseDate\n"
      + "        imageUrl\n"
      + "      }\n"
      + "      medias {\n"
      + "        __typename\n"
      + "        id\n"
      + "        type\n"
      + "        filePath\n"
      + "        duration\n"
      + "        date\n"
      + "        uri\n"
      + "        thumbnail\n"
      + "        status\n"
      + "        originalFile\n"
      + "        aspectRatio\n"
      + "        height\n"
      + "        width\n"
      + "      }\n"
      + "      liked\n"
      + "      duration\n"
      + "      set\n"
      + "      date\n"
      + "      performers {\n"
      + "        __typename\n"
      + "        id\n"
      + "        name\n"
      + "        image\n"
      + "        subscribed\n"
      + "        subscribersCount\n"
      + "        setsCount\n"
      + "        type\n"
      + "        djaymojiUrl\n"
      + "        playedItDeezerUrl\n"
      + "        playedItAppleMusicUrl\n"
      + "        playedItSpotifyUrl\n"
      + "      }\n"
      + "      venues {\n"
      + "        __typename\n"
      + "        id\n"
      + "        name\n"
      + "        image\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * An alias of the same string; `queryDocument()` returns this constant, so both names always
   * hold identical text.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance, created once when the class loads and returned by every call to
   * `name()`, so no new object is made per mutation.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name written after the word "mutation" in `OPERATION_DEFINITION`; if
      // one is renamed, the other has to change with it.
      return "DeletePlayLike";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to `variables()` on one mutation
   * returns the same object holding the same target.
   */
  private final DeletePlayLikeMutation.Variables variables;

  /**
   * A null target is rejected at once with the message "target == null", so no mutation instance
   * exists without one. No other check is made: an empty or malformed ID string is accepted here
   * and is left for the server to judge.
   */
  public DeletePlayLikeMutation(@Nonnull String target) {
    Utils.checkNotNull(target, "target == null");
    // The Variables constructor is package-private and does no null check of its own. This
    // constructor and `Builder.build()` both check first, so Variables never receives null through
    // either of them.
    variables = new DeletePlayLikeMutation.Variables(target);
  }

  /**
   * The identifier is a fixed constant returned as-is. Nothing in this class computes it from
   * `OPERATION_DEFINITION`, so editing the document text leaves this value unchanged.
   */
  @Override
  public String operationId() {
    return "09fbe8d39bd54e0af7d0ee0eb40d7b30177396833510c72ead6dd0e4154672f7";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeletePlayLikeMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new Data.Mapper, which in turn builds its own chain of nested mappers. As a
   * result, two responses mapped through separate calls share no mapper objects.
   */
  @Override
  public ResponseFieldMapper<DeletePlayLikeMutation.Data> responseFieldMapper() {
    return new DeletePlayLikeMutation.Data.Mapper();
  }

  public static final class Builder {
    @Nonnull
    private String target;

    /**
     * Package-private, so code outside this package has to go through the static `builder()`
     * method to get an instance.
     */
    Builder() {
    }

    /**
     * Stores the value without checking it, null included, and returns this builder for chaining;
     * the null check is deferred to `build()`.
     */
    public Builder target(@Nonnull String target) {
      this.target = target;
      return this;
    }

    /**
     * Checks target before constructing, and the constructor checks again. A builder whose
     * `target(...)` was never called therefore fails here with "target == null" instead of
     * producing a mutation.
     */
    public DeletePlayLikeMutation build() {
      Utils.checkNotNull(target, "target == null");
      return new DeletePlayLikeMutation(target);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The data and wrapped types are the same, so the parsed Data is returned unchanged, with no
   * copy or conversion.
   */
  @Override
  public DeletePlayLikeMutation.Data wrapData(DeletePlayLikeMutation.Data data) {
    return data;
  }

  /**
   * The root of a parsed response. It holds only the `deletePlayLike` result, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The single entry describes the `deletePlayLike` field together with its argument map. The
     * argument "target" maps to a reference of kind "Variable" named "target", and that name must
     * match the key Variables puts into its value map. The `true` flag marks the field as
     * optional, so a null value in the response is accepted instead of rejected.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deletePlayLike", "deletePlayLike", new UnmodifiableMapBuilder<String, Object>(1)
        .put("target", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "target")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries null for `deletePlayLike`; otherwise it holds the fully
     * mapped object tree.
     */
    @Nullable final DeletePlayLike deletePlayLike;

    /**
     * Caches the `toString` result. It stays null until the first call builds the string.
     */
    private volatile String $toString;

    /**
     * Holds the computed hash. It is only meaningful once `$hashCodeMemoized` is true.
     */
    private volatile int $hashCode;

    /**
     * A separate flag is needed because a hash can legitimately be 0, and a zero `$hashCode` alone
     * could not tell "computed" apart from "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, unlike the required fields of the nested classes, because the root field is
     * declared optional.
     */
    public Data(@Nullable DeletePlayLike deletePlayLike) {
      this.deletePlayLike = deletePlayLike;
    }

    @Nullable public DeletePlayLike deletePlayLike() {
      return this.deletePlayLike;
    }

    /**
     * Returns a writer callback that emits this object in the same field layout the Mapper reads,
     * using `$responseFields[0]` as the field description.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than calling `marshaller()` on null.
          // A non-null one delegates to DeletePlayLike's marshaller, which writes the whole nested
          // tree.
          writer.writeObject($responseFields[0], deletePlayLike != null ? deletePlayLike.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both find the cache empty and build the string. The fields are final, so
      // both build identical text, and whichever write lands last is kept.
      if ($toString == null) {
        $toString = "Data{"
          + "deletePlayLike=" + deletePlayLike
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeletePlayLikeMutation.Data) {
        DeletePlayLikeMutation.Data that = (DeletePlayLikeMutation.Data) o;
        // Compares null-aware: two Data objects are equal when both results are null, or when both
        // are non-null and DeletePlayLike's `equals` says so.
        return ((this.deletePlayLike == null) ? (that.deletePlayLike == null) : this.deletePlayLike.equals(that.deletePlayLike));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a null result, h goes 1 → 1 × 1000003 = 1000003 → 1000003 XOR 0 = 1000003, so every
      // empty Data hashes to 1000003. `$hashCode` is written before the volatile flag, so a thread
      // that reads the flag as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deletePlayLike == null) ? 0 : deletePlayLike.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One DeletePlayLike.Mapper is created with this mapper and reused on every `map` call. That
     * reuse works because the nested mappers only read from the reader and keep no per-call state.
     */
    public static final class Mapper implements ResponseFieldMapper<DeletePlayLikeMutation.Data> {
      final DeletePlayLike.Mapper deletePlayLikeFieldMapper = new DeletePlayLike.Mapper();

      @Override
      public DeletePlayLikeMutation.Data map(ResponseReader reader) {
        // The ObjectReader callback receives a reader scoped to the nested `deletePlayLike` object
        // and passes it to the child mapper. A missing or null field leaves the local as null,
        // which Data accepts.
        final DeletePlayLike deletePlayLike = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeletePlayLike>() {
          @Override
          public DeletePlayLike read(ResponseReader reader) {
            return deletePlayLikeFieldMapper.map(reader);
          }
        });
        return new DeletePlayLikeMutation.Data(deletePlayLike);
      }
    }
  }

  /**
   * The payload returned by the mutation: who made the like (`user`), its `target`, optional
   * target details and date, and an optional nested `play`. Only `__typename`, `user` and `target`
   * are required, and the constructor enforces them.
   */
  public static class DeletePlayLike {
    /**
     * The order here defines the index contract used by the marshaller and the Mapper: 0 is
     * `__typename`, 1 `user`, 2 `target`, 3 `targetId`, 4 `targetType`, 5 `date`, 6 `play`.
     * Entries built with `forCustomType` (indices 1, 2, 3 and 5) carry an ID or AWSDATETIME scalar
     * type, but this class stores their values as String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user", "user", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("target", "target", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("targetId", "targetId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("targetType", "targetType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("play", "play", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The GraphQL type name the server reports for this object. It is required and is included in
     * `equals` and `hashCode`.
     */
    @Nonnull final String __typename;

    @Nonnull final String user;

    @Nonnull final String target;

    @Nullable final String targetId;

    @Nullable final String targetType;

    @Nullable final String date;

    @Nullable final Play play;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeletePlayLike(@Nonnull String __typename, @Nonnull String user, @Nonnull String target,
        @Nullable String targetId, @Nullable String targetType, @Nullable String date,
        @Nullable Play play) {
      // `checkNotNull` returns its argument, so checking and assigning happen in one step. A
      // response missing `__typename`, `user` or `target` makes construction fail with a message
      // naming that field, and mapping stops there.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.target = Utils.checkNotNull(target, "target == null");
      // Optional fields are stored exactly as given; null means the response held no value for
      // them.
      this.targetId = targetId;
      this.targetType = targetType;
      this.date = date;
      this.play = play;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    /**
     * ID of the user who created the like
     */
    @Nonnull public String user() {
      return this.user;
    }

    /**
     * Required: never null on a constructed instance, because the constructor checked it.
     */
    @Nonnull public String target() {
      return this.target;
    }

    /**
     * ID of target of the like
     */
    @Nullable public String targetId() {
      return this.targetId;
    }

    /**
     * Type of the target
     */
    @Nullable public String targetType() {
      return this.targetType;
    }

    /**
     * Date when like created
     */
    @Nullable public String date() {
      return this.date;
    }

    @Nullable public Play play() {
      return this.play;
    }

    /**
     * Writes the seven fields in array order. Nested `play` is written through its own marshaller,
     * so one call on this object emits the whole play subtree.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField works only because index 1 was built with `forCustomType`.
          // Reordering the array without updating these casts would throw ClassCastException, or
          // would write a value under the wrong field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], target);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], targetId);
          // `targetType` is a plain GraphQL string, so it goes through `writeString` rather than
          // the custom-scalar path used for the ID fields.
          writer.writeString($responseFields[4], targetType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], date);
          // As in Data, a null play is written as a null object, so no marshaller is asked of a
          // missing value.
          writer.writeObject($responseFields[6], play != null ? play.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The text embeds `play`'s own `toString`. The first call therefore builds strings for the
        // whole nested tree, and each nested object caches its own part.
        $toString = "DeletePlayLike{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "target=" + target + ", "
          + "targetId=" + targetId + ", "
          + "targetType=" + targetType + ", "
          + "date=" + date + ", "
          + "play=" + play
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeletePlayLike) {
        DeletePlayLike that = (DeletePlayLike) o;
        // The three required fields are compared directly because the constructor guarantees they
        // are non-null. Each optional field is compared null-aware, and `play` is compared deeply
        // through Play's `equals`.
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.target.equals(that.target)
         && ((this.targetId == null) ? (that.targetId == null) : this.targetId.equals(that.targetId))
         && ((this.targetType == null) ? (that.targetType == null) : this.targetType.equals(that.targetType))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.play == null) ? (that.play == null) : this.play.equals(that.play));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, in declaration order,
      // so the same values in a different order give a different result. Int overflow wraps
      // silently, which is expected here. Null optional fields contribute 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        h ^= target.hashCode();
        h *= 1000003;
        h ^= (targetId == null) ? 0 : targetId.hashCode();
        h *= 1000003;
        h ^= (targetType == null) ? 0 : targetType.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (play == null) ? 0 : play.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads every field in array order, then builds the object. Null checks happen only in the
     * constructor, so a missing required value surfaces there and not during reading.
     */
    public static final class Mapper implements ResponseFieldMapper<DeletePlayLike> {
      final Play.Mapper playFieldMapper = new Play.Mapper();

      @Override
      public DeletePlayLike map(ResponseReader reader) {
        // `readString` yields null if `__typename` is absent, and the constructor then rejects it.
        final String __typename = reader.readString($responseFields[0]);
        final String user = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String target = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String targetId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String targetType = reader.readString($responseFields[4]);
        final String date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        // The play object is handed to the reused `playFieldMapper`. A null play in the response
        // gives a null local, which the constructor accepts.
        final Play play = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Play>() {
          @Override
          public Play read(ResponseReader reader) {
            return playFieldMapper.map(reader);
          }
        });
        // The argument order must follow the constructor's parameter order. Several of them are
        // Strings, so swapping two would still compile but would silently swap their values.
        return new DeletePlayLike(__typename, user, target, targetId, targetType, date, play);
      }
    }
  }

  /**
   * One play entry carrying its id, an optional user and track, and three optional lists (medias,
   * performers, venues), plus scalar details. Only `__typename` and `id` are required.
   */
  public static class Play {
    /**
     * Index map: 0 `__typename`, 1 `id`, 2 `user`, 3 `track`, 4 `medias`, 5 `liked`, 6 `duration`,
     * 7 `set`, 8 `date`, 9 `performers`, 10 `venues`. The three `forList` entries are the ones
     * read and written element by element with a nested object reader or writer.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("track", "track", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("medias", "medias", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("liked", "liked", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("set", "set", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("performers", "performers", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("venues", "venues", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nullable final User user;

    @Nullable final Track track;

    /**
     * May be null when the response holds null for `medias`. When present, its elements keep
     * response order, and `equals` compares them in that order.
     */
    @Nullable final List<Media> medias;

    /**
     * Boxed types let "absent" (null) stay distinct from false or 0; unboxing one of these while
     * null would throw NullPointerException.
     */
    @Nullable final Boolean liked;

    @Nullable final Integer duration;

    /**
     * An ID scalar kept as a String, read through the custom-type path at index 7.
     */
    @Nullable final String set;

    @Nullable final String date;

    @Nullable final List<Performer> performers;

    @Nullable final List<Venue> venues;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Play(@Nonnull String __typename, @Nonnull String id, @Nullable User user,
        @Nullable Track track, @Nullable List<Media> medias, @Nullable Boolean liked,
        @Nullable Integer duration, @Nullable String set, @Nullable String date,
        @Nullable List<Performer> performers, @Nullable List<Venue> venues) {
      // Only `__typename` and `id` are checked; everything else, lists included, may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.user = user;
      this.track = track;
      this.medias = medias;
      this.liked = liked;
      this.duration = duration;
      this.set = set;
      this.date = date;
      this.performers = performers;
      this.venues = venues;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    @Nonnull public String id() {
      return this.id;
    }

    @Nullable public User user() {
      return this.user;
    }

    @Nullable public Track track() {
      return this.track;
    }

    @Nullable public List<Media> medias() {
      return this.medias;
    }

    @Nullable public Boolean liked() {
      return this.liked;
    }

    @Nullable public Integer duration() {
      return this.duration;
    }

    /**
     * ID of the set in which the play occurred
     */
    @Nullable public String set() {
      return this.set;
    }

    @Nullable public String date() {
      return this.date;
    }

    @Nullable public List<Performer> performers() {
      return this.performers;
    }

    @Nullable public List<Venue> venues() {
      return this.venues;
    }

    /**
     * Writes the eleven fields in array order, delegating nested objects and list elements to
     * their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
          writer.writeObject($responseFields[3], track != null ? track.marshaller() : null);
          // Each list element arrives as Object and is cast to Media before its marshaller is
          // used. An element of another type in this list would throw ClassCastException here.
          writer.writeList($responseFields[4], medias, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Media) value).marshaller());
            }
          });
          writer.writeBoolean($responseFields[5], liked);
          writer.writeInt($responseFields[6], duration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], set);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], date);
          // Same pattern as `medias`: each performer is cast and writes itself through its own
          // marshaller.
          writer.writeList($responseFields[9], performers, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Performer) value).marshaller());
            }
          });
          // Venues follow the same per-element cast-and-marshal pattern.
          writer.writeList($responseFields[10], venues, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Venue) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Lists print through List's `toString`, which calls each element's cached `toString`. A
        // null list prints as "null".
        $toString = "Play{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "user=" + user + ", "
          + "track=" + track + ", "
          + "medias=" + medias + ", "
          + "liked=" + liked + ", "
          + "duration=" + duration + ", "
          + "set=" + set + ", "
          + "date=" + date + ", "
          + "performers=" + performers + ", "
          + "venues=" + venues
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Play) {
        Play that = (Play) o;
        // Lists are compared with List's `equals`, which requires the same size and equal elements
        // in the same order. The same items in a different order make two plays unequal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.track == null) ? (that.track == null) : this.track.equals(that.track))
         && ((this.medias == null) ? (that.medias == null) : this.medias.equals(that.medias))
         && ((this.liked == null) ? (that.liked == null) : this.liked.equals(that.liked))
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.set == null) ? (that.set == null) : this.set.equals(that.set))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.performers == null) ? (that.performers == null) : this.performers.equals(that.performers))
         && ((this.venues == null) ? (that.venues == null) : this.venues.equals(that.venues));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // List hashes combine the elements' hashes in order, and each element memoizes its own hash,
      // so a repeated call on an equal tree stays cheap after the first.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (track == null) ? 0 : track.hashCode();
        h *= 1000003;
        h ^= (medias == null) ? 0 : medias.hashCode();
        h *= 1000003;
        h ^= (liked == null) ? 0 : liked.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (set == null) ? 0 : set.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (performers == null) ? 0 : performers.hashCode();
        h *= 1000003;
        h ^= (venues == null) ? 0 : venues.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The five child mappers are created once per Play.Mapper and reused for every list element
     * and every call to `map`.
     */
    public static final class Mapper implements ResponseFieldMapper<Play> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final Track.Mapper trackFieldMapper = new Track.Mapper();

      final Media.Mapper mediaFieldMapper = new Media.Mapper();

      final Performer.Mapper performerFieldMapper = new Performer.Mapper();

      final Venue.Mapper venueFieldMapper = new Venue.Mapper();

      @Override
      public Play map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final Track track = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Track>() {
          @Override
          public Track read(ResponseReader reader) {
            return trackFieldMapper.map(reader);
          }
        });
        // `readList` calls this ListReader once per element. Each call reads one object and passes
        // it to `mediaFieldMapper`, so the result holds one Media per response element in order.
        final List<Media> medias = reader.readList($responseFields[4], new ResponseReader.ListReader<Media>() {
          @Override
          public Media read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Media>() {
              @Override
              public Media read(ResponseReader reader) {
                return mediaFieldMapper.map(reader);
              }
            });
          }
        });
        // `readBoolean` and `readInt` give boxed results, null when the response value is null.
        final Boolean liked = reader.readBoolean($responseFields[5]);
        final Integer duration = reader.readInt($responseFields[6]);
        final String set = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        // Performers are read exactly like medias, but through `performerFieldMapper`.
        final List<Performer> performers = reader.readList($responseFields[9], new ResponseReader.ListReader<Performer>() {
          @Override
          public Performer read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Performer>() {
              @Override
              public Performer read(ResponseReader reader) {
                return performerFieldMapper.map(reader);
              }
            });
          }
        });
        // Venues use the same per-element object reading, through `venueFieldMapper`.
        final List<Venue> venues = reader.readList($responseFields[10], new ResponseReader.ListReader<Venue>() {
          @Override
          public Venue read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Venue>() {
              @Override
              public Venue read(ResponseReader reader) {
                return venueFieldMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow the constructor order. `set` and `date` are both Strings placed next to
        // each other, so swapping them would compile unnoticed.
        return new Play(__typename, id, user, track, medias, liked, duration, set, date, performers, venues);
      }
    }
  }

  /**
   * The user attached to a play: identity, profile details and three counters. Only `__typename`
   * and `id` are required.
   */
  public static class User {
    /**
     * Custom scalars here are `id` (ID), `createdAt` (AWSDATETIME), `image` (AWSURL), `email`
     * (AWSEMAIL) and `phone` (AWSPHONE). All are kept as Strings, while `name` is a plain GraphQL
     * string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isDj", "isDj", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("email", "email", null, true, CustomType.AWSEMAIL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("phone", "phone", null, true, CustomType.AWSPHONE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("subscribersCount", "subscribersCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("subscriptionsCount", "subscriptionsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("playlistsCount", "playlistsCount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nullable final String createdAt;

    @Nullable final String name;

    @Nullable final String image;

    /**
     * Boxed so a missing flag (null) is not mistaken for false.
     */
    @Nullable final Boolean isDj;

    @Nullable final String email;

    @Nullable final String phone;

    /**
     * Each count is an Integer, so null means the server sent no value, which is different from a
     * count of 0.
     */
    @Nullable final Integer subscribersCount;

    @Nullable final Integer subscriptionsCount;

    @Nullable final Integer playlistsCount;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String id, @Nullable String createdAt,
        @Nullable String name, @Nullable String image, @Nullable Boolean isDj,
        @Nullable String email, @Nullable String phone, @Nullable Integer subscribersCount,
        @Nullable Integer subscriptionsCount, @Nullable Integer playlistsCount) {
      // Only type name and id are enforced; a user with every optional field null is valid.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.createdAt = createdAt;
      this.name = name;
      this.image = image;
      this.isDj = isDj;
      this.email = email;
      this.phone = phone;
      this.subscribersCount = subscribersCount;
      this.subscriptionsCount = subscriptionsCount;
      this.playlistsCount = playlistsCount;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    @Nonnull public String id() {
      return this.id;
    }

    @Nullable public String createdAt() {
      return this.createdAt;
    }

    @Nullable public String name() {
      return this.name;
    }

    @Nullable public String image() {
      return this.image;
    }

    @Nullable public Boolean isDj() {
      return this.isDj;
    }

    @Nullable public String email() {
      return this.email;
    }

    @Nullable public String phone() {
      return this.phone;
    }

    @Nullable public Integer subscribersCount() {
      return this.subscribersCount;
    }

    @Nullable public Integer subscriptionsCount() {
      return this.subscriptionsCount;
    }

    /**
     * Number of playlists of a user
     */
    @Nullable public Integer playlistsCount() {
      return this.playlistsCount;
    }

    /**
     * Writes the eleven fields in array order. The custom-scalar ones go through `writeCustom`
     * with the matching CustomTypeField cast.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], createdAt);
          writer.writeString($responseFields[3], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], image);
          writer.writeBoolean($responseFields[5], isDj);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], email);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], phone);
          writer.writeInt($responseFields[8], subscribersCount);
          writer.writeInt($responseFields[9], subscriptionsCount);
          writer.writeInt($responseFields[10], playlistsCount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "createdAt=" + createdAt + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "isDj=" + isDj + ", "
          + "email=" + email + ", "
          + "phone=" + phone + ", "
          + "subscribersCount=" + subscribersCount + ", "
          + "subscriptionsCount=" + subscriptionsCount + ", "
          + "playlistsCount=" + playlistsCount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.isDj == null) ? (that.isDj == null) : this.isDj.equals(that.isDj))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
         && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone))
         && ((this.subscribersCount == null) ? (that.subscribersCount == null) : this.subscribersCount.equals(that.subscribersCount))
         && ((this.subscriptionsCount == null) ? (that.subscriptionsCount == null) : this.subscriptionsCount.equals(that.subscriptionsCount))
         && ((this.playlistsCount == null) ? (that.playlistsCount == null) : this.playlistsCount.equals(that.playlistsCount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-by-1000003-then-XOR scheme as the other classes, across all eleven
      // fields in declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (isDj == null) ? 0 : isDj.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        h *= 1000003;
        h ^= (subscribersCount == null) ? 0 : subscribersCount.hashCode();
        h *= 1000003;
        h ^= (subscriptionsCount == null) ? 0 : subscriptionsCount.hashCode();
        h *= 1000003;
        h ^= (playlistsCount == null) ? 0 : playlistsCount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no child mappers, since User holds only scalar fields.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Boolean isDj = reader.readBoolean($responseFields[5]);
        final String email = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String phone = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final Integer subscribersCount = reader.readInt($responseFields[8]);
        final Integer subscriptionsCount = reader.readInt($responseFields[9]);
        final Integer playlistsCount = reader.readInt($responseFields[10]);
        return new User(__typename, id, createdAt, name, image, isDj, email, phone, subscribersCount, subscriptionsCount, playlistsCount);
      }
    }
  }

  /**
   * A track with required `__typename`, `id` and `name`, an optional artist list, and a set of
   * optional identifier and link strings.
   */
  public static class Track {
    /**
     * Index 4 is the artists list. Apart from `id` and `image`, every entry is a plain string. The
     * streaming-service ids and URLs (indices 6 to 11) and `imageUrl` are read as ordinary
     * Strings, not through the AWSURL custom type that `image` uses.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("artists", "artists", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("isrc", "isrc", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("spotifyId", "spotifyId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("spotifyUrl", "spotifyUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("appleMusicId", "appleMusicId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("appleMusicUrl", "appleMusicUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("deezerId", "deezerId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("deezerUrl", "deezerUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("rawTitle", "rawTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("releaseDate", "releaseDate", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nonnull final String name;

    @Nullable final String image;

    @Nullable final List<Artist> artists;

    @Nullable final String isrc;

    @Nullable final String spotifyId;

    @Nullable final String spotifyUrl;

    @Nullable final String appleMusicId;

    @Nullable final String appleMusicUrl;

    @Nullable final String deezerId;

    @Nullable final String deezerUrl;

    @Nullable final String rawTitle;

    @Nullable final String releaseDate;

    @Nullable final String imageUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Track(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image, @Nullable List<Artist> artists, @Nullable String isrc,
        @Nullable String spotifyId, @Nullable String spotifyUrl, @Nullable String appleMusicId,
        @Nullable String appleMusicUrl, @Nullable String deezerId, @Nullable String deezerUrl,
        @Nullable String rawTitle, @Nullable String releaseDate, @Nullable String imageUrl) {
      // Unlike User, Track requires `name` as well, so a track missing its name fails
      // construction.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.image = image;
      this.artists = artists;
      this.isrc = isrc;
      this.spotifyId = spotifyId;
      this.spotifyUrl = spotifyUrl;
      this.appleMusicId = appleMusicId;
      this.appleMusicUrl = appleMusicUrl;
      this.deezerId = deezerId;
      this.deezerUrl = deezerUrl;
      this.rawTitle = rawTitle;
      this.releaseDate = releaseDate;
      this.imageUrl = imageUrl;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    @Nonnull public String id() {
      return this.id;
    }

    @Nonnull public String name() {
      return this.name;
    }

    @Nullable public String image() {
      return this.image;
    }

    @Nullable public List<Artist> artists() {
      return this.artists;
    }

    @Nullable public String isrc() {
      return this.isrc;
    }

    @Nullable public String spotifyId() {
      return this.spotifyId;
    }

    @Nullable public String spotifyUrl() {
      return this.spotifyUrl;
    }

    @Nullable public String appleMusicId() {
      return this.appleMusicId;
    }

    @Nullable public String appleMusicUrl() {
      return this.appleMusicUrl;
    }

    @Nullable public String deezerId() {
      return this.deezerId;
    }

    @Nullable public String deezerUrl() {
      return this.deezerUrl;
    }

    @Nullable public String rawTitle() {
      return this.rawTitle;
    }

    @Nullable public String releaseDate() {
      return this.releaseDate;
    }

    @Nullable public String imageUrl() {
      return this.imageUrl;
    }

    /**
     * Writes the fifteen fields in array order; `artists` is written element by element with a
     * cast to Artist.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          // An element that is not an Artist would fail the cast with ClassCastException.
          writer.writeList($responseFields[4], artists, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Artist) value).marshaller());
            }
          });
          writer.writeString($responseFields[5], isrc);
          writer.writeString($responseFields[6], spotifyId);
          writer.writeString($responseFields[7], spotifyUrl);
          writer.writeString($responseFields[8], appleMusicId);
          writer.writeString($responseFields[9], appleMusicUrl);
          writer.writeString($responseFields[10], deezerId);
          writer.writeString($responseFields[11], deezerUrl);
          writer.writeString($responseFields[12], rawTitle);
          writer.writeString($responseFields[13], releaseDate);
          writer.writeString($responseFields[14], imageUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Track{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "artists=" + artists + ", "
          + "isrc=" + isrc + ", "
          + "spotifyId=" + spotifyId + ", "
          + "spotifyUrl=" + spotifyUrl + ", "
          + "appleMusicId=" + appleMusicId + ", "
          + "appleMusicUrl=" + appleMusicUrl + ", "
          + "deezerId=" + deezerId + ", "
          + "deezerUrl=" + deezerUrl + ", "
          + "rawTitle=" + rawTitle + ", "
          + "releaseDate=" + releaseDate + ", "
          + "imageUrl=" + imageUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Track) {
        Track that = (Track) o;
        // Three required fields are compared directly; the optional ones, the artist list
        // included, are compared null-aware and order-sensitively.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.artists == null) ? (that.artists == null) : this.artists.equals(that.artists))
         && ((this.isrc == null) ? (that.isrc == null) : this.isrc.equals(that.isrc))
         && ((this.spotifyId == null) ? (that.spotifyId == null) : this.spotifyId.equals(that.spotifyId))
         && ((this.spotifyUrl == null) ? (that.spotifyUrl == null) : this.spotifyUrl.equals(that.spotifyUrl))
         && ((this.appleMusicId == null) ? (that.appleMusicId == null) : this.appleMusicId.equals(that.appleMusicId))
         && ((this.appleMusicUrl == null) ? (that.appleMusicUrl == null) : this.appleMusicUrl.equals(that.appleMusicUrl))
         && ((this.deezerId == null) ? (that.deezerId == null) : this.deezerId.equals(that.deezerId))
         && ((this.deezerUrl == null) ? (that.deezerUrl == null) : this.deezerUrl.equals(that.deezerUrl))
         && ((this.rawTitle == null) ? (that.rawTitle == null) : this.rawTitle.equals(that.rawTitle))
         && ((this.releaseDate == null) ? (that.releaseDate == null) : this.releaseDate.equals(that.releaseDate))
         && ((this.imageUrl == null) ? (that.imageUrl == null) : this.imageUrl.equals(that.imageUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines all fifteen fields in declaration order using the shared 1000003 multiply-and-XOR
      // scheme.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (artists == null) ? 0 : artists.hashCode();
        h *= 1000003;
        h ^= (isrc == null) ? 0 : isrc.hashCode();
        h *= 1000003;
        h ^= (spotifyId == null) ? 0 : spotifyId.hashCode();
        h *= 1000003;
        h ^= (spotifyUrl == null) ? 0 : spotifyUrl.hashCode();
        h *= 1000003;
        h ^= (appleMusicId == null) ? 0 : appleMusicId.hashCode();
        h *= 1000003;
        h ^= (appleMusicUrl == null) ? 0 : appleMusicUrl.hashCode();
        h *= 1000003;
        h ^= (deezerId == null) ? 0 : deezerId.hashCode();
        h *= 1000003;
        h ^= (deezerUrl == null) ? 0 : deezerUrl.hashCode();
        h *= 1000003;
        h ^= (rawTitle == null) ? 0 : rawTitle.hashCode();
        h *= 1000003;
        h ^= (releaseDate == null) ? 0 : releaseDate.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Artist.Mapper, reused for every artist element of every track mapped by this
     * instance.
     */
    public static final class Mapper implements ResponseFieldMapper<Track> {
      final Artist.Mapper artistFieldMapper = new Artist.Mapper();

      @Override
      public Track map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Each element of `artists` is read as an object and mapped by `artistFieldMapper`,
        // keeping response order.
        final List<Artist> artists = reader.readList($responseFields[4], new ResponseReader.ListReader<Artist>() {
          @Override
          public Artist read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Artist>() {
              @Override
              public Artist read(ResponseReader reader) {
                return artistFieldMapper.map(reader);
              }
            });
          }
        });
        final String isrc = reader.readString($responseFields[5]);
        final String spotifyId = reader.readString($responseFields[6]);
        final String spotifyUrl = reader.readString($responseFields[7]);
        final String appleMusicId = reader.readString($responseFields[8]);
        final String appleMusicUrl = reader.readString($responseFields[9]);
        final String deezerId = reader.readString($responseFields[10]);
        final String deezerUrl = reader.readString($responseFields[11]);
        final String rawTitle = reader.readString($responseFields[12]);
        final String releaseDate = reader.readString($responseFields[13]);
        final String imageUrl = reader.readString($responseFields[14]);
        // Thirteen of the fifteen arguments are Strings in a row; swapping any two of them would
        // compile and silently swap the values.
        return new Track(__typename, id, name, image, artists, isrc, spotifyId, spotifyUrl, appleMusicId, appleMusicUrl, deezerId, deezerUrl, rawTitle, releaseDate, imageUrl);
      }
    }
  }

  /**
   * A track's artist. Performer has the same twelve fields in the same order, but it is a distinct
   * class: `equals` checks `instanceof Artist`, so an Artist never equals a Performer holding the
   * same values.
   */
  public static class Artist {
    /**
     * Index map: 0 `__typename`, 1 `id`, 2 `name`, 3 `image`, 4 `subscribed`, 5
     * `subscribersCount`, 6 `setsCount`, 7 `type`, then four link strings at 8 to 11. Only `id`
     * and `image` use the custom-type path.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("subscribed", "subscribed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("subscribersCount", "subscribersCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("setsCount", "setsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("djaymojiUrl", "djaymojiUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("playedItDeezerUrl", "playedItDeezerUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("playedItAppleMusicUrl", "playedItAppleMusicUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("playedItSpotifyUrl", "playedItSpotifyUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nonnull final String name;

    @Nullable final String image;

    @Nullable final Boolean subscribed;

    @Nullable final Integer subscribersCount;

    @Nullable final Integer setsCount;

    @Nullable final String type;

    @Nullable final String djaymojiUrl;

    @Nullable final String playedItDeezerUrl;

    @Nullable final String playedItAppleMusicUrl;

    @Nullable final String playedItSpotifyUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Artist(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image, @Nullable Boolean subscribed, @Nullable Integer subscribersCount,
        @Nullable Integer setsCount, @Nullable String type, @Nullable String djaymojiUrl,
        @Nullable String playedItDeezerUrl, @Nullable String playedItAppleMusicUrl,
        @Nullable String playedItSpotifyUrl) {
      // `__typename`, `id` and `name` are required; a response missing any one of them makes the
      // mapping fail here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.image = image;
      this.subscribed = subscribed;
      this.subscribersCount = subscribersCount;
      this.setsCount = setsCount;
      this.type = type;
      this.djaymojiUrl = djaymojiUrl;
      this.playedItDeezerUrl = playedItDeezerUrl;
      this.playedItAppleMusicUrl = playedItAppleMusicUrl;
      this.playedItSpotifyUrl = playedItSpotifyUrl;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    /**
     * Unique identifier of the artist.
     */
    @Nonnull public String id() {
      return this.id;
    }

    /**
     * The name of the artist
     */
    @Nonnull public String name() {
      return this.name;
    }

    /**
     * The URL to the artist's image.
     */
    @Nullable public String image() {
      return this.image;
    }

    /**
     * true if the artist is subscribed to, otherwise false
     */
    @Nullable public Boolean subscribed() {
      return this.subscribed;
    }

    /**
     * Number of subscribers to this artist
     */
    @Nullable public Integer subscribersCount() {
      return this.subscribersCount;
    }

    /**
     * Number of sets created by this artist
     */
    @Nullable public Integer setsCount() {
      return this.setsCount;
    }

    /**
     * Type of the artist
     */
    @Nullable public String type() {
      return this.type;
    }

    /**
     * URL to artist icon emoji
     */
    @Nullable public String djaymojiUrl() {
      return this.djaymojiUrl;
    }

    /**
     * Playable Deezer url
     */
    @Nullable public String playedItDeezerUrl() {
      return this.playedItDeezerUrl;
    }

    /**
     * Playable Apple Music url
     */
    @Nullable public String playedItAppleMusicUrl() {
      return this.playedItAppleMusicUrl;
    }

    /**
     * Playable Spotify url
     */
    @Nullable public String playedItSpotifyUrl() {
      return this.playedItSpotifyUrl;
    }

    /**
     * Writes the twelve fields in array order, using `writeBoolean`, `writeInt` and `writeString`
     * according to how each entry was declared.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          writer.writeBoolean($responseFields[4], subscribed);
          writer.writeInt($responseFields[5], subscribersCount);
          writer.writeInt($responseFields[6], setsCount);
          writer.writeString($responseFields[7], type);
          writer.writeString($responseFields[8], djaymojiUrl);
          writer.writeString($responseFields[9], playedItDeezerUrl);
          writer.writeString($responseFields[10], playedItAppleMusicUrl);
          writer.writeString($responseFields[11], playedItSpotifyUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Artist{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "subscribed=" + subscribed + ", "
          + "subscribersCount=" + subscribersCount + ", "
          + "setsCount=" + setsCount + ", "
          + "type=" + type + ", "
          + "djaymojiUrl=" + djaymojiUrl + ", "
          + "playedItDeezerUrl=" + playedItDeezerUrl + ", "
          + "playedItAppleMusicUrl=" + playedItAppleMusicUrl + ", "
          + "playedItSpotifyUrl=" + playedItSpotifyUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Artist) {
        Artist that = (Artist) o;
        // Required fields are compared directly, and the nine optional fields null-aware, in the
        // same order as the array.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.subscribed == null) ? (that.subscribed == null) : this.subscribed.equals(that.subscribed))
         && ((this.subscribersCount == null) ? (that.subscribersCount == null) : this.subscribersCount.equals(that.subscribersCount))
         && ((this.setsCount == null) ? (that.setsCount == null) : this.setsCount.equals(that.setsCount))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.djaymojiUrl == null) ? (that.djaymojiUrl == null) : this.djaymojiUrl.equals(that.djaymojiUrl))
         && ((this.playedItDeezerUrl == null) ? (that.playedItDeezerUrl == null) : this.playedItDeezerUrl.equals(that.playedItDeezerUrl))
         && ((this.playedItAppleMusicUrl == null) ? (that.playedItAppleMusicUrl == null) : this.playedItAppleMusicUrl.equals(that.playedItAppleMusicUrl))
         && ((this.playedItSpotifyUrl == null) ? (that.playedItSpotifyUrl == null) : this.playedItSpotifyUrl.equals(that.playedItSpotifyUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the shared multiply-by-1000003-then-XOR scheme across all twelve fields in
      // declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (subscribed == null) ? 0 : subscribed.hashCode();
        h *= 1000003;
        h ^= (subscribersCount == null) ? 0 : subscribersCount.hashCode();
        h *= 1000003;
        h ^= (setsCount == null) ? 0 : setsCount.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (djaymojiUrl == null) ? 0 : djaymojiUrl.hashCode();
        h *= 1000003;
        h ^= (playedItDeezerUrl == null) ? 0 : playedItDeezerUrl.hashCode();
        h *= 1000003;
        h ^= (playedItAppleMusicUrl == null) ? 0 : playedItAppleMusicUrl.hashCode();
        h *= 1000003;
        h ^= (playedItSpotifyUrl == null) ? 0 : playedItSpotifyUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no child mappers; every value is a scalar read by index from `$responseFields`.
     */
    public static final class Mapper implements ResponseFieldMapper<Artist> {
      @Override
      public Artist map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final Boolean subscribed = reader.readBoolean($responseFields[4]);
        final Integer subscribersCount = reader.readInt($responseFields[5]);
        final Integer setsCount = reader.readInt($responseFields[6]);
        final String type = reader.readString($responseFields[7]);
        final String djaymojiUrl = reader.readString($responseFields[8]);
        final String playedItDeezerUrl = reader.readString($responseFields[9]);
        final String playedItAppleMusicUrl = reader.readString($responseFields[10]);
        final String playedItSpotifyUrl = reader.readString($responseFields[11]);
        return new Artist(__typename, id, name, image, subscribed, subscribersCount, setsCount, type, djaymojiUrl, playedItDeezerUrl, playedItAppleMusicUrl, playedItSpotifyUrl);
      }
    }
  }

  /**
   * A media item attached to a play: file location, timing and size details, and a status held as
   * the MediaStatus enum, not as a String.
   */
  public static class Media {
    /**
     * Index 8 (`status`) is declared as a string, so the enum travels as its constant name. Index
     * 10 (`aspectRatio`) is read as a double. `date`, `uri` and `thumbnail` use the AWSDATETIME
     * and AWSURL custom types.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("filePath", "filePath", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("uri", "uri", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("thumbnail", "thumbnail", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalFile", "originalFile", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("aspectRatio", "aspectRatio", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nullable final String type;

    @Nullable final String filePath;

    @Nullable final Integer duration;

    @Nullable final String date;

    @Nullable final String uri;

    @Nullable final String thumbnail;

    /**
     * Null when the response has no status; otherwise one of the MediaStatus constants, converted
     * by name in the Mapper.
     */
    @Nullable final MediaStatus status;

    @Nullable final String originalFile;

    /**
     * Boxed Double, so a missing ratio stays null rather than 0.0.
     */
    @Nullable final Double aspectRatio;

    @Nullable final Integer height;

    @Nullable final Integer width;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Media(@Nonnull String __typename, @Nonnull String id, @Nullable String type,
        @Nullable String filePath, @Nullable Integer duration, @Nullable String date,
        @Nullable String uri, @Nullable String thumbnail, @Nullable MediaStatus status,
        @Nullable String originalFile, @Nullable Double aspectRatio, @Nullable Integer height,
        @Nullable Integer width) {
      // Only type name and id are enforced; every other field, status included, may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.type = type;
      this.filePath = filePath;
      this.duration = duration;
      this.date = date;
      this.uri = uri;
      this.thumbnail = thumbnail;
      this.status = status;
      this.originalFile = originalFile;
      this.aspectRatio = aspectRatio;
      this.height = height;
      this.width = width;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    @Nonnull public String id() {
      return this.id;
    }

    @Nullable public String type() {
      return this.type;
    }

    @Nullable public String filePath() {
      return this.filePath;
    }

    @Nullable public Integer duration() {
      return this.duration;
    }

    @Nullable public String date() {
      return this.date;
    }

    @Nullable public String uri() {
      return this.uri;
    }

    @Nullable public String thumbnail() {
      return this.thumbnail;
    }

    @Nullable public MediaStatus status() {
      return this.status;
    }

    @Nullable public String originalFile() {
      return this.originalFile;
    }

    @Nullable public Double aspectRatio() {
      return this.aspectRatio;
    }

    @Nullable public Integer height() {
      return this.height;
    }

    @Nullable public Integer width() {
      return this.width;
    }

    /**
     * Writes the thirteen fields in array order; `status` is turned back into its constant name,
     * the reverse of the Mapper's conversion.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], type);
          writer.writeString($responseFields[3], filePath);
          writer.writeInt($responseFields[4], duration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], date);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], uri);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], thumbnail);
          // `name()` gives the exact constant name, and `valueOf` in the Mapper accepts that same
          // name, so a write followed by a read returns the same constant.
          writer.writeString($responseFields[8], status != null ? status.name() : null);
          writer.writeString($responseFields[9], originalFile);
          writer.writeDouble($responseFields[10], aspectRatio);
          writer.writeInt($responseFields[11], height);
          writer.writeInt($responseFields[12], width);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Media{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "filePath=" + filePath + ", "
          + "duration=" + duration + ", "
          + "date=" + date + ", "
          + "uri=" + uri + ", "
          + "thumbnail=" + thumbnail + ", "
          + "status=" + status + ", "
          + "originalFile=" + originalFile + ", "
          + "aspectRatio=" + aspectRatio + ", "
          + "height=" + height + ", "
          + "width=" + width
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Media) {
        Media that = (Media) o;
        // `status` is compared with enum `equals`, which is identity. The other optional fields
        // are compared null-aware.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.filePath == null) ? (that.filePath == null) : this.filePath.equals(that.filePath))
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.uri == null) ? (that.uri == null) : this.uri.equals(that.uri))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.originalFile == null) ? (that.originalFile == null) : this.originalFile.equals(that.originalFile))
         && ((this.aspectRatio == null) ? (that.aspectRatio == null) : this.aspectRatio.equals(that.aspectRatio))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the shared hash scheme across all thirteen fields. `status.hashCode()` is the
      // enum's identity hash, so a Media with a status can hash differently from one JVM run to
      // the next, although it stays fixed within a run.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (filePath == null) ? 0 : filePath.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (uri == null) ? 0 : uri.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (originalFile == null) ? 0 : originalFile.hashCode();
        h *= 1000003;
        h ^= (aspectRatio == null) ? 0 : aspectRatio.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the raw values in array order, then converts `status` from text to the enum when
     * constructing the object.
     */
    public static final class Mapper implements ResponseFieldMapper<Media> {
      @Override
      public Media map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String type = reader.readString($responseFields[2]);
        final String filePath = reader.readString($responseFields[3]);
        final Integer duration = reader.readInt($responseFields[4]);
        final String date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String uri = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String thumbnail = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Read first as a plain string; the enum conversion happens in the constructor call below.
        final String status = reader.readString($responseFields[8]);
        final String originalFile = reader.readString($responseFields[9]);
        final Double aspectRatio = reader.readDouble($responseFields[10]);
        final Integer height = reader.readInt($responseFields[11]);
        final Integer width = reader.readInt($responseFields[12]);
        // A null status stays null. Any other text goes through `MediaStatus.valueOf`, which
        // matches constant names exactly and case-sensitively and throws IllegalArgumentException
        // for an unknown name, so the whole response then fails to map.
        return new Media(__typename, id, type, filePath, duration, date, uri, thumbnail, status != null ? MediaStatus.valueOf(status) : null, originalFile, aspectRatio, height, width);
      }
    }
  }

  /**
   * A performer on a play, with the same twelve fields and types as Artist. The two classes never
   * compare equal to each other, because `equals` checks the exact class through `instanceof`.
   */
  public static class Performer {
    /**
     * Same index layout as Artist: 0 `__typename`, 1 `id`, 2 `name`, 3 `image`, 4 `subscribed`, 5
     * `subscribersCount`, 6 `setsCount`, 7 `type`, and 8 to 11 the four link strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("subscribed", "subscribed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("subscribersCount", "subscribersCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("setsCount", "setsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("djaymojiUrl", "djaymojiUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("playedItDeezerUrl", "playedItDeezerUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("playedItAppleMusicUrl", "playedItAppleMusicUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("playedItSpotifyUrl", "playedItSpotifyUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nonnull final String name;

    @Nullable final String image;

    @Nullable final Boolean subscribed;

    @Nullable final Integer subscribersCount;

    @Nullable final Integer setsCount;

    @Nullable final String type;

    @Nullable final String djaymojiUrl;

    @Nullable final String playedItDeezerUrl;

    @Nullable final String playedItAppleMusicUrl;

    @Nullable final String playedItSpotifyUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Performer(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image, @Nullable Boolean subscribed, @Nullable Integer subscribersCount,
        @Nullable Integer setsCount, @Nullable String type, @Nullable String djaymojiUrl,
        @Nullable String playedItDeezerUrl, @Nullable String playedItAppleMusicUrl,
        @Nullable String playedItSpotifyUrl) {
      // Type name, id and name are required and checked here; the rest are stored as given.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.image = image;
      this.subscribed = subscribed;
      this.subscribersCount = subscribersCount;
      this.setsCount = setsCount;
      this.type = type;
      this.djaymojiUrl = djaymojiUrl;
      this.playedItDeezerUrl = playedItDeezerUrl;
      this.playedItAppleMusicUrl = playedItAppleMusicUrl;
      this.playedItSpotifyUrl = playedItSpotifyUrl;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    /**
     * Unique identifier of the artist.
     */
    @Nonnull public String id() {
      return this.id;
    }

    /**
     * The name of the artist
     */
    @Nonnull public String name() {
      return this.name;
    }

    /**
     * The URL to the artist's image.
     */
    @Nullable public String image() {
      return this.image;
    }

    /**
     * true if the artist is subscribed to, otherwise false
     */
    @Nullable public Boolean subscribed() {
      return this.subscribed;
    }

    /**
     * Number of subscribers to this artist
     */
    @Nullable public Integer subscribersCount() {
      return this.subscribersCount;
    }

    /**
     * Number of sets created by this artist
     */
    @Nullable public Integer setsCount() {
      return this.setsCount;
    }

    /**
     * Type of the artist
     */
    @Nullable public String type() {
      return this.type;
    }

    /**
     * URL to artist icon emoji
     */
    @Nullable public String djaymojiUrl() {
      return this.djaymojiUrl;
    }

    /**
     * Playable Deezer url
     */
    @Nullable public String playedItDeezerUrl() {
      return this.playedItDeezerUrl;
    }

    /**
     * Playable Apple Music url
     */
    @Nullable public String playedItAppleMusicUrl() {
      return this.playedItAppleMusicUrl;
    }

    /**
     * Playable Spotify url
     */
    @Nullable public String playedItSpotifyUrl() {
      return this.playedItSpotifyUrl;
    }

    /**
     * Emits the twelve fields in array order; `id` and `image` are cast to CustomTypeField because
     * they were declared with `forCustomType`.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          writer.writeBoolean($responseFields[4], subscribed);
          writer.writeInt($responseFields[5], subscribersCount);
          writer.writeInt($responseFields[6], setsCount);
          writer.writeString($responseFields[7], type);
          writer.writeString($responseFields[8], djaymojiUrl);
          writer.writeString($responseFields[9], playedItDeezerUrl);
          writer.writeString($responseFields[10], playedItAppleMusicUrl);
          writer.writeString($responseFields[11], playedItSpotifyUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Performer{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "subscribed=" + subscribed + ", "
          + "subscribersCount=" + subscribersCount + ", "
          + "setsCount=" + setsCount + ", "
          + "type=" + type + ", "
          + "djaymojiUrl=" + djaymojiUrl + ", "
          + "playedItDeezerUrl=" + playedItDeezerUrl + ", "
          + "playedItAppleMusicUrl=" + playedItAppleMusicUrl + ", "
          + "playedItSpotifyUrl=" + playedItSpotifyUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Performer) {
        Performer that = (Performer) o;
        // Required fields are compared directly and optional ones null-aware, all in array order.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.subscribed == null) ? (that.subscribed == null) : this.subscribed.equals(that.subscribed))
         && ((this.subscribersCount == null) ? (that.subscribersCount == null) : this.subscribersCount.equals(that.subscribersCount))
         && ((this.setsCount == null) ? (that.setsCount == null) : this.setsCount.equals(that.setsCount))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.djaymojiUrl == null) ? (that.djaymojiUrl == null) : this.djaymojiUrl.equals(that.djaymojiUrl))
         && ((this.playedItDeezerUrl == null) ? (that.playedItDeezerUrl == null) : this.playedItDeezerUrl.equals(that.playedItDeezerUrl))
         && ((this.playedItAppleMusicUrl == null) ? (that.playedItAppleMusicUrl == null) : this.playedItAppleMusicUrl.equals(that.playedItAppleMusicUrl))
         && ((this.playedItSpotifyUrl == null) ? (that.playedItSpotifyUrl == null) : this.playedItSpotifyUrl.equals(that.playedItSpotifyUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the shared multiply-and-XOR hash across the twelve fields; null optional fields
      // add 0 after their multiply step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (subscribed == null) ? 0 : subscribed.hashCode();
        h *= 1000003;
        h ^= (subscribersCount == null) ? 0 : subscribersCount.hashCode();
        h *= 1000003;
        h ^= (setsCount == null) ? 0 : setsCount.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (djaymojiUrl == null) ? 0 : djaymojiUrl.hashCode();
        h *= 1000003;
        h ^= (playedItDeezerUrl == null) ? 0 : playedItDeezerUrl.hashCode();
        h *= 1000003;
        h ^= (playedItAppleMusicUrl == null) ? 0 : playedItAppleMusicUrl.hashCode();
        h *= 1000003;
        h ^= (playedItSpotifyUrl == null) ? 0 : playedItSpotifyUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * A scalar-only mapper with no nested state; `map` reads twelve fields and constructs the
     * Performer.
     */
    public static final class Mapper implements ResponseFieldMapper<Performer> {
      @Override
      public Performer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final Boolean subscribed = reader.readBoolean($responseFields[4]);
        final Integer subscribersCount = reader.readInt($responseFields[5]);
        final Integer setsCount = reader.readInt($responseFields[6]);
        final String type = reader.readString($responseFields[7]);
        final String djaymojiUrl = reader.readString($responseFields[8]);
        final String playedItDeezerUrl = reader.readString($responseFields[9]);
        final String playedItAppleMusicUrl = reader.readString($responseFields[10]);
        final String playedItSpotifyUrl = reader.readString($responseFields[11]);
        return new Performer(__typename, id, name, image, subscribed, subscribersCount, setsCount, type, djaymojiUrl, playedItDeezerUrl, playedItAppleMusicUrl, playedItSpotifyUrl);
      }
    }
  }

  /**
   * A venue attached to a play: required type name, id and name, plus an optional image URL.
   */
  public static class Venue {
    /**
     * Index map: 0 `__typename`, 1 `id` (ID), 2 `name`, 3 `image` (AWSURL). Only index 3 is
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, true, CustomType.AWSURL, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nonnull final String name;

    @Nullable final String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Venue(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image) {
      // A venue missing its name fails here, just as one missing its id would.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.image = image;
    }

    @Nonnull public String __typename() {
      return this.__typename;
    }

    /**
     * Unique identifier of the venue.
     */
    @Nonnull public String id() {
      return this.id;
    }

    /**
     * The name of the venue
     */
    @Nonnull public String name() {
      return this.name;
    }

    /**
     * The URL to the image used in venue's page.
     */
    @Nullable public String image() {
      return this.image;
    }

    /**
     * Writes the four fields in array order; indices 1 and 3 go through the custom-type path.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Venue{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Venue) {
        Venue that = (Venue) o;
        // Equal only when type name, id and name all match, and the images are both null or equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The four steps give ((((1000003 ^ t) × 1000003 ^ i) × 1000003 ^ n) × 1000003) ^ m, where
      // t, i and n are the string hashes and m is 0 for a null image. Int multiplication wraps on
      // overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields by index and constructs the Venue, whose constructor checks the three
     * required ones.
     */
    public static final class Mapper implements ResponseFieldMapper<Venue> {
      @Override
      public Venue map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new Venue(__typename, id, name, image);
      }
    }
  }

  /**
   * Holds the one operation variable. Its constructor is package-private, so it is only created by
   * DeletePlayLikeMutation's constructor, which has already rejected null.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String target;

    /**
     * LinkedHashMap keeps keys in insertion order. `transient` excludes the map from Java
     * serialization, so only `target` itself is serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * No null check here; the only caller, DeletePlayLikeMutation's constructor, checks before
     * calling.
     */
    Variables(@Nonnull String target) {
      this.target = target;
      // The key "target" must match `$target` in the document and the variableName in Data's
      // argument map. A different key would leave the variable unset when it is resolved.
      this.valueMap.put("target", target);
    }

    @Nonnull
    public String target() {
      return target;
    }

    /**
     * Returns a read-only view over the same map rather than a copy, so callers cannot add, change
     * or remove variables through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Serializes the variables for the request body by writing `target` as a plain string under
     * the key "target", the same name the document declares.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("target", target);
        }
      };
    }
  }
}
