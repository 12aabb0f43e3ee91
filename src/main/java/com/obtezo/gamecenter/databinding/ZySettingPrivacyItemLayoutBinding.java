/*
 * Gives typed access to the zy_setting_privacy_item_layout view tree, rooted at a LinearLayout, by
 * exposing eight RelativeLayout rows as public fields. inflate builds the tree from the resource
 * and passes it to bind. bind finds the eight rows by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding is built only when every
 * row is present.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZySettingPrivacyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout zyAppPermissionDesc;

  @NonNull
  public final RelativeLayout zyPersonalInfoList;

  @NonNull
  public final RelativeLayout zyPrivacyAuthorityManagement;

  @NonNull
  public final RelativeLayout zyPrivacyPolicy;

  @NonNull
  public final RelativeLayout zyQualification;

  @NonNull
  public final RelativeLayout zyThirdShareInfoList;

  @NonNull
  public final RelativeLayout zyUserAgreement;

  @NonNull
  public final RelativeLayout zyWithdrawPrivacyConsent;

  /**
   * All eight row parameters are RelativeLayout, so position alone ties each found view to its
   * field; the call in bind must keep this order, or rows are swapped without any error.
   */
  public ZySettingPrivacyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appPermissionDesc, @NonNull RelativeLayout personalInfoList,
      @NonNull RelativeLayout privacyAuthorityManagement, @NonNull RelativeLayout privacyPolicy,
      @NonNull RelativeLayout qualification, @NonNull RelativeLayout thirdShareInfoList,
      @NonNull RelativeLayout userAgreement, @NonNull RelativeLayout withdrawPrivacyConsent) {
    this.rootView = rootView;
    this.zyAppPermissionDesc = appPermissionDesc;
    this.zyPersonalInfoList = personalInfoList;
    this.zyPrivacyAuthorityManagement = privacyAuthorityManagement;
    this.zyPrivacyPolicy = privacyPolicy;
    this.zyQualification = qualification;
    this.zyThirdShareInfoList = thirdShareInfoList;
    this.zyUserAgreement = userAgreement;
    this.zyWithdrawPrivacyConsent = withdrawPrivacyConsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingPrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // tree stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingPrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root rather than the parent; attaching is
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zy_setting_privacy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingPrivacyItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a failed lookup the break skips the return and reaches the throw with id set to that
    // lookup's value. For example, if only zy_withdraw_privacy_consent is absent, seven lookups
    // pass and the message names that last id.
    missingId: {
      id = R.id.zy_app_permission_desc;
      RelativeLayout appPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionDesc == null) {
        break missingId;
      }

      id = R.id.zy_personal_info_list;
      RelativeLayout personalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoList == null) {
        break missingId;
      }

      id = R.id.zy_privacy_authority_management;
      RelativeLayout privacyAuthorityManagement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAuthorityManagement == null) {
        break missingId;
      }

      id = R.id.zy_privacy_policy;
      RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.zy_qualification;
      RelativeLayout qualification = ViewBindings.findChildViewById(rootView, id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.zy_third_share_info_list;
      RelativeLayout thirdShareInfoList = ViewBindings.findChildViewById(rootView, id);
      if (thirdShareInfoList == null) {
        break missingId;
      }

      id = R.id.zy_user_agreement;
      RelativeLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.zy_withdraw_privacy_consent;
      RelativeLayout withdrawPrivacyConsent = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPrivacyConsent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ZySettingPrivacyItemLayoutBinding((LinearLayout) rootView, appPermissionDesc,
          personalInfoList, privacyAuthorityManagement, privacyPolicy, qualification,
          thirdShareInfoList, userAgreement, withdrawPrivacyConsent);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
