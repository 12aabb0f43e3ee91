/*
 * Single-method factory that builds an AnimationModule for a given BaseQuickAdapter.
 */
package adapter.modules;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface AnimationModuleFactory {
    AnimationModule create(BaseQuickAdapter<?, ?> baseQuickAdapter);
}
