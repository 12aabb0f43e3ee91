package app.callback2;

/**
 * 计数器监听器
 */
public interface CountListener {

    void onStart();

    /**
     * count is a boxed Integer, so an implementation should allow null.
     */
    void onProgress(Integer count);

}
