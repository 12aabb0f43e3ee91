/*
 * Receives captured media bytes and volume levels, each tagged with a request code and media type.
 */
package permission2;

public interface MediaCallback {

  void onBytes(int requestCode, int mediaType, byte[] bytes);

  void onVolume(int requestCode, int mediaType, float... volume);
}
