/*
 * Base for a capture feature gated by runtime permissions. requestPermissions runs the subclass's
 * prepareRequest, then asks PermissionUtils for the subclass's permissions with this object as the
 * result callback. The result and requestCode together decide whether capture is paused or
 * resumed. onPermissionHandled then reports the outcome to subclasses.
 */
package permission2;

import android.app.Activity;

import permission.PermissionRequester;
import util.PermissionUtils;

public abstract class BasePermissionRequest implements PermissionRequester.PermissionResultCallback {

  public Activity activity;

  public abstract void prepareRequest();

  public MediaCallback callback;
  /**
   * Defaults to -1, under which a granted result neither pauses nor resumes capture;
   * setRequestCode picks 0 to pause or 1 to resume.
   */
  public int requestCode = -1;

  public abstract String[] getRequiredPermissions();

  public abstract void pauseCapture();

  public abstract void resumeCapture();

  public abstract void startCapture();

  public abstract void stopCapture();

  public BasePermissionRequest(Activity activity, MediaCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public int getRequestCode() {
    return requestCode;
  }

  public void requestPermissions() {
    prepareRequest();
    PermissionUtils.requestPermissions(getRequiredPermissions(), this);
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  @Override public void onPermissionResult(String[] permissions, int[] results) {
    boolean granted = PermissionUtils.isAllGranted(permissions, results);
    if (granted) {
      if (requestCode == 0) {
        pauseCapture();
      } else if (requestCode == 1) {
        resumeCapture();
      }
      onPermissionHandled(true);
    } else {
      // A denial pauses capture whatever the request code.
      pauseCapture();
      onPermissionHandled(false);
    }
  }

  /**
   * No-op hook called last in onPermissionResult, which subclasses override to act on the outcome.
   */
  public void onPermissionHandled(boolean granted) {
  }
}
