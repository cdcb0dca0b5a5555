// Stand-in for AmazonS3Client of aws-android-sdk-s3: the served SDK can only reach AWS's S3 hosts, which
// can't be had here. It only carries the credentials provider; the TransferUtility stand-in copies files
// into a local folder instead of calling S3.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;

public class AmazonS3Client {

  private final AWSCredentialsProvider credentialsProvider;

  public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }
}
