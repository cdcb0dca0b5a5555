// Stand-in for AWSAppSyncClient of aws-android-sdk-appsync: the client runtime is not served by any registry
// (only aws-android-sdk-appsync-api, used here as is) and the Quarelix AppSync backend can't be had here.
// It runs each operation against LocalBackend, the records of a JSON data file: the file named by the system
// property quarelix.backend.data, else quarelix-backend.json from the classpath (read when build() first runs on
// it: the clients built on the same file then share its records and live state for the process, as the server does).
// Like the real client it reads the variables through the operation's marshaller, makes the Data with the
// operation's responseFieldMapper(), lists GraphQL errors in Response.errors() (that root field null) and
// reports a data file that can't be read or an answer that can't be mapped through onFailure. Callbacks run
// on a background thread. The signed-in user is the access key id of the credentials provider's credentials
// (AnonymousAWSCredentials: a guest).
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.exception.ApolloException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AWSAppSyncClient {

  public static final String DATA_PROPERTY = "quarelix.backend.data";
  static final String DATA_RESOURCE = "/quarelix-backend.json";

  private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "AWSAppSyncClient");
    thread.setDaemon(true);
    return thread;
  });

  /** One backend per data file for the process, as a server keeps its records while the app is closed. */
  private static final Map<String, LocalBackend> BACKENDS = new ConcurrentHashMap<>();

  private final AWSCredentialsProvider credentialsProvider;
  private final LocalBackend backend;
  private final Exception loadFailure;

  private AWSAppSyncClient(Builder builder) {
    credentialsProvider = builder.credentialsProvider;
    Exception failure = null;
    String path = System.getProperty(DATA_PROPERTY);
    boolean ownFile = path != null && !path.isEmpty();
    String source = ownFile ? path : "classpath:" + DATA_RESOURCE;
    LocalBackend loaded = BACKENDS.get(source);
    if (loaded == null) {
      try (InputStream in = ownFile ? new FileInputStream(path) : getClass().getResourceAsStream(DATA_RESOURCE)) {
        if (in == null) {
          throw new IOException("not found");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        loaded = LocalBackend.load(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        BACKENDS.put(source, loaded);
      } catch (Exception e) {
        failure = new IOException("Backend data " + source + " can't be read: " + e.getMessage(), e);
      }
    }
    backend = loaded;
    loadFailure = failure;
  }

  public static Builder builder() {
    return new Builder();
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> OperationCall<T> query(Query<D, T, V> query) {
    return new OperationCall<>(query);
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> OperationCall<T> mutate(Mutation<D, T, V> mutation) {
    return new OperationCall<>(mutation);
  }

  /** For tests: copies of the records of a table (plays, sets, artists, users, likes, subscriptions, trackIds, uploads). */
  public List<Map<String, Object>> records(String table) {
    if (backend == null) {
      throw new IllegalStateException(loadFailure.getMessage(), loadFailure);
    }
    return backend.records(table);
  }

  public static final class Builder {

    private AWSCredentialsProvider credentialsProvider;

    Builder() {
    }

    public Builder context(Context context) {
      return this;
    }

    public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
      return this;
    }

    public Builder credentialsProvider(AWSCredentialsProvider credentialsProvider) {
      this.credentialsProvider = credentialsProvider;
      return this;
    }

    public AWSAppSyncClient build() {
      return new AWSAppSyncClient(this);
    }
  }

  public final class OperationCall<T> implements GraphQLCall<T> {

    private final Operation<?, T, ?> operation;

    OperationCall(Operation<?, T, ?> operation) {
      this.operation = operation;
    }

    public OperationCall<T> responseFetcher(AppSyncResponseFetchers fetcher) {
      return this;
    }

    @Override
    public void enqueue(Callback<T> callback) {
      EXECUTOR.execute(() -> {
        Response<T> response;
        try {
          response = run(operation);
        } catch (ApolloException e) {
          callback.onFailure(e);
          return;
        }
        callback.onResponse(response);
      });
    }
  }

  private <D extends Operation.Data, T> Response<T> run(Operation<D, T, ?> operation) throws ApolloException {
    if (backend == null) {
      throw new ApolloException("Failed to execute http call: " + loadFailure.getMessage(), loadFailure);
    }
    try {
      Map<String, Object> variables = new LinkedHashMap<>();
      operation.variables().marshaller().marshal(new VariablesWriter(variables));
      String user = signedInUser();
      List<Error> errors = new ArrayList<>();
      MapResponseReader root = new MapResponseReader(Collections.emptyMap()) {
        @Override
        Object value(ResponseField field) {
          try {
            return backend.answer(field.fieldName(), arguments(field, variables), user);
          } catch (LocalBackend.GraphQLError e) {
            Map<String, Object> attributes = new LinkedHashMap<>();
            attributes.put("path", Collections.singletonList(field.responseName()));
            errors.add(new Error(e.getMessage(), Collections.emptyList(), attributes));
            return null;
          }
        }
      };
      D data = operation.responseFieldMapper().map(root);
      return Response.<T>builder(operation).data(operation.wrapData(data)).errors(errors).build();
    } catch (IOException | RuntimeException e) {
      throw new ApolloException("Failed to parse http response: " + e, e);
    }
  }

  private String signedInUser() {
    AWSCredentials credentials = credentialsProvider == null ? null : credentialsProvider.getCredentials();
    return credentials == null || credentials instanceof AnonymousAWSCredentials ? null : credentials.getAWSAccessKeyId();
  }

  /** The field's arguments, variables replaced by their values. */
  private static Map<String, Object> arguments(ResponseField field, Map<String, Object> variables) {
    Map<String, Object> arguments = new LinkedHashMap<>();
    if (field.arguments() != null) {
      for (Map.Entry<String, Object> argument : field.arguments().entrySet()) {
        Object value = argument.getValue();
        if (value instanceof Map && "Variable".equals(((Map<?, ?>) value).get("kind"))) {
          value = variables.get(((Map<?, ?>) value).get("variableName"));
        }
        arguments.put(argument.getKey(), value);
      }
    }
    return arguments;
  }

  /** Writes the operation's variables (and input objects) into a map. */
  private static final class VariablesWriter implements InputFieldWriter, InputFieldWriter.ListItemWriter {

    private final Map<String, Object> map;
    private final List<Object> list;

    VariablesWriter(Map<String, Object> map) {
      this.map = map;
      this.list = null;
    }

    VariablesWriter(List<Object> list) {
      this.map = null;
      this.list = list;
    }

    private void put(String name, Object value) {
      if (map != null) {
        map.put(name, value);
      } else {
        list.add(value);
      }
    }

    private static Object object(InputFieldMarshaller marshaller) throws IOException {
      if (marshaller == null) {
        return null;
      }
      Map<String, Object> object = new LinkedHashMap<>();
      marshaller.marshal(new VariablesWriter(object));
      return object;
    }

    @Override public void writeString(String name, String value) { put(name, value); }
    @Override public void writeInt(String name, Integer value) { put(name, value); }
    @Override public void writeLong(String name, Long value) { put(name, value); }
    @Override public void writeDouble(String name, Double value) { put(name, value); }
    @Override public void writeBoolean(String name, Boolean value) { put(name, value); }
    @Override public void writeCustom(String name, ScalarType type, Object value) { put(name, value); }
    @Override public void writeObject(String name, InputFieldMarshaller marshaller) throws IOException { put(name, object(marshaller)); }

    @Override
    public void writeList(String name, ListWriter listWriter) throws IOException {
      List<Object> items = null;
      if (listWriter != null) {
        items = new ArrayList<>();
        listWriter.write(new VariablesWriter(items));
      }
      put(name, items);
    }

    @Override public void writeString(String value) { put(null, value); }
    @Override public void writeInt(Integer value) { put(null, value); }
    @Override public void writeLong(Long value) { put(null, value); }
    @Override public void writeDouble(Double value) { put(null, value); }
    @Override public void writeBoolean(Boolean value) { put(null, value); }
    @Override public void writeCustom(ScalarType type, Object value) { put(null, value); }
    @Override public void writeObject(InputFieldMarshaller marshaller) throws IOException { put(null, object(marshaller)); }
  }
}
