/*
 * Switch states OPEN, CLOSED and SAVE_ONLY, in that ordinal order.
 */
package sdk.core.base.common.config.state;

public enum SwitchMode {
    OPEN,
    CLOSED,                 // 已关闭
    SAVE_ONLY
}
