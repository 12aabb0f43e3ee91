/*
 * Binds the zy_home_single_line_item layout to a typed holder whose root is an ExposeLayout.
 * Callers can inflate through a LayoutInflater, which optionally adds the new tree to a parent and
 * then hands it to bind. Or they can call bind directly on a tree they already inflated. bind
 * casts the root, then looks up each required child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so a holder is built only once every
 * listed view exists. getRoot returns the root view given to the constructor.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ClickImageView;
import com.obtezo.gamecenter.widgets.DownLoadProgressButton;
import com.obtezo.gamecenter.widgets.ExposeLayout;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

/**
 * The public constructor does no lookups or checks of its own; bind is the path that verifies the
 * layout before calling it.
 */
public final class ZyHomeSingleLineItemBinding implements ViewBinding {
    @NonNull
    public final ExposeLayout rootView;

    public ZyHomeSingleLineItemBinding(@NonNull ExposeLayout rootView,
                                        @NonNull ExposeLayout clickObserver, @NonNull FrameLayout flAppImg,
                                        @NonNull FrameLayout flRecommendAllListContainer, @NonNull ImageView ivZennoRio,
                                        @NonNull ImageView ivCorner, @NonNull ImageView ivRanking, @NonNull View lineView,
                                        @NonNull TypefaceTextView tvRanking,
                                        @NonNull TypefaceTextView tvRecommendAppListTitle,
                                        @NonNull LinearLayout zyAppCenterLayout,
                                        @NonNull TypefaceTextView zyAppChangeInRank, @NonNull TypefaceTextView zyAppDesc,
                                        @NonNull TypefaceTextView zyAppFrozen, @NonNull ClickImageView zyAppIconImg,
                                        @NonNull TypefaceTextView zyAppNameTxt, @NonNull View zyAppSeparator,
                                        @NonNull TypefaceTextView zyAppSizeText,
                                        @NonNull TypefaceTextView zyDownloadTimesTxt, @NonNull View zyFailureCover,
                                        @NonNull TypefaceTextView zyItemDivider,
                                        @NonNull LinearLayout zyRecommendAppContainer,
                                        @NonNull RelativeLayout zyRlParent, @NonNull ImageView zySearchAdBg,
                                        @NonNull DownLoadProgressButton zyStateAppBtn,
                                        @NonNull TypefaceTextView zyTextSort) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ExposeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent, so the root gets no layout params from a container
     * and nothing is attached.
     */
    @NonNull
    public static ZyHomeSingleLineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyHomeSingleLineItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that its LayoutParams type is used for the root's layout
        // attributes, but attachToRoot stays false. With true, inflate would return the parent,
        // and bind needs the layout's own root; attachment is done separately below.
        View root = inflater.inflate(R.layout.zy_home_single_line_item, parent, false);
        // With attachToParent true the caller must supply a parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyHomeSingleLineItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a failed lookup it still holds that id,
        // which the code after the block turns into a name for the error.
        int id;
        // The labelled block gives a single failure exit. Each failed lookup breaks out, skipping
        // the return, and control falls through to the throw, so lookups stop at the first missing
        // view and later ones are never tried.
        missingId:
        {
            // The root doubles as the clickObserver view; if the layout's root is not an
            // ExposeLayout, this cast throws ClassCastException before any child lookup.
            ExposeLayout clickObserver = (ExposeLayout) rootView;

            id = R.id.fl_appImg;
            // findChildViewById searches beneath the root, and its generic result is cast to the
            // declared type on assignment. A view with the right id but a different class
            // therefore throws ClassCastException rather than breaking out.
            FrameLayout flAppImg = ViewBindings.findChildViewById(rootView, id);
            if (flAppImg == null) {
                break missingId;
            }

            id = R.id.fl_recommend_all_list_container;
            FrameLayout flRecommendAllListContainer = ViewBindings.findChildViewById(rootView, id);
            if (flRecommendAllListContainer == null) {
                // Example: if fl_appImg is found but this view is not, id equals
                // R.id.fl_recommend_all_list_container at this break, and the message names it.
                break missingId;
            }

            id = R.id.iv_zennoRio;
            ImageView ivZennoRio = ViewBindings.findChildViewById(rootView, id);
            if (ivZennoRio == null) {
                break missingId;
            }

            id = R.id.iv_corner;
            ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
            if (ivCorner == null) {
                break missingId;
            }

            id = R.id.iv_ranking;
            ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
            if (ivRanking == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tv_ranking;
            TypefaceTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvRanking == null) {
                break missingId;
            }

            id = R.id.tv_recommend_app_list_title;
            TypefaceTextView tvRecommendAppListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendAppListTitle == null) {
                break missingId;
            }

            id = R.id.zy_app_center_layout;
            LinearLayout zyAppCenterLayout = ViewBindings.findChildViewById(rootView, id);
            if (zyAppCenterLayout == null) {
                break missingId;
            }

            id = R.id.zy_app_change_in_rank;
            TypefaceTextView zyAppChangeInRank = ViewBindings.findChildViewById(rootView, id);
            if (zyAppChangeInRank == null) {
                break missingId;
            }

            id = R.id.zy_app_desc;
            TypefaceTextView zyAppDesc = ViewBindings.findChildViewById(rootView, id);
            if (zyAppDesc == null) {
                break missingId;
            }

            id = R.id.zy_app_frozen;
            TypefaceTextView zyAppFrozen = ViewBindings.findChildViewById(rootView, id);
            if (zyAppFrozen == null) {
                break missingId;
            }

            id = R.id.zy_app_icon_img;
            // In the layout, zy_app_icon_img must be a ClickImageView, or this typed assignment
            // fails.
            ClickImageView zyAppIconImg = ViewBindings.findChildViewById(rootView, id);
            if (zyAppIconImg == null) {
                break missingId;
            }

            id = R.id.zy_app_name_txt;
            TypefaceTextView zyAppNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (zyAppNameTxt == null) {
                break missingId;
            }

            id = R.id.zy_app_separator;
            View zyAppSeparator = ViewBindings.findChildViewById(rootView, id);
            if (zyAppSeparator == null) {
                break missingId;
            }

            id = R.id.zy_app_size_text;
            TypefaceTextView zyAppSizeText = ViewBindings.findChildViewById(rootView, id);
            if (zyAppSizeText == null) {
                break missingId;
            }

            id = R.id.zy_download_times_txt;
            TypefaceTextView zyDownloadTimesTxt = ViewBindings.findChildViewById(rootView, id);
            if (zyDownloadTimesTxt == null) {
                break missingId;
            }

            id = R.id.zy_failure_cover;
            View zyFailureCover = ViewBindings.findChildViewById(rootView, id);
            if (zyFailureCover == null) {
                break missingId;
            }

            id = R.id.zy_item_divider;
            TypefaceTextView zyItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (zyItemDivider == null) {
                break missingId;
            }

            id = R.id.zy_recommend_app_container;
            LinearLayout zyRecommendAppContainer = ViewBindings.findChildViewById(rootView, id);
            if (zyRecommendAppContainer == null) {
                break missingId;
            }

            id = R.id.zy_rlParent;
            RelativeLayout zyRlParent = ViewBindings.findChildViewById(rootView, id);
            if (zyRlParent == null) {
                break missingId;
            }

            id = R.id.zy_search_ad_bg;
            ImageView zySearchAdBg = ViewBindings.findChildViewById(rootView, id);
            if (zySearchAdBg == null) {
                break missingId;
            }

            id = R.id.zy_state_app_btn;
            // Likewise, zy_state_app_btn must be a DownLoadProgressButton in the layout.
            DownLoadProgressButton zyStateAppBtn = ViewBindings.findChildViewById(rootView, id);
            if (zyStateAppBtn == null) {
                break missingId;
            }

            id = R.id.zy_text_sort;
            TypefaceTextView zyTextSort = ViewBindings.findChildViewById(rootView, id);
            if (zyTextSort == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the second ExposeLayout cast
            // cannot fail, because the same cast already succeeded at the top of the block.
            return new ZyHomeSingleLineItemBinding((ExposeLayout) rootView, clickObserver,
                    flAppImg, flRecommendAllListContainer, ivZennoRio, ivCorner, ivRanking,
                    lineView, tvRanking, tvRecommendAppListTitle, zyAppCenterLayout,
                    zyAppChangeInRank, zyAppDesc, zyAppFrozen, zyAppIconImg, zyAppNameTxt,
                    zyAppSeparator, zyAppSizeText, zyDownloadTimesTxt, zyFailureCover,
                    zyItemDivider, zyRecommendAppContainer, zyRlParent, zySearchAdBg, zyStateAppBtn,
                    zyTextSort);
        }
        // Converts the failing numeric id into its package:type/entry resource name, so the error
        // points at a named entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is an unchecked NullPointerException, so a mismatched layout crashes at bind
        // time rather than on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
