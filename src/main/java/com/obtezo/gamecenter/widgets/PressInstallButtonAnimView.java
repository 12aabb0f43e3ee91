/*
 * Holds a list of image views inside this layout and removes them one at a time, oldest first,
 * each time its handler receives message 0. The layout is hidden once the list is empty. After
 * init, the container field points at this view, so the static accessors and the handler all act
 * on this same layout. The handler reaches the view only through a weak reference, so it does
 * nothing once the view has been collected. The layout starts out hidden.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PressInstallButtonAnimView extends RelativeLayout {
    /**
     * The list is kept oldest first, and index 0 is the entry the handler removes next.
     */
    public List<ImageView> imageViews = new ArrayList<ImageView>();
    public RelativeLayout container = null;

    /**
     * Message 0 reads index 0 without checking the list, so it must only arrive while at least one
     * image view is in the list.
     */
    public static class ViewRemovingHandler extends Handler {
        public WeakReference<PressInstallButtonAnimView> viewRef;

        public ViewRemovingHandler(PressInstallButtonAnimView view) {
            viewRef = new WeakReference<PressInstallButtonAnimView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops here once the view has been garbage collected.
            if (viewRef.get() == null) {
                return;
            }

            // Removes the oldest image view and hides the container once none are left
            if(msg.what == 0) {
                PressInstallButtonAnimView.getContainer(viewRef.get()).removeView((View) PressInstallButtonAnimView.getImageViews(viewRef.get()).get(0));
                PressInstallButtonAnimView.getImageViews(viewRef.get()).remove(0);
                if (PressInstallButtonAnimView.getImageViews(viewRef.get()).size() == 0) {
                    PressInstallButtonAnimView.setContainerVisible(viewRef.get(), false);
                }
            }
        }
    }

    public static List getImageViews(PressInstallButtonAnimView view) {
        return view.imageViews;
    }

    public static RelativeLayout getContainer(PressInstallButtonAnimView view) {
        return view.container;
    }

    /**
     * Visibility is changed only when it differs from the current state, switching between VISIBLE
     * and GONE so that a hidden layout takes up no space.
     */
    private void setMyVisibility(boolean isVisible) {
        if (isVisible){
            if (container.getVisibility() != VISIBLE)
                container.setVisibility(VISIBLE);
        } else {
            if (container.getVisibility() != GONE)
                container.setVisibility(GONE);
        }
    }

    public static void setContainerVisible(PressInstallButtonAnimView view, boolean isVisible) {
        view.setMyVisibility(isVisible);
    }

    public final void init(Context context){
        WeakReference<Context> contextRef = new WeakReference<Context>(context);
        // This must be set before any visibility change, because setMyVisibility dereferences
        // container.
        container = this;
        ViewRemovingHandler removingHandler =  new ViewRemovingHandler(this);
        setMyVisibility(false);
    }

    public PressInstallButtonAnimView(Context context) {
        super(context);
        init(context);
    }

    public PressInstallButtonAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PressInstallButtonAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
