// Stand-in for ApolloException of the AppSync client runtime (aws-android-sdk-appsync), which no registry
// serves: the failure handed to GraphQLCall.Callback.onFailure when an operation can't be run at all
// (backend data unreadable, answer not mappable), as opposed to GraphQL errors listed in Response.errors().
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {

  public ApolloException(String message) {
    super(message);
  }

  public ApolloException(String message, Throwable cause) {
    super(message, cause);
  }
}
