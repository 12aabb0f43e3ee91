/*
 * Shows one image full screen in a zoomable TouchImageView that is built in onCreate and returned
 * unchanged from onCreateView. newInstance puts the ImageItem in the arguments and sets the tap
 * flag and the loader directly on fields; onCreate reads the item's path back, loads it into the
 * view, and forwards confirmed single taps to the host activity.
 */
package com.renredex.imagepicker.ui;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.widget.TouchImageView;

import lib.picker.loader.ImageLoader;

public class SinglePreviewFragment extends Fragment {
    public boolean listenerEnabled;
    public String imageUrl;
    public TouchImageView imageView;
    public ImageLoader imageLoader;
    public static SinglePreviewFragment newInstance(ImageItem imageItem, boolean enableTapListener, ImageLoader loader) {
        Bundle args = new Bundle();
        args.putSerializable("key_url", imageItem);
        SinglePreviewFragment fragment = new SinglePreviewFragment();
        fragment.setArguments(args);
        fragment.listenerEnabled = enableTapListener;
        fragment.imageLoader = loader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imageUrl = ((ImageItem) getArguments().getSerializable("key_url")).path;
        this.imageView = new TouchImageView(getActivity());
        // -16777216 is opaque black, and the -1 layout sizes are MATCH_PARENT in both directions.
        this.imageView.setBackgroundColor(-16777216);
        this.imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return false;
            }

            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }

            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // Taps go to the activity only when enabled and when it implements
                // OnSingleTapListener, and every callback returns false either way.
                if (!SinglePreviewFragment.this.listenerEnabled || !(SinglePreviewFragment.this.getActivity() instanceof ImagePreviewFragment.OnSingleTapListener)) {
                    return false;
                }
                ((ImagePreviewFragment.OnSingleTapListener) SinglePreviewFragment.this.getActivity()).onSingleTap(motionEvent);
                return false;
            }
        });
        // Load failures, including a null loader, are swallowed and leave the black background
        // showing.
        try {
            this.imageLoader.displayImage(this.imageView, this.imageUrl);
        } catch (Exception ignored) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is created once per fragment in onCreate, so every call returns that same view.
        return this.imageView;
    }
}
