/*
 * Declares typed references to the feedback layout's views and the static ways to get them, by
 * inflating the layout or binding a view tree already inflated from it. A concrete subclass passes
 * the views it found to the protected constructor, which keeps each in a final field, so screen
 * code reaches views through these fields instead of looking them up by id.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotix.gamecenter.R;

/**
 * Binding base for the feedback screen: the game and issue pickers with their lists, the text, picture and contact inputs,
 * and the commit button. It has no variables.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnCommit;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

    /**
     * A custom picker view, not a plain ImageView, despite its prefix.
     */
    @NonNull
    public final com.evnotix.gamecenter.widget.imageshowpickerview.ImageShowPickerView ivPicker;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.view.View vLine;

    /**
     * The scrolling container is a NestedScrollView.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvGameTitle;

    @NonNull
    public final android.widget.TextView tvIssueTitle;

    @NonNull
    public final android.widget.TextView tvPictureTitle;

    @NonNull
    public final android.widget.TextView tvContentTitle;

    @NonNull
    public final android.widget.ImageView ivGameArrow;

    @NonNull
    public final android.widget.ImageView ivIssueArrow;

    @NonNull
    public final android.widget.LinearLayout llContact;

    @NonNull
    public final android.widget.EditText etQq;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.TextView tvContentCount;

    @NonNull
    public final android.widget.RelativeLayout rlGame;

    @NonNull
    public final android.widget.RelativeLayout rlIssue;

    /**
     * Both lists use CustomRecycleView rather than the platform RecyclerView.
     */
    @NonNull
    public final com.evnotix.gamecenter.widget.CustomRecycleView rvGame;

    @NonNull
    public final com.evnotix.gamecenter.widget.CustomRecycleView rvIssue;

    @NonNull
    public final android.widget.TextView tvGame;

    @NonNull
    public final android.widget.TextView tvIssue;

    /**
     * Subclasses must pass the views in exactly this order, as each parameter is stored into the
     * field of the same name; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnCommit
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , com.evnotix.gamecenter.widget.imageshowpickerview.ImageShowPickerView ivPicker
        , android.widget.ImageView ivBack
        , android.view.View vLine
        , androidx.core.widget.NestedScrollView nsvContent
        , android.widget.TextView tvTitle
        , android.widget.TextView tvGameTitle
        , android.widget.TextView tvIssueTitle
        , android.widget.TextView tvPictureTitle
        , android.widget.TextView tvContentTitle
        , android.widget.ImageView ivGameArrow
        , android.widget.ImageView ivIssueArrow
        , android.widget.LinearLayout llContact
        , android.widget.EditText etQq
        , android.widget.EditText etPhone
        , android.widget.EditText etContent
        , android.widget.TextView tvContentCount
        , android.widget.RelativeLayout rlGame
        , android.widget.RelativeLayout rlIssue
        , com.evnotix.gamecenter.widget.CustomRecycleView rvGame
        , com.evnotix.gamecenter.widget.CustomRecycleView rvIssue
        , android.widget.TextView tvGame
        , android.widget.TextView tvIssue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.clTitle = clTitle;
        this.ivPicker = ivPicker;
        this.ivBack = ivBack;
        this.vLine = vLine;
        this.nsvContent = nsvContent;
        this.tvTitle = tvTitle;
        this.tvGameTitle = tvGameTitle;
        this.tvIssueTitle = tvIssueTitle;
        this.tvPictureTitle = tvPictureTitle;
        this.tvContentTitle = tvContentTitle;
        this.ivGameArrow = ivGameArrow;
        this.ivIssueArrow = ivIssueArrow;
        this.llContact = llContact;
        this.etQq = etQq;
        this.etPhone = etPhone;
        this.etContent = etContent;
        this.tvContentCount = tvContentCount;
        this.rlGame = rlGame;
        this.rlIssue = rlIssue;
        this.rvGame = rvGame;
        this.rvIssue = rvIssue;
        this.tvGame = tvGame;
        this.tvIssue = tvIssue;
    }

    /**
     * Inflation passes no binding component; with attachToRoot false, root only supplies layout
     * parameters and the caller adds the returned view itself.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, null);
    }

    /**
     * The cast assumes the view was inflated from activity_feedback.
     */
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return (ActivityFeedbackBinding) bind(null, view, R.layout.activity_feedback);
    }
}
