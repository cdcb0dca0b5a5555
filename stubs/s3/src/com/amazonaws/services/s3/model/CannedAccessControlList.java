// Stand-in for CannedAccessControlList of aws-android-sdk-s3 (the served SDK needs AWS's S3 hosts, which
// can't be had here): the access given to an uploaded object. The local bucket folder ignores it.
package com.amazonaws.services.s3.model;

/**
 * Only PublicRead. The SDK's enum also has Private, PublicReadWrite and others.
 */
public enum CannedAccessControlList {
  PublicRead
}
