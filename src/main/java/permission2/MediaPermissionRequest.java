/*
 * Requests audio, camera and storage permissions and runs a RecorderThread that reports data back
 * through onResult. onResult forwards each chunk to the MediaCallback and to CaptureTracker.
 * startCapture and stopCapture mark the recorder's start and end, and both notify CaptureTracker.
 */
package permission2;

import android.Manifest;
import android.app.Activity;

import capture.CaptureTracker;
import recorder.RecorderThread;

public class MediaPermissionRequest extends BasePermissionRequest implements ResultCallback<byte[]> {

  /**
   * Assigned only in startCapture, so pauseCapture and resumeCapture need startCapture to have run
   * first; stopCapture tolerates null.
   */
  public RecorderThread recorder;

  public MediaPermissionRequest(Activity activity,
      MediaCallback callback) {
    super(activity, callback);
  }

  @Override public void prepareRequest() {
  }

  @Override public String[] getRequiredPermissions() {
    return new String[] {
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
  }

  @Override public void pauseCapture() {
    recorder.pauseRecording();
  }

  @Override public void resumeCapture() {
    recorder.resumeRecording();
  }

  @Override public void startCapture() {
    CaptureTracker.onStart(2);
    recorder =
        new RecorderThread(this);
    recorder.start();
  }

  @Override public void stopCapture() {
    if (recorder != null) {
      recorder.stopRecording();
    }
    CaptureTracker.onStop(2);
  }

  @Override public void onResult(int resultType, byte[] result) {
    if (callback != null) {
      // Forwards with the fixed request code 211, not the base class's requestCode field.
      callback.onBytes(211, resultType, result);
    }
    CaptureTracker.onData(2, result);
  }

  @Override public void onPermissionHandled(boolean granted) {
  }
}
