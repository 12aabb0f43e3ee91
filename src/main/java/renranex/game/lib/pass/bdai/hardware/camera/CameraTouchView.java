/*
 * Forwards single-pointer touch events, every down, move and up alike, to the attached preview's
 * focusOnTouch using this view's size; multi-touch and events before setPreview are ignored.
 */
package renranex.game.lib.pass.bdai.hardware.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class CameraTouchView extends View {

    public CameraPreview preview;

    public CameraTouchView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (preview != null && event.getPointerCount() == 1) {
            preview.focusOnTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    public void setPreview(CameraPreview preview) {
        this.preview = preview;
    }
}
