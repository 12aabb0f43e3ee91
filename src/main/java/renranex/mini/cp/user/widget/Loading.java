/*
 * A Dialog used as a loading indicator, assembled by a nested Builder that inflates
 * kp_dialog_loading, applies the Kpcp_Dialog_Loading style, and either fills or hides the tip text
 * view. createLoading gives the common variant, with no tip and no user cancellation.
 */
package renranex.mini.cp.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import renranex.mini.cp.R;

public class Loading extends Dialog {

    public Loading(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Loading createLoading(Context context) {
        // Hides the tip and disables cancel; the builder's default already blocks outside-touch
        // dismissal.
        return new Loading.Builder(context).setShowTip(false).setCancelable(false).build();
    }

    /**
     * tipText and canceledOnTouchOutside have no setters here, so they can only be changed through
     * the public fields before build.
     */
    public static class Builder {
        //上下文
        public Context context;
        //提示
        public String tipText;
        //显示提示
        public boolean showTip = true;
        //是否可以用户取消
        public boolean cancelable = false;
        //是否可以触摸外部关闭
        public boolean canceledOnTouchOutside = false;

        /**
         * 设置上下文
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置是否可以用户取消
         *
         * @param cancelable true可以取消/false不可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置是否显示提示文本
         *
         * @param show true显示提示文本/false不显示提示文本
         */
        public Builder setShowTip(boolean show) {
            this.showTip = show;
            return this;
        }

        /**
         * 构建Loading
         */
        public Loading build() {
            // Inflated without a parent; setContentView below attaches it to the dialog.
            View contentView = LayoutInflater.from(context).inflate(R.layout.kp_dialog_loading, null);
            Loading loading = new Loading(context, R.style.Kpcp_Dialog_Loading);
            TextView textView = contentView.findViewById(R.id.tipTextView);
            // When the tip is shown, the view displays whatever tipText holds, null included;
            // otherwise GONE removes it from the layout.
            if (showTip) {
                textView.setText(tipText);
            } else {
                textView.setVisibility(View.GONE);
            }
            loading.setContentView(contentView);
            loading.setCancelable(cancelable);
            // Applied after setCancelable; on Android, passing true here also turns cancelable on.
            loading.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return loading;
        }
    }
}
