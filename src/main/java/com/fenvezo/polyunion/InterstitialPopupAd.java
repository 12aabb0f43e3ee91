/*
 * Shows a native ad as a full-screen interstitial PopupWindow over an activity's decor view. The
 * popup is built either from one of six inflated layouts filled with the ad's images and text, or,
 * on the express path, by hosting a view that the ad supplies. Both entry points first call
 * reset() to tear down any earlier popup. They then build a window with the same touch setup and
 * register the ad's clickable views. For clickable ads they also start a once-per-second countdown
 * that closes the popup when it runs out. Every dismissal goes through the popup's dismiss
 * listener, which stops handler callbacks, restores window alpha and notifies the ad's listener.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.polyunion.view.NativeInterstialAd;

import java.lang.reflect.Method;

/**
 * One instance holds at most one popup in popupWindow; each show call overwrites the per-show
 * fields after reset() dismisses the previous popup.
 */
public class InterstitialPopupAd {
    /**
     * Static and reassigned by every constructor, so all instances share whichever main-thread
     * handler was created last; the countdown and every removeCallbacksAndMessages(null) call go
     * through it.
     */
    public static Handler uiHandler;
    private PopupWindow popupWindow;
    private NativeAdData adInfo;
    private NativeInterstialAd nativeAd;
    private int remainingSeconds; // 自动关闭前的剩余秒数
    /**
     * Set only by prepareAd, so only the six layout methods show over it; the express path uses
     * its own local decor view.
     */
    public ViewGroup rootView;  // decorView，将插屏覆盖到activity上
    /**
     * Rebound to the current layout's countdown text on each show and nulled on dismiss, which is
     * why countdownRunnable null-checks it.
     */
    public TextView timeText;
    /**
     * Filled from info.getIcon() in prepareAd, then replaced by the scaled thumbnail in whichever
     * layout method runs.
     */
    public Bitmap mainImage;
    /**
     * Filled from info.getImage(). Layouts 0, 3 and 5 overwrite it with the circular or rounded
     * copy, while layout 4 only displays a circular copy and leaves the field unchanged.
     */
    private Bitmap logoImage;
    /**
     * Application context, cleared by reset(), release() and onCloseClick(); countdownRunnable
     * passes it on when time runs out.
     */
    private Context context;
    /**
     * prepareAd sets it to 245dp in pixels, for example 735px at density 3, so the image width
     * does not follow the screen width.
     */
    private int imageWidth;  // 插屏内容的展开的宽度

    /**
     * Each tick shows the current count, decrements it, and reposts itself one second later while
     * the count is still at least 0. Once the count reaches -1, the same run closes the popup as a
     * non-click. Example with remainingSeconds 3 and the first post at 200ms: it shows 3 at 0.2s,
     * 2 at 1.2s and 1 at 2.2s. At 3.2s it sets the text to 0, drops to -1 and closes at once.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeText != null) {
                timeText.setText(remainingSeconds + "秒后自动关闭");
            }
            remainingSeconds -= 1;
            if (remainingSeconds > -1) {
                // Removing before reposting leaves at most one queued copy of this runnable on the
                // handler.
                uiHandler.removeCallbacks(this);
                uiHandler.postDelayed(this, 1000);
            } else {
                // Passes false so a timer-driven close is not reported as a user close.
                onCloseClick(context, false);
            }
        }
    };

    /**
     * All countdown posts go through this handler, so the countdown always runs on the main
     * thread.
     */
    public InterstitialPopupAd() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 插屏显示的入口
     * type: 选择插屏布局样式（1-6）
     */
    public void showAd(final Activity activity, NativeInterstialAd nativeAd, final int type, NativeAdData info) {
        // reset() nulls context, so context is always refilled here from the activity's
        // application context, or left null without an activity. prepareAd returns false when the
        // activity or ad data fails the checks or no main image exists; in that case nothing is
        // shown. Every exception in the chain is swallowed.
        try {
            reset();
            if (context == null) {
                context = activity != null ? activity.getApplicationContext() : null;
            }
            this.nativeAd = nativeAd;
            if (!prepareAd(activity, info)) {
                return;
            }
            // Types 1 to 6 map to showLayoutType0 to showLayoutType5. Any other value shows
            // nothing, even though reset() and prepareAd have already run.
            switch (type) {
                case 1: {
                    showLayoutType0(activity, info);
                    break;
                }
                case 2: {
                    showLayoutType1(activity, info);
                    break;
                }
                case 3: {
                    showLayoutType2(activity, info);
                    break;
                }
                case 4: {
                    showLayoutType3(activity, info);
                    break;
                }
                case 5: {
                    showLayoutType4(activity, info);
                    break;
                }
                case 6: {
                    showLayoutType5(activity, info);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /*
     * 展示模板（express）插屏
     */
    public void showAdInContext(Context context, NativeInterstialAd nativeAd, NativeAdData info) {
        // No image checks run here; showExpressLayout makes its own Activity and null checks. A
        // null context fails at getApplicationContext and is only logged.
        try {
            reset();
            if (this.context == null) {
                this.context = context.getApplicationContext();
            }
            this.nativeAd = nativeAd;
            showExpressLayout(context, info);
        } catch (Exception e) {
            Log.e(e);
        }
    }


    /**
     * Builds layout 0 from the scaled main image, the close button, the detail button, a circular
     * logo (hidden when absent), the title and the description. The detail button is passed
     * separately when registering clicks.
     */
    public void showLayoutType0(final Activity activity, final NativeAdData info) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fenvezo_poly_native_interstial_ad_type0, null);
        // Scales to imageWidth while keeping the aspect ratio. For example, imageWidth 735 and a
        // 1200x800 image give a height of (int)(735 * 0.6667) = 490. When called through showAd,
        // prepareAd has already ensured mainImage is non-null.
        mainImage = AdUtils.extractThumbnail(mainImage, imageWidth, (int) (imageWidth * ((float) mainImage.getHeight() / mainImage.getWidth())));
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_main_iv)).setImageBitmap(mainImage);
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(activity, true);
            }
        });
        ImageView detail = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_click_bt);
        // Ad type 2 gets the download drawable; every other value gets the check-detail drawable.
        if (info.getAdType() == 2)
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_download2);
        else
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_check_detail2);
        ImageView iconImageView = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_logo_iv);

        if (logoImage != null) {
            logoImage = AdUtils.toCircleBitmap(logoImage);
            iconImageView.setImageBitmap(logoImage);
        } else {
            iconImageView.setVisibility(View.GONE);
        }
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_title_tv)).setText(info.getTitle());
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_desc_tv)).setText(info.getDescription());
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        // A non-clickable ad hides the countdown text and never starts the timer, so it stays
        // until the close button or another dismissal closes it.
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        // A full-screen, focusable window; the same window setup is repeated in every layout
        // method and on the express path.
        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Every way the popup can be dismissed ends in onPopupDismiss, which does the shared
        // cleanup and notifies the listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        // Consumes ACTION_OUTSIDE events so they do not reach the popup's own outside-touch
        // handling; all other events pass through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // Sets touch-modal to false through reflection; see setPopupTouchModal.
        setPopupTouchModal(popupWindow, false);
        try {
            // If showing throws, the error is logged and neither click registration nor the
            // countdown happens. The first countdown tick comes 200ms after showing.
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            registerClickableWithView(mLayout, activity, detail);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Builds layout 1 from the main image, the close button and the title, with no logo or detail
     * button. The whole layout is registered both as the clickable container and as the detail
     * view.
     */
    public void showLayoutType1(final Activity activity, final NativeAdData info) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fenvezo_poly_native_interstial_ad_type1, null);
        mainImage = AdUtils.extractThumbnail(mainImage, imageWidth, (int) (imageWidth * ((float) mainImage.getHeight() / mainImage.getWidth())));
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_main_iv)).setImageBitmap(mainImage);
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(activity, true);
            }
        });
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_title_tv)).setText(info.getTitle());
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setPopupTouchModal(popupWindow, false);
        try {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            registerClickableWithView(mLayout, activity, mLayout);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Builds layout 2 from the main image and the close button only, with no text. The whole
     * layout is registered both as container and as detail view.
     */
    public void showLayoutType2(final Activity activity, final NativeAdData info) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fenvezo_poly_native_interstial_ad_type2, null);
        mainImage = AdUtils.extractThumbnail(mainImage, imageWidth, (int) (imageWidth * ((float) mainImage.getHeight() / mainImage.getWidth())));
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_main_iv)).setImageBitmap(mainImage);
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(activity, true);
            }
        });
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setPopupTouchModal(popupWindow, false);
        try {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            registerClickableWithView(mLayout, activity, mLayout);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Builds layout 3 with the same views as layout 0, except that the logo gets corners rounded
     * by 3.3dp instead of being cropped to a circle.
     */
    public void showLayoutType3(final Activity activity, final NativeAdData info) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fenvezo_poly_native_interstial_ad_type3, null);
        mainImage = AdUtils.extractThumbnail(mainImage, imageWidth, (int) (imageWidth * ((float) mainImage.getHeight() / mainImage.getWidth())));
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_main_iv)).setImageBitmap(mainImage);
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(activity, true);
            }
        });
        ImageView detail = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_click_bt);
        if (info.getAdType() == 2)
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_download2);
        else
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_check_detail2);
        ImageView iconImageView = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_logo_iv);

        if (logoImage != null) {
            logoImage = AdUtils.toRoundedBitmap(logoImage, UIUtils.dp2px(activity, 3.3f));
            iconImageView.setImageBitmap(logoImage);
        } else {
            iconImageView.setVisibility(View.GONE);
        }
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_title_tv)).setText(info.getTitle());
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_desc_tv)).setText(info.getDescription());
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setPopupTouchModal(popupWindow, false);
        try {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            registerClickableWithView(mLayout, activity, detail);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Builds layout 4 from a circular logo, the title and a detail button, and registers the whole
     * layout as both container and detail view.
     */
    public void showLayoutType4(final Activity activity, final NativeAdData info) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fenvezo_poly_native_interstial_ad_type4, null);
        mainImage = AdUtils.extractThumbnail(mainImage, imageWidth, (int) (imageWidth * ((float) mainImage.getHeight() / mainImage.getWidth())));
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_main_iv)).setImageBitmap(mainImage);
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(activity, true);
            }
        });
        ImageView iconImageView = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_logo_iv);

        if (logoImage != null) {
            iconImageView.setImageBitmap(AdUtils.toCircleBitmap(logoImage));
        } else {
            iconImageView.setVisibility(View.GONE);
        }
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_title_tv)).setText(info.getTitle());
        ImageView detail = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_click_bt);
        // The drawable test is the reverse of the other layouts: only ad type 1 gets check-detail,
        // and every other value, type 2 included, gets the download drawable.
        if (info.getAdType() == 1)
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_check_detail);
        else
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_download);
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setPopupTouchModal(popupWindow, false);
        try {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            registerClickableWithView(mLayout, activity, mLayout);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Builds layout 5 from its own layout resource with the same views as layout 3, and registers
     * the detail button separately.
     */
    public void showLayoutType5(final Activity activity, final NativeAdData info) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.fenvezo_poly_native_interstial_ad_type5, null);
        mainImage = AdUtils.extractThumbnail(mainImage, imageWidth, (int) (imageWidth * ((float) mainImage.getHeight() / mainImage.getWidth())));
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_main_iv)).setImageBitmap(mainImage);
        ((ImageView) mLayout.findViewById(R.id.fenvezo_poly_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(activity, true);
            }
        });
        ImageView detail = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_click_bt);
        if (info.getAdType() == 2)
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_download2);
        else
            detail.setImageResource(R.drawable.fenvezo_poly_native_interstitial_check_detail2);
        ImageView iconImageView = (ImageView) mLayout.findViewById(R.id.fenvezo_poly_logo_iv);

        if (logoImage != null) {
            logoImage = AdUtils.toRoundedBitmap(logoImage, UIUtils.dp2px(activity, 3.3f));
            iconImageView.setImageBitmap(logoImage);
        } else {
            iconImageView.setVisibility(View.GONE);
        }
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_title_tv)).setText(info.getTitle());
        ((TextView) mLayout.findViewById(R.id.fenvezo_poly_desc_tv)).setText(info.getDescription());
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setPopupTouchModal(popupWindow, false);
        try {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            registerClickableWithView(mLayout, activity, detail);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    public void reset() {
        // Dismissing a showing popup triggers onPopupDismiss, which stops the countdown and
        // notifies the earlier ad's listener. Unlike release(), this method itself removes no
        // handler callbacks, and it also clears nativeAd.
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
            adInfo = null;
            timeText = null;
            nativeAd = null;
            context = null;
        } catch (Exception e) {
        }
    }

    // 关闭插屏并停止倒计时，释放引用
    public void release() {
        // Unlike reset(), it always clears every message on the shared handler, even when no popup
        // is showing, and it leaves nativeAd set.
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
            popupWindow = null;
            timeText = null;
            adInfo = null;
            context = null;
        } catch (Exception e) {
        }
    }

    /**
     * Proceeds only for an Activity context and non-null ad data; otherwise it returns silently.
     * The ad's own view, if present, is added at wrap size to the content container. Only that
     * container is registered for clicks, using the single-argument registerClickable.
     */
    private void showExpressLayout(Context context, NativeAdData info) {
        if (!(context instanceof Activity) || info == null) {
            return;
        }
        final Activity activity = (Activity) context;
        adInfo = info;
        // The countdown length comes from getActionType(), as in prepareAd.
        remainingSeconds = info.getActionType();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        RelativeLayout mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fenvezo_poly_native_interstial_ad_express, null);
        LinearLayout mContentParentView = (LinearLayout) mLayout.findViewById(R.id.fenvezo_poly_main_container);
        timeText = (TextView) mLayout.findViewById(R.id.fenvezo_poly_time_tv);
        if (!info.isClickable()) {
            timeText.setVisibility(View.GONE);
        }
        // Without an ad view, the popup still shows the empty container and, for clickable ads,
        // the timer.
        if (info.getView() != null)
            mContentParentView.addView(info.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss(activity);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setPopupTouchModal(popupWindow, false);
        try {
            popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
            registerClickable(mContentParentView);
            if (info.isClickable()) {
                uiHandler.postDelayed(countdownRunnable, 200);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    // 初始化，检查条件
    private boolean prepareAd(final Activity activity, NativeAdData info) {
        // checkCanShow returns true when the ad cannot be shown, hence the early false.
        if (checkCanShow(activity, info)) {
            return false;
        }
        mainImage = info.getIcon();
        logoImage = info.getImage();
        remainingSeconds = info.getActionType();
        // The main image from getIcon() is required; the logo from getImage() may be null, and the
        // layouts then hide it. rootView and imageWidth are set only when the ad can be shown.
        if (mainImage != null) {
            rootView = (ViewGroup) activity.getWindow().getDecorView();
            imageWidth = UIUtils.dp2px(activity, 245f);

            return true;
        }
        return false;
    }

    /**
     * Runs on every dismissal. It restores the activity window's alpha and drops all pending
     * handler messages so no countdown tick fires after the popup is gone. It then tells the ad's
     * listener the ad was dismissed and clears the per-show fields.
     */
    private void onPopupDismiss(final Activity activity) {
        Log.i("onPopupWindowDismiss invoke");
        try {
            AdUtils.resetWindowAlpha(activity);
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
            if (nativeAd != null) {
                nativeAd.getListener().onAdDismissed();
            }
            popupWindow = null;
            timeText = null;
            adInfo = null;
        } catch (Exception e) {
        }
    }

    /*
     * 时间结束或按下关闭按钮，都会执行这步
     */
    private void onCloseClick(Context context, boolean isClicked) {

        // Only a close-button tap, with isClicked true, is reported as an ad close, using the
        // current channel of the ad's response. A countdown expiry only dismisses. Dismissing the
        // popup triggers onPopupDismiss for the rest of the cleanup.
        Log.i("onCloseBtnClick invoke: " + isClicked) ;
        try {
            if (isClicked && adInfo != null ) {
                AdReporter.getInstance().reportAdClose(adInfo.getAdsResponse().getCurrentChannel(), null, null, false);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The dismiss above already ran onPopupDismiss, which removes pending ticks, so the
            // nulled context is not passed on by a later tick.
            this.context = null;
        } catch (Exception e) {
        }
    }

    /**
     * Returns true to mean the ad cannot be shown: the context is not an Activity (logged), the
     * data is missing, or the icon is missing. On success it stores the ad as adInfo, which click
     * registration and close reporting read later.
     */
    private boolean checkCanShow(Context context, NativeAdData info) {
        if (!(context instanceof Activity)) {
            Log.e("不能在非Activity下展示插屏");
            return true;
        }
        if (info == null || info.getIcon() == null) {
            return true;
        }
        adInfo = info;
        return false;
    }

    /**
     * Hides only the content view. The window stays showing, and a running countdown still ticks
     * and closes it. A current popup is required.
     */
    public void hidePopup() {
        popupWindow.getContentView().setVisibility(View.INVISIBLE);
    }

    /**
     * Used by the express path. It does nothing without a container or a stored ad, and any
     * exception from the ads response is swallowed.
     */
    private void registerClickable(ViewGroup mContentParentView) {
        try {
            if (mContentParentView != null && adInfo != null) {
                adInfo.getAdsResponse().registerNativeClickableView(mContentParentView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hands the container, the context and the view that serves as the action button to the ads
     * response. Layouts 0, 3 and 5 pass their detail button; the others pass the whole layout. It
     * does nothing if the container, stored ad or context is missing, and swallows any exception.
     */
    private void registerClickableWithView(ViewGroup mContentParentView, Context context, View detailView) {
        try {
            if (mContentParentView != null && adInfo != null && context != null) {
                adInfo.getAdsResponse().registerNativeClickableView(mContentParentView, context, detailView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up PopupWindow's non-public setTouchModal(boolean) by reflection and calls it with
     * isByPass; every caller here passes false. A null window is ignored. A reflection failure is
     * printed and otherwise ignored, leaving the window's default touch-modal setting.
     */
    public static void setPopupTouchModal(PopupWindow popupWindow, boolean isByPass) {
        if (popupWindow == null) {
            return;
        }
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, isByPass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
