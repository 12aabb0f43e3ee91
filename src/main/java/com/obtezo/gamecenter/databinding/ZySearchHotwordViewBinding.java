/*
 * Binds the hotword panel, a LinearLayout root that holds history and hot-word tag views, hot app
 * and weekly hot lists, and their titles and action texts. bind looks up fourteen children by id
 * in a fixed order and stops at the first one that is missing. The constructor copies the root and
 * each child it looked up into public final fields, so callers reach them without more lookups.
 * Both inflate overloads end in bind, so every entry point runs the same checks.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.evnotix.gamecenter.R;

public final class ZySearchHotwordViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TypefaceTextView, so the layout must declare that class for this id; another view
   * type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TypefaceTextView clearHistory;

  @NonNull
  public final RelativeLayout historyLinear;

  @NonNull
  public final TypefaceTextView hotSearchText;

  @NonNull
  public final ConstraintLayout llWeekHot;

  @NonNull
  public final TypefaceTextView onekeyInstall;

  @NonNull
  public final RecyclerView recyclerviewWeekHot;

  /**
   * The tag view type comes from the com.zhy flowlayout library, so the layout must use that class
   * here and at zyHotwordsGridview.
   */
  @NonNull
  public final TagFlowLayout searchTflHistoryWord;

  @NonNull
  public final TypefaceTextView tvSearchHistoryTitle;

  @NonNull
  public final TypefaceTextView weekHotTitle;

  @NonNull
  public final RelativeLayout zyHotTitle;

  @NonNull
  public final RecyclerView zyHotappsGridview;

  @NonNull
  public final TypefaceTextView zyHotwordsChange;

  @NonNull
  public final TagFlowLayout zyHotwordsGridview;

  @NonNull
  public final RelativeLayout zyHotwordsRl;

  /**
   * Takes views that bind has already looked up. The argument order at the end of bind must match
   * this list: several neighbours share a type, for example clearHistory and hotSearchText, so a
   * swap would still compile but would wire the wrong views.
   */
  public ZySearchHotwordViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView clearHistory, @NonNull RelativeLayout historyLinear,
      @NonNull TypefaceTextView hotSearchText, @NonNull ConstraintLayout llWeekHot,
      @NonNull TypefaceTextView onekeyInstall, @NonNull RecyclerView recyclerviewWeekHot,
      @NonNull TagFlowLayout searchTflHistoryWord,
      @NonNull TypefaceTextView tvSearchHistoryTitle, @NonNull TypefaceTextView weekHotTitle,
      @NonNull RelativeLayout zyHotTitle, @NonNull RecyclerView zyHotappsGridview,
      @NonNull TypefaceTextView zyHotwordsChange, @NonNull TagFlowLayout zyHotwordsGridview,
      @NonNull LinearLayout zyHotwordsLayout, @NonNull RelativeLayout zyHotwordsRl) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.historyLinear = historyLinear;
    this.hotSearchText = hotSearchText;
    this.llWeekHot = llWeekHot;
    this.onekeyInstall = onekeyInstall;
    this.recyclerviewWeekHot = recyclerviewWeekHot;
    this.searchTflHistoryWord = searchTflHistoryWord;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
    this.weekHotTitle = weekHotTitle;
    this.zyHotTitle = zyHotTitle;
    this.zyHotappsGridview = zyHotappsGridview;
    this.zyHotwordsChange = zyHotwordsChange;
    this.zyHotwordsGridview = zyHotwordsGridview;
    this.zyHotwordsRl = zyHotwordsRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchHotwordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchHotwordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the panel root, not the parent, and bind
    // can search beneath it.
    View root = inflater.inflate(R.layout.zy_search_hotword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written below, so when several are missing the exception
   * names the first of them, clear_history before history_linear and so on.
   */
  @NonNull
  public static ZySearchHotwordViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView by id; a null result means the
      // layout lacks this view.
      TypefaceTextView clearHistory = ViewBindings.findChildViewById(rootView, R.id.clear_history);
      if (clearHistory == null) {
        id = R.id.clear_history;
        break missingId;
      }

      RelativeLayout historyLinear = ViewBindings.findChildViewById(rootView, R.id.history_linear);
      if (historyLinear == null) {
        id = R.id.history_linear;
        break missingId;
      }

      TypefaceTextView hotSearchText = ViewBindings.findChildViewById(rootView, R.id.hot_search_text);
      if (hotSearchText == null) {
        id = R.id.hot_search_text;
        break missingId;
      }

      ConstraintLayout llWeekHot = ViewBindings.findChildViewById(rootView, R.id.ll_weekHot);
      if (llWeekHot == null) {
        id = R.id.ll_weekHot;
        break missingId;
      }

      TypefaceTextView onekeyInstall = ViewBindings.findChildViewById(rootView, R.id.onekey_install);
      if (onekeyInstall == null) {
        id = R.id.onekey_install;
        break missingId;
      }

      RecyclerView recyclerviewWeekHot = ViewBindings.findChildViewById(rootView, R.id.recyclerview_weekHot);
      if (recyclerviewWeekHot == null) {
        id = R.id.recyclerview_weekHot;
        break missingId;
      }

      // TagFlowLayout is checked after the weekly list and before the history title, so in that
      // order it decides which id a failure reports.
      TagFlowLayout searchTflHistoryWord = ViewBindings.findChildViewById(rootView, R.id.search_tfl_historyWord);
      if (searchTflHistoryWord == null) {
        id = R.id.search_tfl_historyWord;
        break missingId;
      }

      TypefaceTextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, R.id.tv_search_history_title);
      if (tvSearchHistoryTitle == null) {
        id = R.id.tv_search_history_title;
        break missingId;
      }

      TypefaceTextView weekHotTitle = ViewBindings.findChildViewById(rootView, R.id.weekHot_title);
      if (weekHotTitle == null) {
        id = R.id.weekHot_title;
        break missingId;
      }

      RelativeLayout zyHotTitle = ViewBindings.findChildViewById(rootView, R.id.zy_hot_title);
      if (zyHotTitle == null) {
        id = R.id.zy_hot_title;
        break missingId;
      }

      RecyclerView zyHotappsGridview = ViewBindings.findChildViewById(rootView, R.id.zy_hotapps_gridview);
      if (zyHotappsGridview == null) {
        id = R.id.zy_hotapps_gridview;
        break missingId;
      }

      TypefaceTextView zyHotwordsChange = ViewBindings.findChildViewById(rootView, R.id.zy_hotwords_change);
      if (zyHotwordsChange == null) {
        id = R.id.zy_hotwords_change;
        break missingId;
      }

      TagFlowLayout zyHotwordsGridview = ViewBindings.findChildViewById(rootView, R.id.zy_hotwords_gridview);
      if (zyHotwordsGridview == null) {
        id = R.id.zy_hotwords_gridview;
        break missingId;
      }

      // Nothing is looked up here: the root itself is used as zyHotwordsLayout, so this step
      // cannot miss, although the cast fails if the root is not a LinearLayout.
      LinearLayout zyHotwordsLayout = (LinearLayout) rootView;

      RelativeLayout zyHotwordsRl = ViewBindings.findChildViewById(rootView, R.id.zy_hotwords_rl);
      if (zyHotwordsRl == null) {
        id = R.id.zy_hotwords_rl;
        break missingId;
      }

      // rootView is passed twice, once as the root that is stored and once as zyHotwordsLayout, to
      // fit the constructor's parameter order.
      return new ZySearchHotwordViewBinding((LinearLayout) rootView, clearHistory, historyLinear,
          hotSearchText, llWeekHot, onekeyInstall, recyclerviewWeekHot, searchTflHistoryWord,
          tvSearchHistoryTitle, weekHotTitle, zyHotTitle, zyHotappsGridview, zyHotwordsChange,
          zyHotwordsGridview, zyHotwordsLayout, zyHotwordsRl);
    }
    // Control reaches this line only through a break, and each break follows an assignment to id,
    // so id is always set; getResourceName turns it into the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
