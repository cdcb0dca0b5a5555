/*
 * Defines a GraphQL query that fetches one track by id, together with its artists, and turns the
 * response into immutable value objects. A caller creates the query with a non-null id, either
 * directly or through Builder, and that id is held in Variables, which supplies both the variable
 * map and the request writer. For a response, responseFieldMapper() hands out a Data.Mapper that
 * reads the top-level getTrack object through GetTrack.Mapper, which reads each artists item
 * through Artist.Mapper. In each response class, the static $responseFields array fixes the field
 * order that its Mapper and its marshaller index into. toString and hashCode results are computed
 * once and cached in volatile fields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

/**
 * Apollo query whose raw data and wrapped data are both Data, and whose variables carry only the
 * track id.
 */
public final class GetTrackQuery implements Query<GetTrackQuery.Data, GetTrackQuery.Data, GetTrackQuery.Variables> {
  /**
   * Query text for the request. Each selected field has a matching ResponseField entry in GetTrack
   * or Artist, so a field added here is never read unless it is also added to those arrays,
   * constructors and mappers.
   */
  public static final String OPERATION_DEFINITION = "query GetTrack($id: ID!) {\n"
      + "  getTrack(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    name\n"
      + "    image\n"
      + "    artists {\n"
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
      + "    isrc\n"
      + "    spotifyId\n"
      + "    spotifyUrl\n"
      + "    appleMusicId\n"
      + "    appleMusicUrl\n"
      + "    deezerId\n"
      + "    deezerUrl\n"
      + "    rawTitle\n"
      + "    releaseDate\n"
      + "    imageUrl\n"
      + "  }\n"
      + "}";

  /**
   * Same text as the definition, because the query pulls in no fragments that would need to be
   * appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared OperationName instance whose name matches the operation name written in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTrack";
    }
  };

  /**
   * Set once in the constructor and never reassigned, so variables() returns the same instance for
   * the whole life of the query.
   */
  @Nonnull
  private final GetTrackQuery.Variables variables;

  /**
   * Rejects a null id before any Variables are built, so a query can never exist without its
   * required $id value.
   */
  public GetTrackQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
      variables = new GetTrackQuery.Variables(id);
  }

  @Override public String operationId() {
    // Returns a fixed identifier string for the operation; it is a constant and is not computed
    // from queryDocument() at runtime.
    return "d0fe3d4f6eea24a27df56b611d6904a9b28544ad0424e26ea26b5bc4813e988a";
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public GetTrackQuery.Variables variables() {
    return variables;
  }

  /**
   * Builds a fresh mapper chain on each call: Data.Mapper holds a GetTrack.Mapper, which holds an
   * Artist.Mapper.
   */
  @Override public ResponseFieldMapper<GetTrackQuery.Data> responseFieldMapper() {
    return new GetTrackQuery.Data.Mapper();
  }

  /**
   * Returns its argument unchanged, because the query's wrapped data type is the same Data type
   * the mapper produces.
   */
  @Override
  public GetTrackQuery.Data wrapData(GetTrackQuery.Data data) {
    return data;
  }

  /**
   * Alternative to the constructor; build() applies the same null check on id before it calls the
   * constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the single $id variable, exposed both as a key/value map and as a marshaller that writes
   * the request variables.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String id;

    /**
     * Filled only in the constructor with the single key "id". It is transient, so Java
     * serialization leaves it out, and it is a LinkedHashMap, so iteration follows insertion
     * order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String id) {
      this.id = id;
        // Keeps the map in step with the id field, so valueMap() and marshaller() always report
        // the same value.
        valueMap.put("id", id);
    }

    @Nonnull
    public String id() {
      return id;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove variables, though the view still
     * follows the backing map.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the id under the key "id" as a plain string, although the query declares the variable
     * as ID!.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
            writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Mutable helper for building a query step by step; it is not tied to any query until build() is
   * called.
   */
  public static final class Builder {
    /**
     * Stays null until id(...) is called, so calling build() before that fails the null check.
     */
    @Nonnull
    private String id;

    Builder() {
    }

    /**
     * Stores the value without checking it and returns this for chaining; the null check is
     * deferred to build().
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public GetTrackQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetTrackQuery(id);
    }
  }

  /**
   * Top-level response holder with one nullable field, the result of getTrack(id: $id).
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry describing getTrack. Its argument map binds the argument "id" to the query
     * variable named "id", and the true flag marks the object as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getTrack", "getTrack", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetTrack getTrack;

    /**
     * Lazily built toString result. If two threads race on the first call, each may build the
     * string, but both build the same text.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Separate flag is needed because 0 is a legal hash, so $hashCode alone cannot show whether
     * the hash has been computed yet.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetTrack getTrack) {
      this.getTrack = getTrack;
    }

    @Nullable
    public GetTrack getTrack() {
      return this.getTrack;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the getTrack field when there is no track; otherwise it delegates to
          // the GetTrack's own marshaller.
          writer.writeObject($responseFields[0], getTrack != null ? getTrack.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "getTrack=" + getTrack
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTrackQuery.Data) {
        GetTrackQuery.Data that = (GetTrackQuery.Data) o;
        // Null-safe comparison: two Data objects are equal when both have no track or when their
        // GetTrack values are equal.
        return (this.getTrack == null) ? (that.getTrack == null) : this.getTrack.equals(that.getTrack);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // Same scheme as the other classes: start at 1, multiply by 1000003, then XOR in the field
        // hash. With a null getTrack, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getTrack == null) ? 0 : getTrack.hashCode();
        this.$hashCode = h;
        // The flag is set after the hash is stored; because both are volatile, a thread that sees
        // the flag as true also sees the stored hash.
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrackQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final GetTrack.Mapper getTrackFieldMapper = new GetTrack.Mapper();

      @Override
      public GetTrackQuery.Data map(ResponseReader reader) {
        // Reads getTrack through the shared field descriptor and delegates the object body to
        // GetTrack.Mapper. A null getTrack in the response leaves the local value null, which is
        // allowed because the field is declared nullable.
        final GetTrack getTrack = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetTrack>() {
          @Override
          public GetTrack read(ResponseReader reader) {
            return getTrackFieldMapper.map(reader);
          }
        });
        return new GetTrackQuery.Data(getTrack);
      }
    }
  }

  /**
   * One track from the response: three required fields, two custom-scalar fields, an optional
   * artists list and optional string fields, in that order.
   */
  public static class GetTrack {
    /**
     * Order is a contract. Index 0 to 14 here must match the write order in marshaller() and the
     * read order in Mapper.map. Only the first three entries are non-nullable (false flag); id and
     * image are custom scalars read through CustomType constants, and artists is a list.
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

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String name;

    @Nullable
    final String image;

    /**
     * Null when the response has no artists; otherwise each element is built by Artist.Mapper.
     */
    @Nullable
    final List<Artist> artists;

    @Nullable
    final String isrc;

    @Nullable
    final String spotifyId;

    @Nullable
    final String spotifyUrl;

    @Nullable
    final String appleMusicId;

    @Nullable
    final String appleMusicUrl;

    @Nullable
    final String deezerId;

    @Nullable
    final String deezerUrl;

    @Nullable
    final String rawTitle;

    @Nullable
    final String releaseDate;

    @Nullable
    final String imageUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetTrack(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image, @Nullable List<Artist> artists, @Nullable String isrc,
        @Nullable String spotifyId, @Nullable String spotifyUrl, @Nullable String appleMusicId,
        @Nullable String appleMusicUrl, @Nullable String deezerId, @Nullable String deezerUrl,
        @Nullable String rawTitle, @Nullable String releaseDate, @Nullable String imageUrl) {
      // The three required fields are checked here. Because Mapper.map passes the response values
      // straight through, a response missing any of them fails at this point instead of yielding a
      // partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      // Optional fields are stored as given, with null allowed for each.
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nonnull
    public String name() {
      return this.name;
    }

    @Nullable
    public String image() {
      return this.image;
    }

    @Nullable
    public List<Artist> artists() {
      return this.artists;
    }

    @Nullable
    public String isrc() {
      return this.isrc;
    }

    @Nullable
    public String spotifyId() {
      return this.spotifyId;
    }

    @Nullable
    public String spotifyUrl() {
      return this.spotifyUrl;
    }

    @Nullable
    public String appleMusicId() {
      return this.appleMusicId;
    }

    @Nullable
    public String appleMusicUrl() {
      return this.appleMusicUrl;
    }

    @Nullable
    public String deezerId() {
      return this.deezerId;
    }

    @Nullable
    public String deezerUrl() {
      return this.deezerUrl;
    }

    @Nullable
    public String rawTitle() {
      return this.rawTitle;
    }

    @Nullable
    public String releaseDate() {
      return this.releaseDate;
    }

    @Nullable
    public String imageUrl() {
      return this.imageUrl;
    }

    /**
     * Writes every field with the same $responseFields entry the Mapper reads, so a GetTrack
     * written and then read back yields equal values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-scalar fields are cast to CustomTypeField so the writer can serialize them
          // through the scalar's type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          // Writes artists as a list, handing each element to that Artist's own marshaller; every
          // element is cast to Artist.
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
      if (this.$toString == null) {
        // Built only on the first call and then reused. Fields are final, so the cached text stays
        // accurate for the object's lifetime.
        this.$toString = "GetTrack{"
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
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTrack) {
        GetTrack that = (GetTrack) o;
        // Required fields are compared with equals directly because the constructor guarantees
        // they are non-null. Optional fields treat two nulls as equal, and artists uses
        // List.equals, which compares elements in order through Artist.equals.
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && (this.name.equals(that.name))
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
      if (!this.$hashCodeMemoized) {
        // Folds all 15 fields in declaration order. These are the same fields equals compares, so
        // equal objects get equal hashes; each null contributes 0 to the XOR step.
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
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrack> {
      /**
       * Reused for every artists element this mapper reads.
       */
      final Artist.Mapper artistFieldMapper = new Artist.Mapper();

      @Override
      public GetTrack map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // id and image are read as custom scalars, which is why the descriptors are cast to
        // CustomTypeField; the results are typed as String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // For each list item, readList calls the ListReader, which reads the item as an object and
        // delegates its body to Artist.Mapper.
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
        // The remaining string fields are read in the index order that matches $responseFields and
        // the constructor's parameter order.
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
        // Argument order must match the constructor's parameter order; swapping two same-typed
        // arguments would compile but put values into the wrong fields.
        return new GetTrack(__typename, id, name, image, artists, isrc, spotifyId, spotifyUrl, appleMusicId, appleMusicUrl, deezerId, deezerUrl, rawTitle, releaseDate, imageUrl);
      }
    }
  }

  /**
   * One artist entry inside a track's artists list, with three required fields and nine optional
   * ones.
   */
  public static class Artist {
    /**
     * Twelve entries in constructor order. Index 4 is a Boolean, 5 and 6 are Ints, 1 and 3 are
     * custom scalars, and the rest are strings; only indices 0 to 2 are non-nullable.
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
     * Boxed so that an absent value stays null and is kept apart from false.
     */
    @Nullable
    final Boolean subscribed;

    /**
     * Boxed Integer so that a missing count stays null instead of becoming 0.
     */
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Artist(@Nonnull String __typename, @Nonnull String id, @Nonnull String name,
        @Nullable String image, @Nullable Boolean subscribed, @Nullable Integer subscribersCount,
        @Nullable Integer setsCount, @Nullable String type, @Nullable String djaymojiUrl,
        @Nullable String playedItDeezerUrl, @Nullable String playedItAppleMusicUrl,
        @Nullable String playedItSpotifyUrl) {
      // Same required-field checks as in GetTrack; a response item missing __typename, id or name
      // fails here.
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nonnull
    public String name() {
      return this.name;
    }

    @Nullable
    public String image() {
      return this.image;
    }

    @Nullable
    public Boolean subscribed() {
      return this.subscribed;
    }

    @Nullable
    public Integer subscribersCount() {
      return this.subscribersCount;
    }

    @Nullable
    public Integer setsCount() {
      return this.setsCount;
    }

    @Nullable
    public String type() {
      return this.type;
    }

    @Nullable
    public String djaymojiUrl() {
      return this.djaymojiUrl;
    }

    @Nullable
    public String playedItDeezerUrl() {
      return this.playedItDeezerUrl;
    }

    @Nullable
    public String playedItAppleMusicUrl() {
      return this.playedItAppleMusicUrl;
    }

    @Nullable
    public String playedItSpotifyUrl() {
      return this.playedItSpotifyUrl;
    }

    /**
     * Writes the twelve fields in $responseFields order, with custom-scalar fields cast to
     * CustomTypeField as in GetTrack.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], image);
          // The writer receives the boxed Boolean and Integer values as they are, including null.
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
      if (this.$toString == null) {
        // Built once from all twelve fields and cached, using the same lazy scheme as
        // GetTrack.toString.
        this.$toString = "Artist{"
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
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Artist) {
        Artist that = (Artist) o;
        // Same rule as GetTrack.equals: required fields are compared directly, and optional ones
        // are compared with null counted as equal only to null.
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && (this.name.equals(that.name))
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
      if (!this.$hashCodeMemoized) {
        // Mixes the twelve fields in declaration order with the 1000003 multiply-then-XOR step,
        // matching the fields equals compares.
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
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Holds no state, so one instance can map every item of an artists list.
     */
    public static final class Mapper implements ResponseFieldMapper<Artist> {
      @Override
      public Artist map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Boolean and Int fields are read into boxed types, so an absent value stays null.
        final Boolean subscribed = reader.readBoolean($responseFields[4]);
        final Integer subscribersCount = reader.readInt($responseFields[5]);
        final Integer setsCount = reader.readInt($responseFields[6]);
        final String type = reader.readString($responseFields[7]);
        final String djaymojiUrl = reader.readString($responseFields[8]);
        final String playedItDeezerUrl = reader.readString($responseFields[9]);
        final String playedItAppleMusicUrl = reader.readString($responseFields[10]);
        final String playedItSpotifyUrl = reader.readString($responseFields[11]);
        // Constructor arguments follow the $responseFields index order, 0 through 11.
        return new Artist(__typename, id, name, image, subscribed, subscribersCount, setsCount, type, djaymojiUrl, playedItDeezerUrl, playedItAppleMusicUrl, playedItSpotifyUrl);
      }
    }
  }
}
