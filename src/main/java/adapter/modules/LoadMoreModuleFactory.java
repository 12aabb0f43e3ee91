package adapter.modules;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Builds the load-more module for the given adapter.
 */
public interface LoadMoreModuleFactory {
    LoadMoreModule create(BaseQuickAdapter<?, ?> baseQuickAdapter);
}
