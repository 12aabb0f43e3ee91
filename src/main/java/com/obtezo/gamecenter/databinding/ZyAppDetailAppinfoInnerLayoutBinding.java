/*
 * Binds the app-info block shown in the app detail header: an icon, name, two labels, size, age,
 * extra info and company text, and two divider views. bind looks up eleven required ids in order
 * and throws NullPointerException naming the first one it cannot find. Otherwise it builds a
 * binding whose root must be a RelativeLayout. ZyAppDetailAppHeaderLayoutBinding calls this bind
 * on its included view, so an id missing here also makes that outer bind fail.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvezo.polyunion.R;
import com.obtezo.gamecenter.widgets.TypefaceTextView;

public final class ZyAppDetailAppinfoInnerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with id line; zyAppDetailSizeDivider below holds the different view
   * zy_app_detail_line.
   */
  @NonNull
  public final View zyAppDetailLabelDivider;

  /**
   * Holds the TextView with id zy_app_detail_age.
   */
  @NonNull
  public final TextView zyAppDetailAgeLimit;

  /**
   * Holds the TextView with id zy_app_detail_file_size.
   */
  @NonNull
  public final TextView zyAppDetailSize;

  @NonNull
  public final ImageView zyAppDetailIcon;

  @NonNull
  public final View zyAppDetailSizeDivider;

  @NonNull
  public final TypefaceTextView zyAppDetailName;

  /**
   * Holds zy_app_detail_new_label_name_1; zyAppDetailLabelSecond holds
   * zy_app_detail_new_label_name_2.
   */
  @NonNull
  public final TypefaceTextView zyAppDetailLabelFirst;

  @NonNull
  public final TypefaceTextView zyAppDetailLabelSecond;

  /**
   * Holds the view with id zy_app_detail_score_num.
   */
  @NonNull
  public final TypefaceTextView zyAppDetailExtraInfo;

  /**
   * Holds the view with id zy_developer_title_top.
   */
  @NonNull
  public final TypefaceTextView zyAppDetailCompany;

  /**
   * Arguments map to fields by position. The two View parameters and the five TypefaceTextView
   * parameters are same-typed, so swapping any pair in this list or in bind's call compiles and
   * binds the wrong views.
   */
  public ZyAppDetailAppinfoInnerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull TextView zyAppDetailAge, @NonNull TextView zyAppDetailFileSize,
      @NonNull ImageView zyAppDetailIcon, @NonNull LinearLayout zyAppDetailLin,
      @NonNull View zyAppDetailLine, @NonNull TypefaceTextView zyAppDetailName,
      @NonNull TypefaceTextView zyAppDetailNewLabelName1,
      @NonNull TypefaceTextView zyAppDetailNewLabelName2,
      @NonNull TypefaceTextView zyAppDetailScoreNum,
      @NonNull TypefaceTextView zyDeveloperTitleTop) {
    this.rootView = rootView;
    this.zyAppDetailLabelDivider = line;
    this.zyAppDetailAgeLimit = zyAppDetailAge;
    this.zyAppDetailSize = zyAppDetailFileSize;
    this.zyAppDetailIcon = zyAppDetailIcon;
    this.zyAppDetailSizeDivider = zyAppDetailLine;
    this.zyAppDetailName = zyAppDetailName;
    this.zyAppDetailLabelFirst = zyAppDetailNewLabelName1;
    this.zyAppDetailLabelSecond = zyAppDetailNewLabelName2;
    this.zyAppDetailExtraInfo = zyAppDetailScoreNum;
    this.zyAppDetailCompany = zyDeveloperTitleTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyAppDetailAppinfoInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailAppinfoInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unqualified R in this file is the imported com.fenvezo.polyunion.R. The layout and every
    // id except line are qualified with com.evnotix.gamecenter.R, so adding an id here needs the
    // right class named explicitly.
    View root = inflater.inflate(com.evnotix.gamecenter.R.layout.zy_app_detail_appinfo_inner_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyAppDetailAppinfoInnerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id left at that lookup's id, so only the first missing view
    // in this order is reported; e.g. if line and zy_app_detail_icon are both absent, the message
    // names line.
    missingId: {
      // This id resolves through the imported com.fenvezo.polyunion.R, not the app's R used by the
      // lookups below.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_age;
      TextView zyAppDetailAge = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailAge == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_file_size;
      TextView zyAppDetailFileSize = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailFileSize == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_icon;
      ImageView zyAppDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailIcon == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_lin;
      LinearLayout zyAppDetailLin = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailLin == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_line;
      View zyAppDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailLine == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_name;
      TypefaceTextView zyAppDetailName = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailName == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_new_label_name_1;
      TypefaceTextView zyAppDetailNewLabelName1 = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailNewLabelName1 == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_new_label_name_2;
      TypefaceTextView zyAppDetailNewLabelName2 = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailNewLabelName2 == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_app_detail_score_num;
      TypefaceTextView zyAppDetailScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (zyAppDetailScoreNum == null) {
        break missingId;
      }

      id = com.evnotix.gamecenter.R.id.zy_developer_title_top;
      TypefaceTextView zyDeveloperTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (zyDeveloperTitleTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a wrong root type
      // throws ClassCastException rather than the missing-view exception.
      return new ZyAppDetailAppinfoInnerLayoutBinding((RelativeLayout) rootView, line, zyAppDetailAge,
          zyAppDetailFileSize, zyAppDetailIcon, zyAppDetailLin, zyAppDetailLine, zyAppDetailName,
          zyAppDetailNewLabelName1, zyAppDetailNewLabelName2, zyAppDetailScoreNum,
          zyDeveloperTitleTop);
    }
    // getResourceName converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
