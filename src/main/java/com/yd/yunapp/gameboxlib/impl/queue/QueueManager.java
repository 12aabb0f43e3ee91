/*
 * Keeps one shared QueueManager, created on first request, and declares two enums: the states a
 * queue can report and the operations that act on a queue.
 */
package com.yd.yunapp.gameboxlib.impl.queue;

import android.content.Context;

import java.util.ArrayList;

public class QueueManager {

    public volatile static QueueManager instance = null;

    public QueueManager() {
        new ArrayList<>();
    }

    /**
     * This is double-checked locking. The volatile field makes the unlocked first read see only a
     * fully built instance. The second check, made under the lock, stops two threads that both saw
     * null from each creating an instance.
     */
    public static QueueManager getInstance() {
        if (instance == null) {
            synchronized (QueueManager.class){
                if (instance == null) {
                    instance = new QueueManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        context = context.getApplicationContext();
    }

    public enum  QueueStatus {

        MSG_QUEUE_IS_QUEUING,             // 开始排队，暂时无设备，仍在排队
        MSG_QUEUE_HAS_DEVICE,             // 排队完成，有设备，开始游戏
        MSG_QUEUE_NO_QUEUE,               // 已退出队列
        MSG_QUEUE_QUERY_FAILED,           // 更新队列信息失败 或 查询队列信息失败
        MSG_QUEUE_EXIT_SUCCESS,           // 退出队列 成功
        MSG_QUEUE_EXIT_FAILED;            // 退出队列 失败
    }

    public enum QueueOperateType {

        JOIN_QUEUE,                     // 加入队列
        INTERVAL_UPDATE,                // 定时更新队列信息
        ACCELERATE_BEFORE,              // 加速前 获取加速价格 多设备时拿到设备信息
        ACCELERATE,                     // 加速中 加速中定时刷新队列信息
        ACCELERATE_AFTER,               // 加速后 更新队列信息得到设备信息
        EXIT;                           // 已退出队列，页面做处理使用
    }
}
