// Part of the stand-in for AWSAppSyncClient (aws-android-sdk-appsync, not served): the ResponseReader that
// the generated operations' responseFieldMapper() read their Data from. It reads an answer made of maps,
// lists and plain values (as a JSON answer would be), by each field's response name.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MapResponseReader implements ResponseReader {

  private final Map<String, Object> map;

  MapResponseReader(Map<String, Object> map) {
    this.map = map;
  }

  /** The answer's value for a field. */
  Object value(ResponseField field) {
    return map.get(field.responseName());
  }

  @Override
  public String readString(ResponseField field) {
    Object value = value(field);
    return value == null ? null : value.toString();
  }

  @Override
  public Integer readInt(ResponseField field) {
    Object value = value(field);
    return value == null ? null : ((Number) value).intValue();
  }

  @Override
  public Long readLong(ResponseField field) {
    Object value = value(field);
    return value == null ? null : ((Number) value).longValue();
  }

  @Override
  public Double readDouble(ResponseField field) {
    Object value = value(field);
    return value == null ? null : ((Number) value).doubleValue();
  }

  @Override
  public Boolean readBoolean(ResponseField field) {
    return (Boolean) value(field);
  }

  @Override
  public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
    Object value = value(field);
    return value == null ? null : objectReader.read(new MapResponseReader(asMap(value)));
  }

  @Override
  public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
    return list(value(field), listReader);
  }

  @Override
  public <T> T readCustomType(ResponseField.CustomTypeField field) {
    return custom(value(field), field.scalarType());
  }

  @Override
  public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
    // The field argument is ignored here and the type name is always read from the "__typename"
    // key, unlike the Apollo runtime's reader, which reads it under the field's own response name,
    // so an aliased type-name field gives null here.
    Object typename = map.get("__typename");
    return typename == null ? null : conditionalTypeReader.read(typename.toString(), this);
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> asMap(Object value) {
    return (Map<String, Object>) value;
  }

  @SuppressWarnings("unchecked")
  static <T> T custom(Object value, ScalarType scalarType) {
    if (value != null && scalarType.javaType() == String.class) {
      value = value.toString();
    }
    return (T) value;
  }

  static <T> List<T> list(Object value, ListReader<T> listReader) {
    if (value == null) {
      return null;
    }
    List<T> result = new ArrayList<>();
    for (Object item : (List<?>) value) {
      result.add(item == null ? null : listReader.read(new ItemReader(item)));
    }
    return result;
  }

  private static final class ItemReader implements ListItemReader {

    private final Object item;

    ItemReader(Object item) {
      this.item = item;
    }

    @Override
    public String readString() {
      return item.toString();
    }

    @Override
    public Integer readInt() {
      return ((Number) item).intValue();
    }

    @Override
    public Long readLong() {
      return ((Number) item).longValue();
    }

    @Override
    public Double readDouble() {
      return ((Number) item).doubleValue();
    }

    @Override
    public Boolean readBoolean() {
      return (Boolean) item;
    }

    @Override
    public <T> T readCustomType(ScalarType scalarType) {
      return custom(item, scalarType);
    }

    @Override
    public <T> T readObject(ObjectReader<T> objectReader) {
      return objectReader.read(new MapResponseReader(asMap(item)));
    }

    @Override
    public <T> List<T> readList(ListReader<T> listReader) {
      return list(item, listReader);
    }
  }
}
