package game.session;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.yd.yunapp.gameboxlib.GamePadKey;
import com.yd.yunapp.gameboxlib.impl.model.GameQualityInfo;

import java.util.List;
import java.util.Map;

/**
 * 游戏会话核心抽象
 * 
 * <p>封装了游戏会话的基本生命周期和操作，包括：
 * <ul>
 *   <li>会话启动和销毁</li>
 *   <li>视频显示</li>
 *   <li>用户输入处理</li>
 *   <li>音频控制</li>
 *   <li>质量设置管理</li>
 *   <li>事件回调处理</li>
 * </ul>
 */
public abstract class GameSession {

    /**
     * 启动游戏会话
     */
    public abstract void start2();

    /**
     * 停止游戏会话
     */
    public abstract void stop2();

    /**
     * 释放会话资源
     */
    public abstract void release();

    /**
     * 设置视频显示视图
     *
     * @param activity 调用的activity
     * @param frameLayoutId 容器视图ID
     * @param codeListener 结果回调
     */
    public abstract void bindView(@NonNull Activity activity, @IdRes int frameLayoutId, @NonNull Callback2<String> codeListener);

    /**
     * 设置事件监听器
     * 
     * @param listener 事件监听器
     */
    public abstract void setEventListener(EventListener listener);

    /**
     * 设置传感器监听器
     *
     * @param listener 传感器监听器
     */
    public abstract void setSensorListener(SensorListener listener);

    /**
     * 控制音频播放
     * 
     * @param enable true启用音频，false禁用音频
     */
    public abstract void setAudioEnabled(boolean enable);

    /**
     * 控制麦克风
     *
     * @param enable true启用麦克风，false禁用麦克风
     */
    public abstract void setMuted(boolean enable);

    /**
     * 获取当前会话的模式
     * 
     * @return 会话模式
     */
    public abstract int getMode();

    /**
     * 设置设备旋转角度
     * 
     * @param rotation 旋转角度
     */
    public abstract void setRotation(int rotation);

    /**
     * 设置视频码率
     * 
     * @param bitRate 目标码率
     */
    public abstract void setBitrate(int bitRate);

    /**
     * 设置游戏手柄按键映射
     * 
     * @param keyMapping 手柄按键映射配置
     */
    public abstract void setKeyMapping(GamePadKey keyMapping);

    /**
     * 设置质量档位列表
     * 
     * @param qualityList 质量档位列表
     */
    public abstract void setQualityList(List<GameQualityInfo> qualityList);

    /**
     * 获取当前可用的质量档位列表
     * 
     * @return 质量档位列表
     */
    public abstract List<GameQualityInfo> getQualityLevels();

    /**
     * 设置带宽范围
     * 
     * @param min 最小带宽
     * @param max 最大带宽
     */
    public abstract void setBandwidth(long min, long max);

    /**
     * 设置震动反馈开关
     * 
     * @param enable true启用震动，false禁用震动
     */
    public abstract void setVibration(boolean enable);

    /**
     * 重置
     */
    public abstract void reset();


    /**
     * 发送按键/数据事件
     * 
     * @param type 事件类型
     * @param keyCode 按键/事件代码
     * @param values 事件数据
     */
    public abstract void sendData(int type, int keyCode, byte[] values);

    /** 发送轴事件 */
    public abstract void sendAxis(int min,int max,float... values);
    
    /**
     * 检查游戏会话是否正在运行
     * 
     * @return true表示会话正在运行，false表示已停止
     */
    public abstract boolean isPlaying();

    /**
     * 获取重连码
     *
     * @return 码
     */
    public abstract String getSessionToken();


    /**
     * Session-driven callbacks. onNoOpsTimeout is the only one that returns a value to the
     * session.
     */
    public interface EventListener {
        /**
         * 视频流尺寸变化事件
         * 
         * @param width 视频宽度
         * @param height 视频高度
         */
        void onVideoSizeChanged(int width, int height);

        /**
         * 网络PING值更新事件
         * 
         * @param ping 延迟值
         */
        void onPingUpdate(int ping);

        /**
         * 码率更新事件
         * 
         * @param bitrate 当前码率
         */
        void onBitrateUpdate(float bitrate);

        /**
         * 播放信息
         * @param info 详细信息
         */
        void onPlayInfo(String info);

        /**
         * 无操作超时事件
         * 
         * @param timeoutSeconds 超时时间
         * @param maxAllowTime 最大允许时间
         * @return 处理结果
         */
        boolean onNoOpsTimeout(int timeoutSeconds, long maxAllowTime);
    }

    /**
     * 传感器事件回调接口
     */
    public interface SensorListener{
        /**
         * Receives integer x and y values from the session's sensor handling.
         */
        void onSensorSamper(int x, int y);
    }

    /**
     * 数据事件回调接口
     */
    public interface DataListener{
        /**
         * Callbacks for a data channel: payload chunks, status codes, both header maps and
         * closing.
         */
        void onClosed();
        void onData(byte[] data);
        void onStatus(int status);
        void onResponseHeaders(Map<String,String> headers);
        void onRequestHeaders(Map<String,String> headers);
    }

    /**
     * 码回调接口
     */
    public interface CodeListener{
        /**
         * Single int callback. bindView takes a Callback2 of String instead.
         */
        void onCode(int code);
    }
}
