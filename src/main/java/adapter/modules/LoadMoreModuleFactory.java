/*
 * Single-method factory that builds a LoadMoreModule for the BaseQuickAdapter it receives.
 */
package adapter.modules;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public interface LoadMoreModuleFactory {
    LoadMoreModule create(BaseQuickAdapter<?, ?> baseQuickAdapter);
}
