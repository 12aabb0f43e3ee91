package app.provider;

/**
 * Maps a numeric flag id to a boolean, with a caller-supplied fallback value.
 */
public interface FlagResolver {
    /**
     * 解析特定标志位
     * @param flagId 标志ID
     * @param defaultValue 默认值
     * @return 解析结果
     */
    boolean resolveFlag(int flagId, boolean defaultValue);
}
