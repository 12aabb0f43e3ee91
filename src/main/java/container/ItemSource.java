package container;

/**
 * 数据源抽象接口：提供元素数量与按索引获取元素的能力
 * @param <T> 元素类型
 */
public interface ItemSource<T> {
    /**
     * 获取数据源中元素总数
     * @return 元素数量
     */
    int size();

    /**
     * 根据指定位置获取对应元素
     * @param index 元素在数据源中的下标
     * @return 对应位置的元素
     */
    T getItem(int index);
}
