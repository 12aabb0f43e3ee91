/*
 * Listener with a start hook and a progress hook taking a possibly null count.
 */
package app.callback2;

import androidx.annotation.Nullable;

/**
 * 计数器监听器
 */
public interface CountListener {

    void onStart();

    void onProgress(@Nullable Integer count);

}
