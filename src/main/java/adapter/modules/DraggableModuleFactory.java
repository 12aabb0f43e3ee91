/*
 * Single-method factory that builds a DraggableModule bound to the BaseQuickAdapter it is given.
 */
package adapter.modules;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;

public interface DraggableModuleFactory {
    DraggableModule create(BaseQuickAdapter<?, ?> baseQuickAdapter);
}
