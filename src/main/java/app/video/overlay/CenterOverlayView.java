package app.video.overlay;

/**
 * 视频播放器上层视图控制组件
 */
public class CenterOverlayView extends OverlayView {

}
