/*
 * Renders video frames in an OpenGL ES 2.0 view that acts as its own renderer, and passes input on
 * to a HandlerEvent. init picks the renderer. For any decode type other than 1, it also builds a
 * SurfaceTexture-backed Surface whose new frames trigger a redraw. The GL callbacks then size and
 * draw through that renderer. attach and detach let one hard-decode player own the view at a time,
 * guarded by the same lock object that is handed to HandlerEvent. videoSize and the view size
 * decide how input events and orientation are read.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SWDisplay extends GLSurfaceView implements GLSurfaceView.Renderer, SWVideoDisplay {
	private static final String TAG = "SWGLDisplay-j";
	/**
	 * Zero-length array used only as a monitor; the same object is passed to HandlerEvent, so both
	 * sides synchronize on it.
	 */
	private byte[] lock = new byte[0];
	/**
	 * Video frame size used when mapping input events; starts at 720x1280 and is replaced by
	 * isVideoSizeChanged or resetVideoSize.
	 */
	private final Point videoSize = new Point(720, 1280);

	/**
	 * 0 means orientation is inferred from the view size; 1 forces portrait and any other value
	 * means landscape, see isPortrait.
	 */
	private int mOrientation = 0;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private SWDataSource swDataSource;
	private HandlerEvent mHandlerEvent;
	private HandlerThread handlerThread;
	private Surface surface;
	private RendererBase renderer;
	private Context context;
	private int mDecType = 0;
	private int mId = 0;
	/**
	 * Id of the player that owns this display; 0 marks it as free.
	 */
	private int mPlayerId = 0;

	public SWDisplay(Context context) {
		this(context, null);
	}

	/**
	 * The EGL client version must be set before setRenderer. With RENDERMODE_WHEN_DIRTY a frame is
	 * drawn only when requestRender is called, which the frame-available listener in init does.
	 */
	public SWDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setFocusable(true);
		//keep screen on
		setKeepScreenOn(true);
		handlerThread = new HandlerThread("test");
		handlerThread.start();

		// Setup GLSurfaceView info
		//设置上下文 EGL 的版本
		setEGLContextClientVersion(2);

		// Give the renderer to GLSurfaceView
		// 设置 Render 视频渲染
		setRenderer(this);

		// Make sure to ONLY render when dirty! We'll explicitly request a render!
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public boolean attach(int decodeType, int playerId) {
		// Only DECODE_TYPE_HARD (2) can attach; a soft-decode player gets false.
		if (decodeType != SWPlayer.DECODE_TYPE_HARD){
			SWLog.e(TAG, "id:" + playerId + ", attach, not support this decode type:" + decodeType);
			return false;
		}
		synchronized (lock) {
			// First come wins: a second player is refused until the owner detaches. Attaching with
			// playerId 0 returns true but leaves the slot free.
			if (0 == mPlayerId) {
				mPlayerId = playerId;
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean detach(int playerId) {
		synchronized (lock) {
			// Only the current owner can detach; any other id leaves ownership unchanged and
			// returns false.
			if (mPlayerId == playerId) {
				mPlayerId = 0;
				return true;
			} else {
				return false;
			}
		}

	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent growEvent) {
		// In mouse mode the handler sees the event first; if it does not consume it, or no handler
		// is set, the event falls through to the touch path.
		if (Util.isUseMouse()) {
			boolean eventHandle = null != mHandlerEvent
					&& mHandlerEvent.handleMouse(growEvent, videoSize, isPortrait());
			if (eventHandle) {
				return true;
			}
		}
		return onTouchEvent(growEvent);
	}

	public int getDisplayHeight() {
		return viewHeight;
	}

	public int getDisplayWidth() {
		return viewWidth;

	}

	public RendererBase getRenderer() {
		return renderer;
	}

	@Override
	public long getRef() {
		return 0;
	}

	@Override
	public Surface getSurface() {
		return surface;
	}

	@Override
	public void init(int decType, int id) {
		this.mDecType = decType;
		this.mId = id;
		// The renderer is built only once; later calls still overwrite mDecType and mId but keep
		// the existing renderer.
		if (null == renderer) {
			if (decType == 1) {
				renderer = new SWRenderer1(this, id);
			} else {
				renderer = new SWRenderer2(this, id);

				// Frames written into this texture's Surface fire onFrameAvailable, which requests
				// one render; getSurface hands that Surface out.
				SurfaceTexture st = ((SWRenderer2) renderer).createSurfaceTexture();
				st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
					@Override
					public void onFrameAvailable(SurfaceTexture surfaceTexture) {
						// 有视频帧可用的回调
						requestRender();
					}
				});
				surface = new Surface(st);
			}
			// If GL already reported a size before the renderer existed, that size is replayed on
			// the GL thread so the new renderer gets the viewport it missed.
			if (viewWidth != 0 && viewHeight != 0) {
				queueEvent(new Runnable() {
					@Override
					public void run() {
						if (mDecType == 1) {
							renderer.onSurfaceChanged(viewWidth, viewHeight);
						} else {
							renderer.onSurfaceChanged(viewWidth, viewHeight);
						}
					}
				});
			}
			SWLog.i(TAG, "id:" + mId + ", init, vw:" + viewWidth + ", vh:" + viewHeight);
		}
	}

	public boolean isPortrait() {
		if (this.mOrientation == 0) {
			// E.g. a 1080x1920 view gives true and a 1920x1080 view gives false.
			return this.viewWidth < this.viewHeight;
		} else {
			return this.mOrientation == 1;
		}
	}


	@Override
	public boolean isVideoSizeChanged(int width, int height) {
		// Returns true only when the size differs, and stores it; e.g. 720x1280 followed by
		// 1080x1920 returns true, and the same size again returns false.
		if (!videoSize.equals(width, height)) {
			videoSize.set(width, height);
			return true;
		}
		return false;
	}

	/*****  GLSurfaceView.Renderer methods *****/
	@Override
	public void onDrawFrame(GL10 unused) {
		//清空窗口
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// Read once into a local so that release nulling the field between the check and the call
		// cannot cause a null dereference.
		RendererBase current = renderer;
		if (current != null) {
			current.onDrawFrame();
		}
		// After each drawn frame the data source is notified.
		if(swDataSource != null) {
			swDataSource.collectVideoRenderer();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		SWLog.i(TAG, "id:" + mId + ", onSurfaceChanged, width:" + width + ", height:" + height);
		// Stored so init can replay the size to a renderer created later, and so isPortrait can
		// infer orientation.
		viewWidth = width;
		viewHeight = height;
		// 设置视窗
		GLES20.glViewport(0, 0, width, height);
		if (renderer != null) {
			renderer.onSurfaceChanged(width, height);
		}

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		SWLog.i(TAG, "id:" + mId + ", onSurfaceCreated");
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		// With no handler set, touches are not consumed.
		return null != this.mHandlerEvent && mHandlerEvent.handlerTouchEvent(paramMotionEvent, videoSize, isPortrait());
	}

	@Override
	public void release() {
		if (null != mHandlerEvent) {
			mHandlerEvent.release();
			mHandlerEvent = null;
		}
		// The field is nulled so that a later init builds a fresh renderer.
		if (renderer != null) {
			renderer.release();
			renderer = null;
		}
		SWLog.i(TAG, "id:" + mId + ", release");

	}

	@Override
	public void resetVideoSize(int width, int height) {
		videoSize.set(width, height);
	}

	@Override
	public void setKeyEventHandler(final SWKeyEvent keyEvent) {
		synchronized (lock) {
			// Only an SWDataSource is accepted; any other SWKeyEvent is ignored and the previous
			// handler stays. Each accepted call builds a new HandlerEvent.
			if (keyEvent instanceof SWDataSource) {
				swDataSource = (SWDataSource) keyEvent;
				mHandlerEvent = new HandlerEvent(swDataSource, lock, keyEvent, SWDisplay.this);
			}
		}
	}



	@Override
	public void setOrientation(int orientation) {
		this.mOrientation = orientation;
	}



	@Override
	public void pauseOrResume(boolean pause) {

	}


	@Override
	public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener) {

	}


}
