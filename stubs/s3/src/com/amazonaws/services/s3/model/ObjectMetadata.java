// Stand-in for ObjectMetadata of aws-android-sdk-s3 (the served SDK needs AWS's S3 hosts, which can't be
// had here): the content type given with an upload.
package com.amazonaws.services.s3.model;

/**
 * Only the content type. The SDK's class also holds content length and user metadata.
 */
public class ObjectMetadata {

  private String contentType;

  public String getContentType() {
    return contentType;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }
}
