/*
 * Sends a GraphQL mutation that passes one non-null boolean to the server field updateUserIsDj and
 * reads back an eleven-field user object. A caller builds the mutation with the constructor or the
 * Builder, and the isDj value is stored once in Variables. Variables exposes that value both as a
 * read-only map and as a marshaller that writes it. The response is parsed by Data.Mapper, which
 * hands the nested object to UpdateUserIsDj.Mapper. Each type keeps a static $responseFields array
 * that its mapper and its marshaller both read by position, so entry order, the selection set in
 * the operation text and those indexes must stay aligned.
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

public final class UpdateUserIsDjMutation implements Mutation<UpdateUserIsDjMutation.Data, UpdateUserIsDjMutation.Data, UpdateUserIsDjMutation.Variables> {
  /**
   * The operation text sent to the server; its selection set lists the same eleven fields, in the
   * same order, as UpdateUserIsDj.$responseFields, and the $isDj variable name must match the key
   * used by Variables.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateUserIsDj($isDj: Boolean!) {\n"
      + "  updateUserIsDj(isDj: $isDj) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    createdAt\n"
      + "    name\n"
      + "    image\n"
      + "    isDj\n"
      + "    email\n"
      + "    phone\n"
      + "    subscribersCount\n"
      + "    subscriptionsCount\n"
      + "    playlistsCount\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this alias, so the document sent is exactly the operation text with
   * nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, returned by name() for every mutation object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateUserIsDj";
    }
  };

  /**
   * Set only in the constructor, and the Builder also ends in the constructor, so every instance
   * has non-null variables.
   */
  private final UpdateUserIsDjMutation.Variables variables;

  /**
   * Taking a primitive boolean means the value can never be null, which matches the Boolean!
   * declaration in the operation text.
   */
  public UpdateUserIsDjMutation(boolean isDj) {
    variables = new UpdateUserIsDjMutation.Variables(isDj);
  }

  @Override
  public String operationId() {
    // Returns the same fixed identifier for every instance, whatever the isDj value.
    return "eff3808a7d496131c211b59acc92e1d7e26ae0a754c8b869b8fda0d99d884287";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateUserIsDjMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateUserIsDjMutation.Data> responseFieldMapper() {
    return new UpdateUserIsDjMutation.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped type here, so the parsed response is returned as is.
   */
  @Override
  public UpdateUserIsDjMutation.Data wrapData(UpdateUserIsDjMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * If isDj(...) is never called, build() sends false, because a boolean field starts as false;
   * the package-private constructor means callers outside the package go through builder().
   */
  public static final class Builder {
    private boolean isDj;

    Builder() {
    }

    public Builder isDj(boolean isDj) {
      this.isDj = isDj;
      return this;
    }

    /**
     * Can be called more than once; each call creates a new mutation holding the value set at that
     * moment.
     */
    public UpdateUserIsDjMutation build() {
      return new UpdateUserIsDjMutation(isDj);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, and transient leaves it out of Java serialization; it
     * only ever holds the single "isDj" entry put by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final boolean isDj;

    Variables(boolean isDj) {
      this.isDj = isDj;
      // The key must equal the variable name $isDj in OPERATION_DEFINITION and the name written by
      // marshaller(), or the server would not bind the argument.
      this.valueMap.put("isDj", isDj);
    }

    public boolean isDj() {
      return isDj;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variable sent with the request.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes from the final field rather than the map; both were set from the same argument
          // in the constructor, so they always agree.
          writer.writeBoolean("isDj", isDj);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single entry for the root field: its argument map binds argument isDj to the variable
     * isDj, and the true flag marks the field as nullable, so Data may hold null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateUserIsDj", "updateUserIsDj", new UnmodifiableMapBuilder<String, Object>(1)
        .put("isDj", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "isDj")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returned null for updateUserIsDj.
     */
    final UpdateUserIsDjMutation.UpdateUserIsDj updateUserIsDj;

    /**
     * Cached string; volatile makes a value written by one thread visible to others, and a race
     * only computes the same string twice, so no lock is used.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept apart from $hashCode because a real hash can be 0, which therefore cannot mean "not
     * computed yet".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateUserIsDjMutation.UpdateUserIsDj updateUserIsDj) {
      this.updateUserIsDj = updateUserIsDj;
    }

    @Nullable
    public UpdateUserIsDjMutation.UpdateUserIsDj updateUserIsDj() {
      return this.updateUserIsDj;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is passed on as a null marshaller, so the writer records the
          // field as null.
          writer.writeObject($responseFields[0], updateUserIsDj != null ? updateUserIsDj.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards, which is sound because the only field is
      // final.
      if ($toString == null) {
        $toString = "Data{"
          + "updateUserIsDj=" + updateUserIsDj
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateUserIsDjMutation.Data) {
        UpdateUserIsDjMutation.Data that = (UpdateUserIsDjMutation.Data) o;
        // Null-safe: two Data objects that both hold null are equal, consistent with hashCode
        // using 0 for null.
        return ((this.updateUserIsDj == null) ? (that.updateUserIsDj == null) : this.updateUserIsDj.equals(that.updateUserIsDj));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null field the trace is h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003,
      // which is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateUserIsDj == null) ? 0 : updateUserIsDj.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateUserIsDjMutation.Data> {
      /**
       * Created once with the outer mapper and reused for every map call; the nested mapper keeps
       * no state between calls.
       */
      final UpdateUserIsDjMutation.UpdateUserIsDj.Mapper updateUserIsDjFieldMapper = new UpdateUserIsDjMutation.UpdateUserIsDj.Mapper();

      @Override
      public UpdateUserIsDjMutation.Data map(ResponseReader reader) {
        // The anonymous ObjectReader delegates to the nested mapper; because the field is declared
        // nullable, the result may be null and is stored as such.
        final UpdateUserIsDjMutation.UpdateUserIsDj updateUserIsDj = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateUserIsDjMutation.UpdateUserIsDj>() {
          @Override
          public UpdateUserIsDjMutation.UpdateUserIsDj read(ResponseReader reader) {
            return updateUserIsDjFieldMapper.map(reader);
          }
        });
        return new UpdateUserIsDjMutation.Data(updateUserIsDj);
      }
    }
  }

  public static class UpdateUserIsDj {
    /**
     * Eleven entries, indexes 0 to 10, used by position in both Mapper and marshaller(), so a
     * reorder must be made in both. Only __typename and id are marked non-null (false). The custom
     * scalars ID, AWSDATETIME, AWSURL, AWSEMAIL and AWSPHONE are all held as String.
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

    final String __typename;

    final String id;

    /**
     * Kept as the raw String the reader produces; no date parsing happens here.
     */
    final String createdAt;

    final String name;

    final String image;

    /**
     * Boxed so that a null from the server stays null instead of turning into false or 0.
     */
    final Boolean isDj;

    final String email;

    final String phone;

    final Integer subscribersCount;

    final Integer subscriptionsCount;

    final Integer playlistsCount;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and id are checked: null in either makes checkNotNull throw with the given
     * message, and every other argument may be null.
     */
    public UpdateUserIsDj(@Nonnull String __typename, @Nonnull String id, @Nullable String createdAt,
        @Nullable String name, @Nullable String image, @Nullable Boolean isDj, @Nullable String email,
        @Nullable String phone, @Nullable Integer subscribersCount, @Nullable Integer subscriptionsCount,
        @Nullable Integer playlistsCount) {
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nullable
    public String createdAt() {
      return this.createdAt;
    }

    @Nullable
    public String name() {
      return this.name;
    }

    @Nullable
    public String image() {
      return this.image;
    }

    @Nullable
    public Boolean isDj() {
      return this.isDj;
    }

    @Nullable
    public String email() {
      return this.email;
    }

    @Nullable
    public String phone() {
      return this.phone;
    }

    @Nullable
    public Integer subscribersCount() {
      return this.subscribersCount;
    }

    @Nullable
    public Integer subscriptionsCount() {
      return this.subscriptionsCount;
    }

    @Nullable
    public Integer playlistsCount() {
      return this.playlistsCount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom needs a CustomTypeField, and the cast holds only for entries built with
          // forCustomType, which are indexes 1, 2, 4, 6 and 7.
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
      // Built on the first call from all eleven final fields and reused, because none of them can
      // change.
      if ($toString == null) {
        $toString = "UpdateUserIsDj{"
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
      if (o instanceof UpdateUserIsDjMutation.UpdateUserIsDj) {
        UpdateUserIsDjMutation.UpdateUserIsDj that = (UpdateUserIsDjMutation.UpdateUserIsDj) o;
        // __typename and id are compared without null checks, because the constructor rejects null
        // for both.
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
      // Each step multiplies by 1000003 and then xors the next field's hash, so field order
      // changes the result and a null field adds 0. For example, after the first step h = 1000003
      // ^ __typename.hashCode(). Integer overflow wraps silently, which is harmless for a hash.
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

    public static final class Mapper implements ResponseFieldMapper<UpdateUserIsDjMutation.UpdateUserIsDj> {
      @Override
      public UpdateUserIsDjMutation.UpdateUserIsDj map(ResponseReader reader) {
        // Reads each field at the same index the marshaller writes; a null __typename or id from
        // the server makes the constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType is generic, and the assignment makes it return String here, as for the
        // other custom scalars.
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
        return new UpdateUserIsDjMutation.UpdateUserIsDj(__typename, id, createdAt, name, image, isDj, email, phone, subscribersCount, subscriptionsCount, playlistsCount);
      }
    }
  }
}
