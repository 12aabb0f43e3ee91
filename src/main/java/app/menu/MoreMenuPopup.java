/*
 * Popup menu with login, refresh, feedback and exit items that slides horizontally in and out
 * using its own 200 ms translationX animations. slideTo reads the content's measured width, so the
 * content needs a measure, such as measureContent, before it. Each item click forwards to the
 * MenuListener and then dismisses. dismiss first plays the reverse slide toward the side slideTo
 * recorded and closes the window only when that animation ends.
 */
package app.menu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;

import app.report.FeedbackReporter;

public class MoreMenuPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Slide side: 2 is left of the final position, 1 is right, and any other value gives no
     * horizontal offset.
     */
    public int slideDirection = 0;
    public int contentWidth;
    public int contentHeight;
    /**
     * Set only when the slide-out ends and never cleared, so later dismiss calls close at once.
     */
    public boolean dismissAllowed;

    public MoreMenuPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cmgame_sdk_popup_window_more_list, null, false);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setupLoginItem(view);
        // Both the login row and its label route to onClick's login branch.
        view.findViewById(R.id.cmgame_sdk_item_login).setOnClickListener(this);
        view.findViewById(R.id.cmgame_sdk_item_refresh).setOnClickListener(this);
        view.findViewById(R.id.cmgame_sdk_item_feedback).setOnClickListener(this);
        view.findViewById(R.id.cmgame_sdk_item_exit).setOnClickListener(this);

        setOutsideTouchable(true);

        // Zero turns off the window's own animation, leaving the movement to the ObjectAnimators.
        setAnimationStyle(0);
    }

    /**
     * When login is disabled the label is hidden and gets no click listener.
     */
    public final void setupLoginItem(View view) {
        TextView loginTv = view.findViewById(R.id.cmgame_sdk_item_login_tv);
        if(AppEnv.isLoginEnabled()) {
            // the label depends on whether a masked mobile number is cached
            loginTv.setVisibility(View.VISIBLE);
            String userMobile = CacheUtils.getString("key_masked_mobile", "");
            if(TextUtils.isEmpty(userMobile)) {
                loginTv.setText(R.string.cmgame_sdk_item_login);
            } else {
                loginTv.setText(R.string.cmgame_sdk_item_logged);
            }
            loginTv.setOnClickListener(this);
        } else {
            loginTv.setVisibility(View.GONE);
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the stored sizes are the content's natural wrap
     * size.
     */
    public void measureContent() {
        getContentView().measure(0, 0);
        contentWidth = getContentView().getMeasuredWidth();
        contentHeight = getContentView().getMeasuredHeight();
    }

    /**
     * Starts the view one measured width off to the chosen side and animates translationX back to
     * 0, e.g. width 300 with direction 2 slides in from -300. With no prior measure the width is 0
     * and nothing visibly moves.
     */
    public void slideTo(int direction) {
        this.slideDirection = direction;
        final View target = getContentView();

        float from;
        if (direction == 2) {
            from = -target.getMeasuredWidth();
        } else if (direction == 1) {
            from = target.getMeasuredWidth();
        } else {
            from = 0;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", new float[]{from, 0.0F}).setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public interface MenuListener {
        void onLogin();
        void onFeedback();
        void onRefresh();
        void onExit();
    }

    public MenuListener listener;

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * The first call plays slideOutAndDismiss; its end sets dismissAllowed and calls dismiss
     * again, which then closes through super.dismiss.
     */
    @Override
    public void dismiss() {
        if (dismissAllowed) {
            super.dismiss();
        } else {
            slideOutAndDismiss();
        }
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Mirrors slideTo, animating from 0 to the same side's offset so the menu leaves the way it
     * came in.
     */
    public final void slideOutAndDismiss() {
        final View target = getContentView();
        float to;
        if (slideDirection == 2) {
            to = -target.getMeasuredWidth();
        } else if (slideDirection == 1) {
            to = target.getMeasuredWidth();
        } else {
            to = 0;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", new float[]{0.0F, to}).setDuration(200L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismissAllowed = true;
                MoreMenuPopup.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Every click ends in dismiss, including ids not matched here. The login branch sends a
     * FeedbackReporter report with code 2 before notifying the listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.cmgame_sdk_item_refresh == id) {
            if(null != listener) {
                listener.onRefresh();
            }
        } else if(R.id.cmgame_sdk_item_feedback == id) {
            if(null!= listener) {
                listener.onFeedback();
            }
        } else if(R.id.cmgame_sdk_item_login == id || R.id.cmgame_sdk_item_login_tv == id) {
            new FeedbackReporter().report("右上角反馈入口",2, "", "");
            if (null!= listener) {
                listener.onLogin();
            }
        } else if(R.id.cmgame_sdk_item_exit == id) {
            if(null!=listener) {
               listener.onExit();
            }
        }

        dismiss();
    }

}
