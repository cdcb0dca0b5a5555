/*
 * Builds a GraphQL mutation that takes one required ID variable, target, and decodes its reply
 * into immutable value objects: the deleted subscription record and an optional nested artist. A
 * caller creates the operation through the constructor or the Builder, and both store target in a
 * Variables object whose marshaller writes it as the input field. responseFieldMapper hands back a
 * Data.Mapper, which reads the top-level field through DeleteArtistSubscription.Mapper, which in
 * turn reads artist through Artist.Mapper. Each response class keeps a static $responseFields
 * array whose indices are shared by its mapper and its marshaller, so the array, the read order
 * and the write order must stay aligned. Response objects cache their toString and hashCode
 * results lazily.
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

public final class DeleteArtistSubscriptionMutation implements Mutation<DeleteArtistSubscriptionMutation.Data, DeleteArtistSubscriptionMutation.Data, DeleteArtistSubscriptionMutation.Variables> {
  /**
   * The selection set in this text must match the $responseFields arrays below field for field; a
   * field added here but not to the matching array, mapper, constructor and marshaller is fetched
   * but never read into an object.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteArtistSubscription($target: ID!) {\n"
      + "  deleteArtistSubscription(target: $target) {\n"
      + "    __typename\n"
      + "    user\n"
      + "    target\n"
      + "    targetId\n"
      + "    targetType\n"
      + "    date\n"
      + "    artist {\n"
      + "      __typename\n"
      + "      id\n"
      + "      name\n"
      + "      image\n"
      + "      subscribed\n"
      + "      subscribersCount\n"
      + "      setsCount\n"
      + "      type\n"
      + "      djaymojiUrl\n"
      + "      playedItDeezerUrl\n"
      + "      playedItAppleMusicUrl\n"
      + "      playedItSpotifyUrl\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The document text holds only this one operation and no fragment definitions, so the full
   * document is the operation definition itself.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance; the returned name matches the operation name written in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteArtistSubscription";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object
   * for a given operation.
   */
  private final DeleteArtistSubscriptionMutation.Variables variables;

  /**
   * Rejects a null target before any Variables object is built; an empty string passes this check
   * and is sent as is.
   */
  public DeleteArtistSubscriptionMutation(@Nonnull String target) {
    Utils.checkNotNull(target, "target == null");
    variables = new DeleteArtistSubscriptionMutation.Variables(target);
  }

  @Override
  public String operationId() {
    // Returns the same constant for every instance, whatever target was given, so it does not vary
    // with the variables.
    return "90cf5ff0425b60d5261de922e4773b3a56969e68c7a8d170342020150a936e87";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeleteArtistSubscriptionMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteArtistSubscriptionMutation.Data> responseFieldMapper() {
    // A fresh mapper is created on each call, and it carries its own nested mapper instances for
    // the child objects.
    return new DeleteArtistSubscriptionMutation.Data.Mapper();
  }

  @Override
  public DeleteArtistSubscriptionMutation.Data wrapData(DeleteArtistSubscriptionMutation.Data data) {
    // The raw data type and the wrapped type are the same class here, so wrapping is the identity.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * target starts as null despite its annotation, and target(null) is accepted; a missing or null
   * value is only caught when build() runs. Calling target twice keeps the last value.
   */
  public static final class Builder {
    @Nonnull
    private String target;

    Builder() {
    }

    public Builder target(@Nonnull String target) {
      this.target = target;
      return this;
    }

    /**
     * Checks before delegating, and the constructor repeats the same null check, so either path
     * fails the same way on null.
     */
    public DeleteArtistSubscriptionMutation build() {
      Utils.checkNotNull(target, "target == null");
      return new DeleteArtistSubscriptionMutation(target);
    }
  }

  /**
   * Holds target twice: in a field for the accessor and the input marshaller, and in an
   * insertion-ordered map for valueMap(). The map is transient, so Java serialization skips it
   * while the field is kept.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String target;

    Variables(@Nonnull String target) {
      this.target = target;
      // The key must equal the $target variable name in OPERATION_DEFINITION and the variableName
      // entry in Data.$responseFields, or the argument will not bind.
      this.valueMap.put("target", target);
    }

    @Nonnull
    public String target() {
      return target;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map rather than a copy; no code here changes the map after
      // the constructor fills it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value with writeString even though the GraphQL type is ID!, so the ID
          // travels as a plain string.
          writer.writeString("target", target);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single entry describes the top-level field, and its argument map says that the target
     * argument is bound to the variable named target rather than to a literal. The true flag marks
     * the field as nullable, and index 0 is the one read by Mapper and written by marshaller().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteArtistSubscription", "deleteArtistSubscription", new UnmodifiableMapBuilder<String, Object>(1)
        .put("target", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "target")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the server returns null for the field, so callers must check before reading
     * the record.
     */
    @Nullable
    final DeleteArtistSubscriptionMutation.DeleteArtistSubscription deleteArtistSubscription;

    public Data(@Nullable DeleteArtistSubscriptionMutation.DeleteArtistSubscription deleteArtistSubscription) {
      this.deleteArtistSubscription = deleteArtistSubscription;
    }

    public @Nullable DeleteArtistSubscriptionMutation.DeleteArtistSubscription deleteArtistSubscription() {
      return this.deleteArtistSubscription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child results in a null marshaller being passed, so the field is written as
          // null rather than skipped.
          writer.writeObject($responseFields[0], deleteArtistSubscription != null ? deleteArtistSubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use and then reused; since every field is final, two threads racing here
      // build equal strings, and the volatile write makes the result visible to other threads.
      if ($toString == null) {
        $toString = "Data{"
          + "deleteArtistSubscription=" + deleteArtistSubscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteArtistSubscriptionMutation.Data) {
        DeleteArtistSubscriptionMutation.Data that = (DeleteArtistSubscriptionMutation.Data) o;
        // Null-aware comparison: two Data objects with null children are equal, and a null child
        // never equals a non-null one.
        return ((this.deleteArtistSubscription == null) ? (that.deleteArtistSubscription == null) : this.deleteArtistSubscription.equals(that.deleteArtistSubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is written after $hashCode, and both are volatile, so a thread that sees the flag
      // as true also sees the stored hash. With a null child, h is 1 times 1000003 XOR 0, which is
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteArtistSubscription == null) ? 0 : deleteArtistSubscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Cached text, built lazily by toString.
     */
    private volatile String $toString;

    /**
     * Cached hash value, only meaningful once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Guards $hashCode, because 0 is a legal hash value and cannot itself mark an empty cache.
     */
    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<DeleteArtistSubscriptionMutation.Data> {
      /**
       * One child mapper is created per Data.Mapper and reused for every map call.
       */
      final DeleteArtistSubscriptionMutation.DeleteArtistSubscription.Mapper deleteArtistSubscriptionFieldMapper = new DeleteArtistSubscriptionMutation.DeleteArtistSubscription.Mapper();

      @Override
      public DeleteArtistSubscriptionMutation.Data map(ResponseReader reader) {
        // The ObjectReader callback hands the nested reader to the child mapper, so the child
        // object is parsed with its own $responseFields array.
        final DeleteArtistSubscriptionMutation.DeleteArtistSubscription deleteArtistSubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteArtistSubscriptionMutation.DeleteArtistSubscription>() {
          @Override
          public DeleteArtistSubscriptionMutation.DeleteArtistSubscription read(ResponseReader reader) {
            return deleteArtistSubscriptionFieldMapper.map(reader);
          }
        });
        return new DeleteArtistSubscriptionMutation.Data(deleteArtistSubscription);
      }
    }
  }

  public static class DeleteArtistSubscription {
    /**
     * Index order here is the order the Mapper reads and the marshaller writes. The boolean
     * argument marks nullability: the first three entries are required, and the rest may be null.
     * ID and AWSDATETIME values are read as custom types but held as Strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("user", "user", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("target", "target", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("targetId", "targetId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("targetType", "targetType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("artist", "artist", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String user;

    @Nonnull
    final String target;

    @Nullable
    final String targetId;

    @Nullable
    final String targetType;

    @Nullable
    final String date;

    @Nullable
    final DeleteArtistSubscriptionMutation.Artist artist;

    public DeleteArtistSubscription(@Nonnull String __typename, @Nonnull String user, @Nonnull String target, @Nullable String targetId, @Nullable String targetType, @Nullable String date, @Nullable DeleteArtistSubscriptionMutation.Artist artist) {
      // The three required values are checked at construction, so a reply that lacks user or
      // target fails inside the mapper instead of producing a half-filled object; the four
      // optional values are stored as given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.target = Utils.checkNotNull(target, "target == null");
      this.targetId = targetId;
      this.targetType = targetType;
      this.date = date;
      this.artist = artist;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String user() {
      return this.user;
    }

    public @Nonnull String target() {
      return this.target;
    }

    public @Nullable String targetId() {
      return this.targetId;
    }

    public @Nullable String targetType() {
      return this.targetType;
    }

    public @Nullable String date() {
      return this.date;
    }

    public @Nullable DeleteArtistSubscriptionMutation.Artist artist() {
      return this.artist;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid because forCustomType built these entries; moving a plain forString
          // entry to this index would make the cast fail at runtime.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], target);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], targetId);
          writer.writeString($responseFields[4], targetType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], date);
          // Hands the nested artist its own marshaller, or writes null when there is no artist.
          writer.writeObject($responseFields[6], artist != null ? artist.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeleteArtistSubscription{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "target=" + target + ", "
          + "targetId=" + targetId + ", "
          + "targetType=" + targetType + ", "
          + "date=" + date + ", "
          + "artist=" + artist
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteArtistSubscriptionMutation.DeleteArtistSubscription) {
        DeleteArtistSubscriptionMutation.DeleteArtistSubscription that = (DeleteArtistSubscriptionMutation.DeleteArtistSubscription) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null; optional fields use null-aware comparison.
        return this.__typename.equals(that.__typename)
         && this.user.equals(that.user)
         && this.target.equals(that.target)
         && ((this.targetId == null) ? (that.targetId == null) : this.targetId.equals(that.targetId))
         && ((this.targetType == null) ? (that.targetType == null) : this.targetType.equals(that.targetType))
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.artist == null) ? (that.artist == null) : this.artist.equals(that.artist));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field in declaration order first multiplies the running value by 1000003 and then
      // XORs in its own hash, with a null field adding 0. Reordering the steps changes the
      // resulting values, but equal objects still hash alike.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.user.hashCode();
        h *= 1000003;
        h ^= this.target.hashCode();
        h *= 1000003;
        h ^= (targetId == null) ? 0 : targetId.hashCode();
        h *= 1000003;
        h ^= (targetType == null) ? 0 : targetType.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (artist == null) ? 0 : artist.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<DeleteArtistSubscriptionMutation.DeleteArtistSubscription> {
      /**
       * One Artist.Mapper is created per DeleteArtistSubscription.Mapper and reused for every map
       * call.
       */
      final DeleteArtistSubscriptionMutation.Artist.Mapper artistFieldMapper = new DeleteArtistSubscriptionMutation.Artist.Mapper();

      @Override
      public DeleteArtistSubscriptionMutation.DeleteArtistSubscription map(ResponseReader reader) {
        // Reads follow the indices of $responseFields; each reader method must match how its entry
        // was built, with readCustomType only for the forCustomType entries.
        final String __typename = reader.readString($responseFields[0]);
        final String user = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String target = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String targetId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String targetType = reader.readString($responseFields[4]);
        final String date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final DeleteArtistSubscriptionMutation.Artist artist = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<DeleteArtistSubscriptionMutation.Artist>() {
          @Override
          public DeleteArtistSubscriptionMutation.Artist read(ResponseReader reader) {
            return artistFieldMapper.map(reader);
          }
        });
        // The constructor enforces the non-null rule for __typename, user and target, so a missing
        // required value fails here.
        return new DeleteArtistSubscriptionMutation.DeleteArtistSubscription(__typename, user, target, targetId, targetType, date, artist);
      }
    }
  }

  public static class Artist {
    /**
     * Twelve entries: __typename, id and name are marked non-null, and all the others are
     * nullable. id and image go through custom-type reading and are held as Strings.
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

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String name;

    @Nullable
    final String image;

    /**
     * Boxed types let a null value mean the field was absent, kept apart from false or 0.
     */
    @Nullable
    final Boolean subscribed;

    @Nullable
    final Integer subscribersCount;

    @Nullable
    final Integer setsCount;

    @Nullable
    final String type;

    @Nullable
    final String djaymojiUrl;

    @Nullable
    final String playedItDeezerUrl;

    @Nullable
    final String playedItAppleMusicUrl;

    @Nullable
    final String playedItSpotifyUrl;

    public Artist(@Nonnull String __typename, @Nonnull String id, @Nonnull String name, @Nullable String image, @Nullable Boolean subscribed, @Nullable Integer subscribersCount, @Nullable Integer setsCount, @Nullable String type, @Nullable String djaymojiUrl, @Nullable String playedItDeezerUrl, @Nullable String playedItAppleMusicUrl, @Nullable String playedItSpotifyUrl) {
      // Only these three values are checked; the nine optional ones are stored as given, null
      // included.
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

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String name() {
      return this.name;
    }

    public @Nullable String image() {
      return this.image;
    }

    public @Nullable Boolean subscribed() {
      return this.subscribed;
    }

    public @Nullable Integer subscribersCount() {
      return this.subscribersCount;
    }

    public @Nullable Integer setsCount() {
      return this.setsCount;
    }

    public @Nullable String type() {
      return this.type;
    }

    public @Nullable String djaymojiUrl() {
      return this.djaymojiUrl;
    }

    public @Nullable String playedItDeezerUrl() {
      return this.playedItDeezerUrl;
    }

    public @Nullable String playedItAppleMusicUrl() {
      return this.playedItAppleMusicUrl;
    }

    public @Nullable String playedItSpotifyUrl() {
      return this.playedItSpotifyUrl;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          // The boxed values are passed through as they are, so a null subscribed or count is
          // written as null rather than false or 0.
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
      if (o instanceof DeleteArtistSubscriptionMutation.Artist) {
        DeleteArtistSubscriptionMutation.Artist that = (DeleteArtistSubscriptionMutation.Artist) o;
        // Compares every one of the twelve fields: the three required ones directly and the rest
        // null-aware, matching the fields hashed in hashCode.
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
      // Uses the same multiply-then-XOR steps as the other classes over all twelve fields in
      // declaration order, with a null field adding 0; the volatile flag is set last so the stored
      // value is visible first.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<DeleteArtistSubscriptionMutation.Artist> {
      @Override
      public DeleteArtistSubscriptionMutation.Artist map(ResponseReader reader) {
        // Reads the fields in index order with the reader method that matches each entry: strings,
        // custom types, a Boolean and Integers.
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
        // Argument order must match the constructor signature exactly; every parameter except
        // subscribed and the two counts is a String, so a swap among the strings would compile but
        // put values in the wrong fields.
        return new DeleteArtistSubscriptionMutation.Artist(__typename, id, name, image, subscribed, subscribersCount, setsCount, type, djaymojiUrl, playedItDeezerUrl, playedItAppleMusicUrl, playedItSpotifyUrl);
      }
    }
  }
}
