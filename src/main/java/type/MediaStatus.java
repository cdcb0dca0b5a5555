/*
 * Enumerates four media status values: uploaded, converting, ready and error.
 */
package type;

public enum MediaStatus {
  uploaded,
  converting,
  ready,
  error,
}
