// Stand-in for AWSMobileClient of aws-android-sdk-mobile-client: the real one signs in through Amazon Cognito,
// a service that can't be had here. A plain local sign-in service, state in memory for the process:
// signUp registers an email with its password (once), signIn succeeds only with that password,
// federatedSignIn signs in with a provider token, signOut returns to GUEST. The signed-in user's identity id
// is stable ("local:" + a UUID derived from the email, or from the provider and token); null for a guest.
// As the AWSCredentialsProvider handed to the AppSync client, its credentials carry that identity id as
// access key id (AnonymousAWSCredentials for a guest). Callbacks run on a background thread, as the real
// client's do. AWSConfiguration (aws-android-sdk-core) is served and used as is.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.config.AWSConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSMobileClient implements AWSCredentialsProvider {

  private static final AWSMobileClient INSTANCE = new AWSMobileClient();

  private final ExecutorService callbacks = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "AWSMobileClient");
    thread.setDaemon(true);
    return thread;
  });
  private final Map<String, String> passwords = new HashMap<>();
  private Context context;
  private AWSConfiguration configuration;
  private String identityId;

  private AWSMobileClient() {
  }

  public static AWSMobileClient getInstance() {
    return INSTANCE;
  }

  public synchronized void initialize(Context context, Callback<UserStateDetails> callback) {
    if (this.context != context) {
      this.context = context;
      configuration = null;
    }
    UserStateDetails details = currentUserState();
    callbacks.execute(() -> callback.onResult(details));
  }

  public synchronized void signUp(String username, String password, Map<String, String> userAttributes,
      Map<String, String> validationData, Callback<SignUpResult> callback) {
    String email = email(username);
    Exception error = null;
    if (email.isEmpty() || password == null || password.isEmpty()) {
      error = new IllegalArgumentException("An email and a password are required.");
    } else if (passwords.containsKey(email)) {
      error = new IllegalStateException("An account with the given email already exists.");
    } else {
      passwords.put(email, password);
    }
    Exception failure = error;
    callbacks.execute(() -> {
      if (failure != null) {
        callback.onError(failure);
      } else {
        callback.onResult(new SignUpResult(true));
      }
    });
  }

  public synchronized void signIn(String username, String password, Map<String, String> clientMetadata,
      Callback<SignInResult> callback) {
    String email = email(username);
    boolean matches = password != null && password.equals(passwords.get(email));
    if (matches) {
      identityId = stableId("email:" + email);
    }
    callbacks.execute(() -> {
      if (matches) {
        callback.onResult(new SignInResult(SignInState.DONE));
      } else {
        callback.onError(new SecurityException("Incorrect username or password."));
      }
    });
  }

  public synchronized void federatedSignIn(String providerName, String token, Callback<UserStateDetails> callback) {
    boolean valid = providerName != null && token != null && !token.isEmpty();
    if (valid) {
      identityId = stableId(providerName + ":" + token);
    }
    UserStateDetails details = currentUserState();
    callbacks.execute(() -> {
      if (valid) {
        callback.onResult(details);
      } else {
        callback.onError(new IllegalArgumentException("A token of " + providerName + " is required."));
      }
    });
  }

  public synchronized void signOut() {
    identityId = null;
  }

  public synchronized UserStateDetails currentUserState() {
    return new UserStateDetails(identityId != null ? UserState.SIGNED_IN : UserState.GUEST);
  }

  public synchronized String getIdentityId() {
    return identityId;
  }

  /** The app's awsconfiguration.json (res/raw), read by the served AWSConfiguration. */
  public synchronized AWSConfiguration getConfiguration() {
    if (configuration == null && context != null) {
      configuration = new AWSConfiguration(context);
    }
    return configuration;
  }

  @Override
  public synchronized AWSCredentials getCredentials() {
    return identityId != null ? new BasicAWSCredentials(identityId, "local-sign-in") : new AnonymousAWSCredentials();
  }

  @Override
  public void refresh() {
  }

  private static String email(String username) {
    return username == null ? "" : username.trim().toLowerCase(Locale.ROOT);
  }

  private static String stableId(String key) {
    return "local:" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
  }
}
