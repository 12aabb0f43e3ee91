/*
 * Shows a list of image strings full screen in a vertical pager, starting at a given index.
 * newInstance packs the position and list into the fragment's arguments, and onCreateView reads
 * them back. onCreateView builds an adapter that makes one Glide-loaded ImageView per page, then
 * jumps to the start page. showSafely wraps show with checks against showing twice or after state
 * is saved.
 */
package com.obtezo.gamecenter.common.gallery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evnotix.gamecenter.R;
import com.obtezo.gamecenter.databinding.FragmentImageDetailGalleryBinding;
import com.obtezo.gamecenter.widgets.VerticalViewPager;

import java.util.ArrayList;

/**
 * Full-screen gallery of an app's screenshots, opened at the tapped one; the close button dismisses
 * it.
 */
public class ImageDetailFragment extends DialogFragment {
    private static final String KEY_POSITION = "position";
    private static final String KEY_IMAGES = "images";

    /**
     * Values go in arguments, not fields, so the framework restores them when it recreates the
     * fragment.
     */
    public static ImageDetailFragment newInstance(int position, ArrayList<String> images) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putStringArrayList(KEY_IMAGES, images);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the gallery unless the manager has already saved its state.
     */
    public void showSafely(FragmentManager manager) {
        // isAdded stops a second show of the same instance, which would throw.
        if (manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, ImageDetailFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = FragmentImageDetailGalleryBinding.inflate(inflater, container, false).getRoot();
        Bundle args = getArguments();
        // Missing arguments or a missing list give an empty list, so the pager has no pages
        // instead of crashing.
        final ArrayList<String> images = args == null || args.getStringArrayList(KEY_IMAGES) == null
                ? new ArrayList<>() : args.getStringArrayList(KEY_IMAGES);
        int position = args == null ? 0 : args.getInt(KEY_POSITION);
        // dismissAllowingStateLoss keeps the close button working after state is saved, where
        // dismiss would throw.
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        VerticalViewPager pager = root.findViewById(R.id.vertical_viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // is the test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                // Each page is built fresh and filled to the container; FIT_CENTER keeps the whole
                // image visible.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(imageView).load(images.get(index)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // An out-of-range position, such as 5 with three images, leaves the first page shown;
        // false skips the scroll animation.
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position, false);
        }
        return root;
    }
}
