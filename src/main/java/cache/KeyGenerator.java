package cache;

/**
 * 键生成器接口：负责根据外部标识生成缓存键
 */
public interface KeyGenerator {
    /**
     * 根据给定的外部参数（如 URL）生成缓存键
     * @return 生成的键字符串
     */
    String generateKey(String param);
}
