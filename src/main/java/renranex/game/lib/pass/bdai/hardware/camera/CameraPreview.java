/*
 * Shows a camera preview and feeds each NV21 preview frame, optionally rotated, into a FrameWorker
 * thread whose results go to sensorCallback. Creating the surface opens the camera given to the
 * constructor, picks the supported size nearest 16:9 and then nearest width 1080, starts preview
 * and starts the worker. Destroying the surface stops preview, releases the camera and stops the
 * worker. previewWidth and previewHeight are static, so every instance reads the size from the
 * latest surfaceCreated. focusOnTouch turns a touch point into focus and metering areas.
 */
package renranex.game.lib.pass.bdai.hardware.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.log.Logger2;
import media.FrameWorker;
import app.media.VideoFrameUtils;

import permission2.ResultCallback;

import status.CameraStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    public int cameraId;
    /**
     * Static, written by setSupportSize and read by onPreviewFrame, so creating another instance's
     * surface changes the size this one uses.
     */
    public static int previewHeight;
    public static int previewWidth;
    public FrameWorker frameWorker = null;
    /**
     * Only 90, 180 and 270 change the frame; any other value passes frames on at the preview size.
     */
    public int rotation = 0;

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    public ResultCallback<byte[]> sensorCallback;
    /**
     * Can be set before or after surfaceCreated, because the worker's callback reads this field on
     * each result.
     */
    public void setSensorDataCallback(ResultCallback callback){
        this.sensorCallback = callback;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters =camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);

            setSupportSize(parameters);
            parameters.setPreviewSize(previewWidth, previewHeight);

            camera.setParameters(parameters);
            camera.setPreviewDisplay(this.surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Rotates only the on-screen image; the bytes given to previewCallback keep sensor
            // orientation, which is why onPreviewFrame applies rotation itself.
            camera.setDisplayOrientation(90);
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Logger2.info("onAutoFocus");
                }
            });
        } catch (Exception e) {
            // Any failure, including an empty size list in setSupportSize, returns before the
            // worker exists, so CameraStatus is not set and onPreviewFrame drops frames while
            // frameWorker is null.
            e.printStackTrace();
            Logger2.debug("exception: " + e);
            return;
        }

        // Sized from the static size chosen above; a null sensorCallback just drops results.
        frameWorker = new FrameWorker(previewWidth, previewHeight, new ResultCallback<byte[]>() {
            @Override
            public void onResult(int code, byte[] data) {
                if(sensorCallback != null){
                    sensorCallback.onResult(code, data);
                }
            }
        });
        frameWorker.start();
        CameraStatus.setState(1);

        Logger2.info("surfaceCreated");
    }

    /**
     * Sorts the supported sizes in place and keeps the first. cameraMinWidth is a target, not a
     * minimum: among 1920x1080, 1280x720 and 1440x1080 the two 16:9 sizes tie on ratio, and 1280
     * is 200 from 1080 against 840, so 1280x720 wins.
     */
    private void setSupportSize(Camera.Parameters param) {
        int cameraMinWidth = 1080;
        float defaultRatio = 1.777777f;
        Logger2.info("设置得宽高: "+cameraMinWidth +"----DefaultRatio:"+defaultRatio);
        //得到所有的预览分辨率
        List<Camera.Size> all = param.getSupportedPreviewSizes();
        Logger2.info("摄像头预览分辨率全部: "+ sizesToString(all));
        //按与 16:9 的接近程度及与目标宽度的差值排序
        sortSizesByRatio(all, cameraMinWidth);
        Logger2.info("bestVideoSize摄像头重排分辨率全部: "+ sizesToString(all));
        //获取到第一个视频大小
        previewWidth = all.get(0).width;
        previewHeight = all.get(0).height;
        Logger2.info("摄像头分辨率全部111: "+previewHeight+"*"+previewWidth);
    }


    /**
     * Orders ascending by distance of width/height from 1.777777, ties broken by distance of width
     * from videoMinWidth; exact float equality holds for sizes of one reduced ratio such as
     * 1920x1080 and 1280x720. The returned 0 carries no result.
     */
    public static int sortSizesByRatio(final List<Camera.Size> sizes, final int videoMinWidth) {
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                final float lhr = ((float) lhs.width)  / ((float) lhs.height);
                final float rhr = ((float) rhs.width)  / ((float) rhs.height);
                new StringBuilder().append("lhr: ").append(lhr).append("--rhr--").append(rhr);
                final float DefaultRatio = 1.777777f;
                if (Math.abs(lhr - DefaultRatio) > Math.abs(rhr - DefaultRatio)) {
                    return 1;
                } else if (Math.abs(lhr - DefaultRatio) == Math.abs(rhr - DefaultRatio)) {
                    if (Math.abs(lhs.width - videoMinWidth) > Math.abs(rhs.width - videoMinWidth)) {
                        return 1;
                    } else if (Math.abs(lhs.width - videoMinWidth) == Math.abs(rhs.width - videoMinWidth)) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }

        });
        return 0;
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Cleared before stopping so no further frame reaches the worker.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (frameWorker != null) {
            // Waits at most 2000 ms for the worker to end, then releases it either way; failures
            // in both steps are only printed.
            frameWorker.requestStop();
            try {
                frameWorker.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                frameWorker.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            frameWorker = null;
        }

        Logger2.info("surfaceDestroyed");
    }

    // 按旋转角度处理预览帧后交给 frameWorker
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (frameWorker != null) {
                // A new buffer is allocated per frame; NV21 takes width*height*3/2 bytes,
                // 1,382,400 for 1280x720.
                byte[] rotationData = new byte[data.length];
                byte[] processData = data;
                int width = previewWidth;
                int height = previewHeight;

                switch (rotation) {
                    case 90:
                        VideoFrameUtils.flipYuv420Horizontal(rotationData, data, previewWidth, previewHeight);
                        processData = rotationData;
                        // For 90 and 270 the dimensions passed to the worker are swapped; 180
                        // keeps them.
                        width = previewHeight;
                        height = previewWidth;
                        break;
                    case 180:
                        VideoFrameUtils.rotateYuv420Clockwise(rotationData, data, previewWidth, previewHeight);
                        processData = rotationData;
                        break;
                    case 270:
                        VideoFrameUtils.rotateYuv420CounterClockwise(rotationData, data, previewWidth, previewHeight);
                        processData = rotationData;
                        width = previewHeight;
                        height = previewWidth;
                        break;
                    default:

                }

                frameWorker.setSize(width, height);
                frameWorker.prepare();
                frameWorker.offerFrame(processData);
            }
        }
    };

    /**
     * Limits x to [min, max]: clamp(1150, -1000, 1000) gives 1000.
     */
    public static int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    // 将触摸点换算为相机坐标系 [-1000, 1000] 中的区域
    public static Rect calculateFocusRect(float x, float y, float coefficient, int width, int height) {
        // The side is 300 units times coefficient, and each axis maps linearly from view pixels to
        // -1000..1000. In a 1080x1920 view, a touch at (540, 480) with coefficient 1.0 gives
        // centre (0, -500) and rect (-150, -650, 150, -350); edges clamp separately, so at x = 0
        // the rect spans -1000 to -850.
        int areaSize = Float.valueOf(300.0f * coefficient).intValue();
        int left = (int) ((x / width * 2000.0f) - 1000.0f);
        int top = (int) ((y / height * 2000.0f) - 1000.0f);
        int halfAreaSize = areaSize / 2;
        RectF rectF = new RectF(clamp(left - halfAreaSize, -1000, 1000), clamp(top - halfAreaSize, -1000, 1000), clamp(left + halfAreaSize, -1000, 1000), clamp(top + halfAreaSize, -1000, 1000));
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Field initializers run after super(context), so the holder exists when the constructor body
     * registers the callback.
     */
    public final SurfaceHolder surfaceHolder = getHolder();
    public CameraPreview(Context context, int cameraId) {
        super(context);
        surfaceHolder.addCallback(this);
        this.cameraId = cameraId;
    }

    public void focusOnTouch(View view, MotionEvent event) {
        if(camera == null) return;
        int width = view.getWidth();
        int height = view.getHeight();
        // Focus uses coefficient 1.0 (side 300) and metering 1.5 (side 450), both centred on the
        // touch in the view's own axes.
        Rect rect = calculateFocusRect(event.getX(), event.getY(), 1.0f, width, height);
        Rect rect2 = calculateFocusRect(event.getX(), event.getY(), 1.5f, width, height);
        camera.cancelAutoFocus();
        final Camera.Parameters parameters = camera.getParameters();
        // Areas are set only when the device supports at least one; 800 is the weight on
        // Camera.Area's 1..1000 scale.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> arrayList = new ArrayList<>();
            arrayList.add(new Camera.Area(rect, 800));
            parameters.setFocusAreas(arrayList);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> arrayList2 = new ArrayList<>();
            arrayList2.add(new Camera.Area(rect2, 800));
            parameters.setMeteringAreas(arrayList2);
        }
        // Saved so the callback can restore the previous focus mode once the autofocus finishes.
        final String focusMode = parameters.getFocusMode();
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean z, Camera camera) {
                // Runs when this autofocus completes, successful or not, and reapplies the mode
                // saved before switching to FOCUS_MODE_AUTO.
                Camera.Parameters parameters2 = camera.getParameters();
                parameters2.setFocusMode(focusMode);
                camera.setParameters(parameters2);
            }
        });
    }

    /**
     * Joins sizes with a comma and newline, each like "1280x720---:1.7777778"; this class uses it
     * only for logging.
     */
    public static String sizesToString(final Iterable<Camera.Size> sizes) {
        final StringBuilder sb = new StringBuilder();
        for (final Camera.Size size : sizes) {
            if (sb.length() != 0) {
                sb.append(",\n");
            }
            sb.append(size.width).append('x').append(size.height);
            sb.append("---:"+((float)size.width/size.height));
        }
        return sb.toString();
    }


}
