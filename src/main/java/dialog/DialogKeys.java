/*
 * Builds per-type storage keys for popup state by adding fixed suffixes to a shared prefix.
 */
package dialog;

/**
 * 弹窗相关 key 工具：统一前缀与 key 生成。
 */
public class DialogKeys {

    /** 前缀：section_common_sdk_dialog_{type} */
    public static String keyPrefix(String type) {
        return "section_common_sdk_dialog_" + type;
    }

    /** 展示次数：xxx_dialog_show_count */
    public static String showCountKey(String type) {
        // Type "x" gives "section_common_sdk_dialog_x_dialog_show_count"; a null type is
        // concatenated as the text "null".
        return keyPrefix(type) + "_dialog_show_count";
    }

    /** 上次展示时间：xxx_dialog_show_last */
    public static String lastShownKey(String type) {
        return keyPrefix(type) + "_dialog_show_last";
    }

    /** 是否点击：xxx_dialog_clicked */
    public static String clickedKey(String type) {
        return keyPrefix(type) + "_dialog_clicked";
    }
}
