package dialog2;

import app.popup.pool.PopItemHolder;

/**
 * The rules shown hold no fields. Each one reads cached state on every call.
 */
public interface InterceptRule {
    /**
     * 是否应该拦截显示
     * @param bean
     * @return true：应该拦截 不显示, false:可以显示
     */
    boolean shouldIntercept(PopItemHolder bean);
}
