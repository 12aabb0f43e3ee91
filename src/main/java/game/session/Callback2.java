package game.session;

/**
 * 通用回调接口
 * @param <T> 回调参数类型
 */
public interface Callback2<T> {
    /**
     * 回调方法
     * @param result 回调参数
     * @param code 状态码
     */
    void onResult(T result, int code);
}
