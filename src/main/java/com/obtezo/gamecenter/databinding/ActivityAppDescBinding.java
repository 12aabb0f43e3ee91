/*
 * Binds the app-description layout: inflate produces the view tree, and bind resolves thirteen
 * required children by id, aborting with a NullPointerException that names the first absent one.
 * The constructor keeps twelve of them plus the root as fields. The update-title view is looked up
 * and passed in but not stored.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.R;

public final class ActivityAppDescBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TypefaceTextView contactInformation;

  @NonNull
  public final TypefaceTextView detailContent;

  @NonNull
  public final TypefaceTextView developerContent;

  @NonNull
  public final TypefaceTextView developerEmail;

  @NonNull
  public final View developerLine;

  @NonNull
  public final TypefaceTextView developerTitle;

  @NonNull
  public final TypefaceTextView developerWebsite;

  @NonNull
  public final TypefaceTextView officialWebsite;

  @NonNull
  public final View officialWebsiteLine;

  @NonNull
  public final RelativeLayout reportEntry;

  @NonNull
  public final TypefaceTextView updateContent;

  @NonNull
  public final TypefaceTextView updateTime;

  /**
   * Parameters arrive in bind's lookup order, which differs from the field order, so changing
   * either side means matching by name rather than by position; updateTitle is accepted but
   * discarded.
   */
  public ActivityAppDescBinding(@NonNull NestedScrollView rootView,
      @NonNull TypefaceTextView contactInformation, @NonNull TypefaceTextView officialWebsite,
      @NonNull View developerLine, @NonNull View officialWebsiteLine,
      @NonNull TypefaceTextView detailContent, @NonNull TypefaceTextView developerContent,
      @NonNull TypefaceTextView developerEmail, @NonNull TypefaceTextView developerTitle,
      @NonNull TypefaceTextView developerWebsite, @NonNull TypefaceTextView updateContent,
      @NonNull TypefaceTextView updateTime, @NonNull TypefaceTextView updateTitle,
      @NonNull RelativeLayout reportEntry) {
    this.rootView = rootView;
    this.contactInformation = contactInformation;
    this.detailContent = detailContent;
    this.developerContent = developerContent;
    this.developerEmail = developerEmail;
    this.developerLine = developerLine;
    this.developerTitle = developerTitle;
    this.developerWebsite = developerWebsite;
    this.officialWebsite = officialWebsite;
    this.officialWebsiteLine = officialWebsiteLine;
    this.reportEntry = reportEntry;
    this.updateContent = updateContent;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root that bind expects;
    // when attachToParent is true it is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_app_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Writing id before each lookup keeps the last attempted id in scope after the labeled block,
    // which is what the error path reads; e.g. if v_developer_line is absent the break occurs on
    // the third lookup and its name is reported.
    missingId: {
      id = R.id.tv_contact_information;
      TypefaceTextView contactInformation = ViewBindings.findChildViewById(rootView, id);
      if (contactInformation == null) {
        break missingId;
      }

      id = R.id.tv_official_website;
      TypefaceTextView officialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (officialWebsite == null) {
        break missingId;
      }

      id = R.id.v_developer_line;
      View developerLine = ViewBindings.findChildViewById(rootView, id);
      if (developerLine == null) {
        break missingId;
      }

      id = R.id.v_official_website_line;
      View officialWebsiteLine = ViewBindings.findChildViewById(rootView, id);
      if (officialWebsiteLine == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_detail_content;
      TypefaceTextView detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_developer_content;
      TypefaceTextView developerContent = ViewBindings.findChildViewById(rootView, id);
      if (developerContent == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_developer_emil;
      TypefaceTextView developerEmail = ViewBindings.findChildViewById(rootView, id);
      if (developerEmail == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_developer_title;
      TypefaceTextView developerTitle = ViewBindings.findChildViewById(rootView, id);
      if (developerTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_developer_website;
      TypefaceTextView developerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (developerWebsite == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_update_content;
      TypefaceTextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.zy_app_desc_update_time;
      TypefaceTextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // Looked up so that a missing title still fails binding, even though the constructor does
      // not keep it.
      id = R.id.zy_app_desc_update_title;
      TypefaceTextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.zy_app_detail_report_entry;
      RelativeLayout reportEntry = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry == null) {
        break missingId;
      }

      // Runs only after every lookup above returned a view.
      return new ActivityAppDescBinding((NestedScrollView) rootView, contactInformation,
          officialWebsite, developerLine, officialWebsiteLine, detailContent, developerContent,
          developerEmail, developerTitle, developerWebsite, updateContent, updateTime, updateTitle,
          reportEntry);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type will also catch a layout that
    // lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
