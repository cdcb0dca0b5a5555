/*
 * Builds and decodes a GraphQL mutation that subscribes to an artist by ID and returns the new
 * subscription record with its artist. The caller creates the operation with a target ID, either
 * directly or through Builder, which wraps the ID in Variables. The client sends QUERY_DOCUMENT
 * with the variables that Variables.marshaller writes. It then decodes the reply through
 * responseFieldMapper: Data.Mapper hands the nested object to AddArtistSubscription.Mapper, which
 * hands its artist object to Artist.Mapper. Each value class keeps a static $responseFields array,
 * and its mapper and marshaller refer to fields by position in that array, so entries, indices and
 * constructor arguments must stay in step.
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

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
public final class AddArtistSubscriptionMutation implements Mutation<AddArtistSubscriptionMutation.Data, AddArtistSubscriptionMutation.Data, AddArtistSubscriptionMutation.Variables> {
  /**
   * Every field selected here must have a matching ResponseField entry, field and constructor
   * argument in the value classes below, or the mappers will not read it. The $target variable
   * name must equal the key that Variables puts in its map.
   */
  public static final String OPERATION_DEFINITION = "mutation AddArtistSubscription($target: ID!) {\n"
      + "  addArtistSubscription(target: $target) {\n"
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
   * Sent as the request text by queryDocument; the mutation uses no fragments, so the query
   * document is the operation definition alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared anonymous instance is enough, because the name is a constant.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AddArtistSubscription";
    }
  };

  /**
   * Fixed at construction, so the same target is sent on every execution of this instance.
   */
  private final AddArtistSubscriptionMutation.Variables variables;

  public AddArtistSubscriptionMutation(@Nonnull String target) {
    // The check runs before Variables is built, so a null target is rejected here rather than when
    // the request is written.
    Utils.checkNotNull(target, "target == null");
    variables = new AddArtistSubscriptionMutation.Variables(target);
  }

  @Override
  public String operationId() {
    // Fixed identifier string for this operation, returned as is and never computed.
    return "3c49c110fedb3eb3d089982cf041a85b78d6433bdf640070dce2a3406e98e27a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the operation's data type and wrapped type are both Data.
   */
  @Override
  public AddArtistSubscriptionMutation.Data wrapData(AddArtistSubscriptionMutation.Data data) {
    return data;
  }

  @Override
  public AddArtistSubscriptionMutation.Variables variables() {
    return variables;
  }

  /**
   * A new mapper is created on each call; each Data.Mapper also makes its own nested mapper.
   */
  @Override
  public ResponseFieldMapper<AddArtistSubscriptionMutation.Data> responseFieldMapper() {
    return new AddArtistSubscriptionMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Builder's constructor is package-private, so outside code builds an operation through this
   * factory or through the public constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until target(...) is called, even though it is marked non-null.
     */
    private @Nonnull String target;

    Builder() {
    }

    /**
     * Returns the same builder so calls can be chained; the value is not checked until build.
     */
    public Builder target(@Nonnull String target) {
      this.target = target;
      return this;
    }

    public AddArtistSubscriptionMutation build() {
      // Guards against build being called before target(...); without it the null would reach the
      // constructor, which repeats the same check.
      Utils.checkNotNull(target, "target == null");
      return new AddArtistSubscriptionMutation(target);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field takes its target argument from the operation variable named target and
     * not from a literal. It is marked nullable, so a reply whose addArtistSubscription is null
     * still produces a Data object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("addArtistSubscription", "addArtistSubscription", new UnmodifiableMapBuilder<String, Object>(1)
        .put("target", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "target")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no subscription object, which the nullable flag above allows.
     */
    final @Nullable AddArtistSubscription addArtistSubscription;

    // memoized result data fields
    private volatile int $hashCode;
    /**
     * Kept apart from $hashCode so that a hash value that happens to be 0 is still recognised as
     * computed.
     */
    private volatile boolean $hashCodeMemoized;
    private volatile String $toString;

    /**
     * No null check, unlike the nested classes, because the only field is nullable.
     */
    public Data(@Nullable AddArtistSubscription addArtistSubscription) {
      this.addArtistSubscription = addArtistSubscription;
    }

    public @Nullable AddArtistSubscription addArtistSubscription() {
      return this.addArtistSubscription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for an absent subscription instead of calling a marshaller, so no nested
          // fields are written in that case.
          writer.writeObject($responseFields[0], addArtistSubscription != null ? addArtistSubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then reused; the fields are final, so the cached text never
      // goes stale.
      if ($toString == null) {
        $toString = "Data{"
          + "addArtistSubscription=" + addArtistSubscription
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
        // Null-aware comparison: two Data objects with null subscriptions are equal, and one null
        // with one non-null is not.
        return ((this.addArtistSubscription == null) ? (that.addArtistSubscription == null) : this.addArtistSubscription.equals(that.addArtistSubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and cached; later calls return $hashCode without reading the fields again.
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a null subscription the result is 1 * 1000003 = 1000003, then XOR 0, so 1000003.
        h *= 1000003;
        h ^= (addArtistSubscription == null) ? 0 : addArtistSubscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless apart from its nested mapper, so one instance can decode several replies one after
     * another.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final AddArtistSubscription.Mapper addArtistSubscriptionFieldMapper = new AddArtistSubscription.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested mapper is only run when the reader descends into the object field; its result
        // becomes the Data's sole field.
        final AddArtistSubscription addArtistSubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AddArtistSubscription>() {
          @Override
          public AddArtistSubscription read(ResponseReader reader) {
            return addArtistSubscriptionFieldMapper.map(reader);
          }
        });
        return new Data(addArtistSubscription);
      }
    }
  }

  /**
   * Immutable record of the created subscription. Its seven fields follow the order of the
   * selection in OPERATION_DEFINITION.
   */
  public static class AddArtistSubscription {
    /**
     * Positions 0 to 6 are used directly by marshaller and Mapper; reordering entries here without
     * changing those indices would put values into the wrong fields. The first three are marked
     * non-nullable, and the rest may be null.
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

    /**
     * The GraphQL __typename requested first in the selection; required, like user and target.
     */
    final @Nonnull String __typename;

    /**
     * user, target and targetId use CustomType.ID but are held as plain Strings, as read by
     * readCustomType.
     */
    final @Nonnull String user;

    final @Nonnull String target;

    final @Nullable String targetId;

    final @Nullable String targetType;

    /**
     * Uses CustomType.AWSDATETIME and is kept as the raw String the reader returns, with no
     * parsing into a date type.
     */
    final @Nullable String date;

    /**
     * Nested artist object; null when the server sends none.
     */
    final @Nullable Artist artist;

    // memoized result data fields
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;
    private volatile String $toString;

    /**
     * Argument order matches the order of $responseFields, which is the order in which Mapper
     * reads them.
     */
    public AddArtistSubscription(@Nonnull String __typename, @Nonnull String user,
        @Nonnull String target, @Nullable String targetId, @Nullable String targetType,
        @Nullable String date, @Nullable Artist artist) {
      // The three fields declared non-nullable are checked here, so a reply missing one of them
      // fails during mapping instead of producing a half-filled object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = Utils.checkNotNull(user, "user == null");
      this.target = Utils.checkNotNull(target, "target == null");
      // Nullable fields are stored without checks.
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

    public @Nullable Artist artist() {
      return this.artist;
    }

    /**
     * Writes the fields back in the same order and with the same field types used by Mapper to
     * read them, so a mapped object can be serialized again.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType built at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], target);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], targetId);
          writer.writeString($responseFields[4], targetType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], date);
          // As in Data, a null artist is written as null instead of asking for a nested
          // marshaller.
          writer.writeObject($responseFields[6], artist != null ? artist.marshaller() : null);
        }
      };
    }

    /**
     * Cached on first call like Data.toString; the artist part uses Artist.toString, which is
     * cached in turn.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AddArtistSubscription{"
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
      if (o instanceof AddArtistSubscription) {
        AddArtistSubscription that = (AddArtistSubscription) o;
        // Non-nullable fields are compared directly, since the constructor ensured they are not
        // null; nullable ones use the null-aware pattern.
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

    /**
     * Each step multiplies the running value by 1000003 and XORs in one field's hash, with a null
     * field adding 0, so field order affects the result.
     */
    @Override
    public int hashCode() {
      // Cached after the first call; the fields are final, so the stored hash stays valid.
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
        h ^= (artist == null) ? 0 : artist.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Owns one Artist.Mapper, reused for the nested artist object of every reply it decodes.
     */
    public static final class Mapper implements ResponseFieldMapper<AddArtistSubscription> {
      final Artist.Mapper artistFieldMapper = new Artist.Mapper();

      @Override
      public AddArtistSubscription map(ResponseReader reader) {
        // Reads go by index in the same order as the constructor arguments; a non-nullable field
        // that arrives null makes the constructor call below fail.
        final String __typename = reader.readString($responseFields[0]);
        final String user = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String target = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String targetId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String targetType = reader.readString($responseFields[4]);
        final String date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        // The nested artist is decoded by artistFieldMapper only when the reader descends into
        // index 6.
        final Artist artist = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Artist>() {
          @Override
          public Artist read(ResponseReader reader) {
            return artistFieldMapper.map(reader);
          }
        });
        // Argument order must match the constructor, since several neighbouring arguments are all
        // Strings and the compiler would not catch a swap.
        return new AddArtistSubscription(__typename, user, target, targetId, targetType, date, artist);
      }
    }
  }

  /**
   * Immutable record of the artist returned inside the subscription, with twelve fields in the
   * order of the artist selection.
   */
  public static class Artist {
    /**
     * Indices 0 to 11 are used by marshaller and Mapper. Only __typename, id and name are
     * non-nullable, and image uses CustomType.AWSURL but is still held as a String.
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

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String name;

    final @Nullable String image;

    /**
     * Boxed Boolean and Integer types let subscribed and both counts stay null when the server
     * leaves them out.
     */
    final @Nullable Boolean subscribed;

    final @Nullable Integer subscribersCount;

    final @Nullable Integer setsCount;

    final @Nullable String type;

    final @Nullable String djaymojiUrl;

    final @Nullable String playedItDeezerUrl;

    final @Nullable String playedItAppleMusicUrl;

    final @Nullable String playedItSpotifyUrl;

    // memoized result data fields
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;
    private volatile String $toString;

    /**
     * Takes the twelve values in $responseFields order; only the first three are checked for null.
     */
    public Artist(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image, @Nullable Boolean subscribed, @Nullable Integer subscribersCount,
        @Nullable Integer setsCount, @Nullable String type, @Nullable String djaymojiUrl,
        @Nullable String playedItDeezerUrl, @Nullable String playedItAppleMusicUrl,
        @Nullable String playedItSpotifyUrl) {
      // A reply with no __typename, id or name for the artist fails here during mapping.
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

    /**
     * Writes every field in index order with the writer method that matches the ResponseField
     * type, mirroring the reads in Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast fits the ID custom field at index 1; the same applies to image at index 3.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          // Boxed values are passed as they are, so a null subscribed or count is handed to the
          // writer as null.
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

    /**
     * Built on the first call and reused afterwards; all twelve fields appear in declaration
     * order.
     */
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
        // The three required fields are compared directly; each optional field counts as equal
        // only when both sides are null or both are equal.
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

    /**
     * Same multiply-by-1000003 and XOR scheme as AddArtistSubscription, over twelve fields.
     */
    @Override
    public int hashCode() {
      // The cached hash is also reused when this Artist's hashCode is folded into its parent's
      // hash.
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
     * Keeps no state, so a single instance is enough for any number of artists.
     */
    public static final class Mapper implements ResponseFieldMapper<Artist> {
      @Override
      public Artist map(ResponseReader reader) {
        // Reads the twelve fields in index order with the reader method that matches each field's
        // type.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // readBoolean and readInt give boxed values, which matches the nullable fields they fill.
        final Boolean subscribed = reader.readBoolean($responseFields[4]);
        final Integer subscribersCount = reader.readInt($responseFields[5]);
        final Integer setsCount = reader.readInt($responseFields[6]);
        final String type = reader.readString($responseFields[7]);
        final String djaymojiUrl = reader.readString($responseFields[8]);
        final String playedItDeezerUrl = reader.readString($responseFields[9]);
        final String playedItAppleMusicUrl = reader.readString($responseFields[10]);
        final String playedItSpotifyUrl = reader.readString($responseFields[11]);
        // Positional construction, so argument order must follow the constructor; many
        // neighbouring arguments are Strings, so a swap would still compile.
        return new Artist(__typename, id, name, image, subscribed, subscribersCount, setsCount, type, djaymojiUrl, playedItDeezerUrl, playedItAppleMusicUrl, playedItSpotifyUrl);
      }
    }
  }

  /**
   * Carries the single target argument of the mutation in two forms: a name-to-value map and a
   * marshaller that writes the request variables.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and marked transient, so it is left out of Java serialization while
     * Variables itself still holds target.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String target;

    /**
     * Package-private, so Variables is only created by the operation's constructor, which has
     * already checked target for null.
     */
    Variables(@Nonnull String target) {
      this.target = target;
      // The key must match the $target variable in OPERATION_DEFINITION and the variableName in
      // Data's argument map.
      this.valueMap.put("target", target);
    }

    public @Nonnull String target() {
      return target;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes target under the same variable name as in valueMap, as a plain string even
          // though the mutation declares the type ID!.
          writer.writeString("target", target);
        }
      };
    }
  }
}
