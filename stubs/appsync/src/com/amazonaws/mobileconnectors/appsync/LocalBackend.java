// Part of the stand-in for AWSAppSyncClient (aws-android-sdk-appsync, not served; the Quarelix AppSync
// backend can't be had here): the backend itself. It holds the records of a JSON data file (plays, sets,
// artists, users) and the live state of this run (likes, subscriptions, track IDs, uploads), and computes
// the answer of each root field the app asks for, as maps and lists shaped like the GraphQL answer.
package com.amazonaws.mobileconnectors.appsync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class LocalBackend {

  /** A GraphQL error: listed in Response.errors(), its root field answering null. */
  static final class GraphQLError extends Exception {
    GraphQLError(String message) {
      super(message);
    }
  }

  private static final String[] RECORD_TABLES = {"plays", "sets", "artists", "users"};
  private static final String[] LIVE_TABLES = {"likes", "subscriptions", "trackIds", "uploads"};

  private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
  private final Map<String, Map<String, Map<String, Object>>> index = new HashMap<>();
  /** nextTokens are only valid for the backend that issued them. */
  private final String epoch = UUID.randomUUID().toString().substring(0, 8);

  static LocalBackend load(String json) throws JSONException {
    JSONObject root = new JSONObject(json);
    LocalBackend backend = new LocalBackend();
    for (String name : RECORD_TABLES) {
      JSONArray array = root.optJSONArray(name);
      List<Map<String, Object>> records = new ArrayList<>();
      Map<String, Map<String, Object>> byId = new HashMap<>();
      for (int i = 0; array != null && i < array.length(); i++) {
        Map<String, Object> record = MapResponseReader.asMap(toJava(array.getJSONObject(i)));
        Object id = record.get("id");
        if (!(id instanceof String) || byId.put((String) id, record) != null) {
          throw new IllegalArgumentException(name + "[" + i + "]: missing or repeated id");
        }
        records.add(record);
      }
      backend.tables.put(name, records);
      backend.index.put(name, byId);
    }
    for (String name : LIVE_TABLES) {
      backend.tables.put(name, new ArrayList<>());
    }
    backend.checkReferences();
    return backend;
  }

  private void checkReferences() {
    for (Map<String, Object> play : tables.get("plays")) {
      checkIds(play, play.get("performers"), "artists");
      checkIds(play, play.get("user") == null ? null : List.of(play.get("user")), "users");
      if (play.get("track") != null) {
        checkIds(play, MapResponseReader.asMap(play.get("track")).get("artists"), "artists");
      }
    }
    for (Map<String, Object> set : tables.get("sets")) {
      checkIds(set, set.get("performers"), "artists");
      checkIds(set, set.get("plays"), "plays");
    }
  }

  private void checkIds(Map<String, Object> owner, Object references, String table) {
    for (Object reference : references == null ? List.of() : (List<?>) references) {
      if (reference instanceof String && !index.get(table).containsKey(reference)) {
        throw new IllegalArgumentException(owner.get("id") + " refers to " + reference + ", not in " + table);
      }
    }
  }

  private static Object toJava(Object json) throws JSONException {
    if (json instanceof JSONObject) {
      JSONObject object = (JSONObject) json;
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, toJava(object.get(key)));
      }
      return map;
    }
    if (json instanceof JSONArray) {
      JSONArray array = (JSONArray) json;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(toJava(array.get(i)));
      }
      return list;
    }
    return json == JSONObject.NULL ? null : json;
  }

  /** Copies of a table's records (for tests reading what was recorded). */
  synchronized List<Map<String, Object>> records(String table) {
    List<Map<String, Object>> records = tables.get(table);
    if (records == null) {
      throw new IllegalArgumentException("no table " + table);
    }
    List<Map<String, Object>> copy = new ArrayList<>();
    for (Map<String, Object> record : records) {
      copy.add(new LinkedHashMap<>(record));
    }
    return copy;
  }

  /** The answer of a root field; user is the signed-in user's id, null for a guest. */
  synchronized Object answer(String field, Map<String, Object> args, String user) throws GraphQLError {
    switch (field) {
      case "getPlaysFeed":
        return page("plays", tables.get("plays"), args, user);
      case "searchPlays":
        return page("plays", search("plays", args), args, user);
      case "getPlay":
        return play(find("plays", args.get("id")), user);
      case "getLikedPlays": {
        String liker = signedIn(user, field);
        List<Map<String, Object>> liked = new ArrayList<>();
        for (Map<String, Object> like : tables.get("likes")) {
          if (like.get("user").equals(liker)) {
            liked.add(0, index.get("plays").get(like.get("target"))); // the last liked first
          }
        }
        return page("plays", liked, args, user);
      }
      case "getDjaysPlays":
        return page("plays", performedBy("plays", find("artists", args.get("id"))), args, user);
      case "getSet":
        return set(find("sets", args.get("id")), user);
      case "getSetsFeed":
        return page("sets", tables.get("sets"), args, user);
      case "searchSets":
        return page("sets", search("sets", args), args, user);
      case "getArtistSets":
        return page("sets", performedBy("sets", find("artists", args.get("id"))), args, user);
      case "getDjays":
        return page("artists", tables.get("artists"), args, user);
      case "searchDjays":
        return page("artists", search("artists", args), args, user);
      case "getArtist":
        return artist(find("artists", args.get("id")), user);
      case "addPlayLike":
      case "deletePlayLike":
        return relation(field, "likes", "PlayLike", "play", find("plays", args.get("target")), signedIn(user, field));
      case "addArtistSubscription":
      case "deleteArtistSubscription":
        return relation(field, "subscriptions", "ArtistSubscription", "artist", find("artists", args.get("target")),
            signedIn(user, field));
      case "addUserTrackID": {
        Map<String, Object> trackId = new LinkedHashMap<>();
        trackId.put("play", find("plays", args.get("play")).get("id"));
        trackId.put("user", user == null ? "guest" : user);
        trackId.put("track", args.get("track"));
        trackId.put("createdAt", now());
        tables.get("trackIds").add(trackId);
        return typed("UserTrackID", trackId);
      }
      case "addUserUpload": {
        String uploader = signedIn(user, field);
        if (args.get("input") == null) {
          throw new GraphQLError("addUserUpload needs an input");
        }
        Map<String, Object> upload = new LinkedHashMap<>();
        upload.put("id", UUID.randomUUID().toString());
        upload.put("user", uploader);
        upload.putAll(MapResponseReader.asMap(args.get("input")));
        upload.put("uploadDate", now());
        tables.get("uploads").add(upload);
        return typed("UserUpload", upload);
      }
      case "hello": {
        Map<String, Object> record = index.get("users").get(signedIn(user, field));
        if (record == null) { // first hello: registers the user
          record = new LinkedHashMap<>();
          record.put("id", user);
          record.put("createdAt", now());
          record.put("platform", args.get("platform"));
          tables.get("users").add(record);
          index.get("users").put(user, record);
        }
        return user(record);
      }
      default:
        throw new GraphQLError("Validation error: field '" + field + "' is not served by this backend");
    }
  }

  private static String signedIn(String user, String field) throws GraphQLError {
    if (user == null) {
      throw new GraphQLError("Not Authorized to access " + field + ": sign in first");
    }
    return user;
  }

  private Map<String, Object> find(String table, Object id) throws GraphQLError {
    Map<String, Object> record = index.get(table).get(id);
    if (record == null) {
      throw new GraphQLError("No " + table.substring(0, table.length() - 1) + " with id '" + id + "'");
    }
    return record;
  }

  /** addX / deleteX of a like or subscription of the user to a target record. */
  private Map<String, Object> relation(String field, String table, String typename, String targetKey,
      Map<String, Object> target, String user) throws GraphQLError {
    Map<String, Object> relation = live(table, user, target.get("id"));
    if (field.startsWith("add") && relation == null) {
      relation = new LinkedHashMap<>();
      relation.put("user", user);
      relation.put("target", target.get("id"));
      relation.put("targetId", target.get("id"));
      relation.put("targetType", targetKey.equals("play") ? "Play" : "Artist");
      relation.put("date", now());
      tables.get(table).add(relation);
    } else if (field.startsWith("delete")) {
      if (relation == null) {
        throw new GraphQLError("No " + typename + " of '" + target.get("id") + "' by " + user);
      }
      tables.get(table).remove(relation);
    }
    Map<String, Object> answer = typed(typename, relation);
    answer.put(targetKey, targetKey.equals("play") ? play(target, user) : artist(target, user));
    return answer;
  }

  private Map<String, Object> live(String table, String user, Object target) {
    for (Map<String, Object> record : tables.get(table)) {
      if (record.get("user").equals(user) && record.get("target").equals(target)) {
        return record;
      }
    }
    return null;
  }

  private int count(String table, String key, Object value) {
    int count = 0;
    for (Map<String, Object> record : tables.get(table)) {
      if (value.equals(record.get(key))) {
        count++;
      }
    }
    return count;
  }

  // Paging: nextToken is an opaque token for the offset of the next page.

  private Map<String, Object> page(String key, List<Map<String, Object>> records, Map<String, Object> args,
      String user) throws GraphQLError {
    int offset = 0;
    Object token = args.get("nextToken");
    if (token != null) {
      String decoded;
      try {
        decoded = new String(Base64.getUrlDecoder().decode(token.toString()), StandardCharsets.UTF_8);
      } catch (IllegalArgumentException e) {
        decoded = "";
      }
      String[] parts = decoded.split(":");
      if (parts.length != 2 || !parts[0].equals(epoch) || !parts[1].matches("\\d{1,9}")
          || Integer.parseInt(parts[1]) > records.size()) {
        throw new GraphQLError("Invalid nextToken");
      }
      offset = Integer.parseInt(parts[1]);
    }
    Object limit = args.get("limit");
    if (limit != null && ((Number) limit).intValue() < 1) {
      throw new GraphQLError("limit must be at least 1");
    }
    int end = limit == null ? records.size() : Math.min(records.size(), offset + ((Number) limit).intValue());
    List<Object> items = new ArrayList<>();
    for (Map<String, Object> record : records.subList(offset, end)) {
      items.add(key.equals("plays") ? play(record, user) : key.equals("sets") ? set(record, user) : artist(record, user));
    }
    Map<String, Object> page = new LinkedHashMap<>();
    page.put("__typename", Character.toUpperCase(key.charAt(0)) + key.substring(1) + "Connection");
    page.put(key, items);
    page.put("nextToken", end < records.size()
        ? Base64.getUrlEncoder().encodeToString((epoch + ":" + end).getBytes(StandardCharsets.UTF_8)) : null);
    return page;
  }

  // Search: case-insensitive substring of the names (play: track, performers, venues; set, artist: name).

  private List<Map<String, Object>> search(String table, Map<String, Object> args) {
    String search = String.valueOf(args.get("search")).toLowerCase(Locale.ROOT);
    List<Map<String, Object>> found = new ArrayList<>();
    for (Map<String, Object> record : tables.get(table)) {
      List<Object> names = new ArrayList<>();
      names.add(record.get("name"));
      if (table.equals("plays")) {
        Object track = record.get("track");
        names.add(track == null ? null : MapResponseReader.asMap(track).get("name"));
        for (Object performer : list(record.get("performers"))) {
          names.add(artistRecord(performer).get("name"));
        }
        for (Object venue : list(record.get("venues"))) {
          names.add(MapResponseReader.asMap(venue).get("name"));
        }
      }
      for (Object name : names) {
        if (name != null && name.toString().toLowerCase(Locale.ROOT).contains(search)) {
          found.add(record);
          break;
        }
      }
    }
    return found;
  }

  private List<Map<String, Object>> performedBy(String table, Map<String, Object> artist) {
    List<Map<String, Object>> found = new ArrayList<>();
    for (Map<String, Object> record : tables.get(table)) {
      if (performs(record, artist.get("id"))) {
        found.add(record);
      }
    }
    return found;
  }

  private boolean performs(Map<String, Object> record, Object artistId) {
    for (Object performer : list(record.get("performers"))) {
      if (artistRecord(performer).get("id").equals(artistId)) {
        return true;
      }
    }
    return false;
  }

  // Answers: the record's fields, its type name, its references resolved and the computed fields.

  private Map<String, Object> play(Map<String, Object> record, String user) {
    Map<String, Object> play = typed("Play", record);
    Object track = record.get("track");
    if (track != null) {
      Map<String, Object> answer = typed("Track", MapResponseReader.asMap(track));
      answer.put("artists", artists(answer.get("artists"), user));
      play.put("track", answer);
    }
    play.put("medias", typedList("Media", record.get("medias")));
    play.put("venues", typedList("Venue", record.get("venues")));
    play.put("performers", artists(record.get("performers"), user));
    play.put("user", record.get("user") == null ? null : user(index.get("users").get(record.get("user"))));
    play.put("liked", user != null && live("likes", user, record.get("id")) != null);
    return play;
  }

  private Map<String, Object> set(Map<String, Object> record, String user) {
    Map<String, Object> set = typed("PlaysSet", record);
    set.put("performers", artists(record.get("performers"), user));
    set.put("venues", typedList("Venue", record.get("venues")));
    List<Object> plays = new ArrayList<>();
    int identified = 0;
    for (Object id : list(record.get("plays"))) {
      Map<String, Object> play = index.get("plays").get(id);
      plays.add(play(play, user));
      identified += play.get("track") != null ? 1 : 0;
    }
    set.put("plays", plays);
    set.put("totalTracksCount", plays.size());
    set.put("identifiedTracksCount", identified);
    return set;
  }

  private Map<String, Object> artist(Map<String, Object> record, String user) {
    Map<String, Object> artist = typed("Artist", record);
    Object id = record.get("id");
    artist.put("subscribed", user != null && live("subscriptions", user, id) != null);
    artist.put("subscribersCount", number(record.get("subscribersCount")) + count("subscriptions", "target", id));
    int sets = 0;
    for (Map<String, Object> set : tables.get("sets")) {
      sets += performs(set, id) ? 1 : 0;
    }
    artist.put("setsCount", sets);
    return artist;
  }

  private Map<String, Object> user(Map<String, Object> record) {
    Map<String, Object> user = typed("User", record);
    user.put("subscriptionsCount", number(record.get("subscriptionsCount")) + count("subscriptions", "user", record.get("id")));
    return user;
  }

  private List<Object> artists(Object references, String user) {
    if (references == null) {
      return null;
    }
    List<Object> artists = new ArrayList<>();
    for (Object reference : list(references)) {
      artists.add(artist(artistRecord(reference), user));
    }
    return artists;
  }

  /** An artist given by id (artists table) or embedded. */
  private Map<String, Object> artistRecord(Object reference) {
    return reference instanceof String ? index.get("artists").get(reference) : MapResponseReader.asMap(reference);
  }

  private static List<Object> typedList(String typename, Object records) {
    if (records == null) {
      return null;
    }
    List<Object> typed = new ArrayList<>();
    for (Object record : list(records)) {
      typed.add(typed(typename, MapResponseReader.asMap(record)));
    }
    return typed;
  }

  private static Map<String, Object> typed(String typename, Map<String, Object> record) {
    Map<String, Object> answer = new LinkedHashMap<>(record);
    answer.put("__typename", typename);
    return answer;
  }

  private static List<?> list(Object value) {
    return value == null ? List.of() : (List<?>) value;
  }

  private static int number(Object value) {
    return value == null ? 0 : ((Number) value).intValue();
  }

  private static String now() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date());
  }
}
