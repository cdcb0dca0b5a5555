// Stand-in for GraphQLCall of the AppSync client runtime (aws-android-sdk-appsync), which no registry serves:
// a prepared operation that is run with enqueue(); its Callback gets the Response or the failure.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public interface GraphQLCall<T> {

  void enqueue(Callback<T> callback);

  abstract class Callback<T> {

    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(ApolloException e);
  }
}
