/*
 * Binds the one-key feedback screen, whose root is a BounceNestedScrollView that also serves as
 * its scroll view. bind looks up twenty descendants by ID and casts the root partway through; the
 * first missing ID ends the lookups with a NullPointerException naming it. The descendants include
 * the app info block, the issue type list, the image list, the nickname, contact and question
 * inputs, and the input-length text. The resulting fields expose the root, the scroll view and
 * eleven of the found children, and both inflate overloads route through bind.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.BounceNestedScrollView;
import com.obtezo.gamecenter.widgets.TypefaceTextView;
import com.evnotix.gamecenter.widget.CustomRecycleView;
import com.evnotix.gamecenter.R;

public final class ZyOneKeyFeedbackActivityBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final RecyclerView addImageList;

  @NonNull
  public final TypefaceTextView appDesc;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RelativeLayout appInfoLayout;

  @NonNull
  public final TypefaceTextView appName;

  @NonNull
  public final TypefaceTextView feedbackBtn;

  /**
   * This holds the same BounceNestedScrollView as rootView, because bind passes the cast root for
   * both constructor arguments.
   */
  @NonNull
  public final BounceNestedScrollView scrollView;

  @NonNull
  public final TypefaceTextView inputLength;

  /**
   * This field is typed as the CustomRecycleView widget found at zy_rv_issue_type, while
   * addImageList is a plain RecyclerView.
   */
  @NonNull
  public final CustomRecycleView issueTypeList;

  /**
   * The fields nickname, phoneQq and questionDes hold the EditTexts at zy_nickname, zy_phone_qq
   * and zy_question_des. Their names differ from both the IDs and the constructor parameter names.
   */
  @NonNull
  public final EditText nickname;

  @NonNull
  public final EditText phoneQq;

  @NonNull
  public final EditText questionDes;

  /**
   * All twenty-two parameters are positional, and many share a type, such as the TypefaceTextView,
   * RelativeLayout and EditText groups. Swapping two arguments of the same type at the call in
   * bind still compiles but stores the wrong view in a field.
   */
  public ZyOneKeyFeedbackActivityBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull TypefaceTextView appDesc, @NonNull TypefaceTextView appName,
      @NonNull TypefaceTextView feedbackBtn, @NonNull ImageView appIcon,
      @NonNull RelativeLayout appInfoLayout, @NonNull RelativeLayout detailedDescriptionLayout,
      @NonNull RecyclerView addImageList, @NonNull BounceNestedScrollView feedbackScrollview,
      @NonNull TypefaceTextView inputLength, @NonNull View issueTypeDivider,
      @NonNull TypefaceTextView zyContactWay, @NonNull TypefaceTextView zyFeedbackImg,
      @NonNull ImageView zyIvIssueType, @NonNull LinearLayout zyLlInputQuestionDes,
      @NonNull EditText zyUserNickname, @NonNull EditText zyUserPhoneQq,
      @NonNull EditText zyUserProvideDescriptionQuestion,
      @NonNull TypefaceTextView zyUserProvideDescriptionQuestionTitle,
      @NonNull RelativeLayout zyRlIssueType, @NonNull CustomRecycleView issueTypeList,
      @NonNull TypefaceTextView zyUserQuestionType) {
    this.rootView = rootView;
    this.appDesc = appDesc;
    this.appName = appName;
    this.feedbackBtn = feedbackBtn;
    this.appIcon = appIcon;
    this.appInfoLayout = appInfoLayout;
    this.addImageList = addImageList;
    this.scrollView = feedbackScrollview;
    this.inputLength = inputLength;
    this.nickname = zyUserNickname;
    this.phoneQq = zyUserPhoneQq;
    this.questionDes = zyUserProvideDescriptionQuestion;
    this.issueTypeList = issueTypeList;
  }

  @NonNull
  public static ZyOneKeyFeedbackActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order sets which ID is reported. If both app_desc and zy_tv_issue_type were absent,
      // the message would name app_desc and the later lookups would never run.
      id = R.id.app_desc;
      TypefaceTextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.app_name;
      TypefaceTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      TypefaceTextView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      // This ID constant comes from com.fenvezo.polyunion's R class rather than the app's own, so
      // the view in the layout must carry that exact ID.
      id = com.fenvezo.polyunion.R.id.iv_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.rl_app_info;
      RelativeLayout appInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_detailed_description;
      RelativeLayout detailedDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.rv_add_image;
      RecyclerView addImageList = ViewBindings.findChildViewById(rootView, id);
      if (addImageList == null) {
        break missingId;
      }

      // The root is cast here, after the first seven lookups. If it is not a
      // BounceNestedScrollView, ClassCastException is thrown before any later ID is checked, so a
      // missing later view goes unreported.
      BounceNestedScrollView feedbackScrollview = (BounceNestedScrollView) rootView;

      id = R.id.tv_input_length;
      TypefaceTextView inputLength = ViewBindings.findChildViewById(rootView, id);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.v_divider_issue_type;
      // This is fetched as a plain View, so any view type at v_divider_issue_type passes the
      // check.
      View issueTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeDivider == null) {
        break missingId;
      }

      id = R.id.zy_contact_way;
      TypefaceTextView zyContactWay = ViewBindings.findChildViewById(rootView, id);
      if (zyContactWay == null) {
        break missingId;
      }

      id = R.id.zy_feedback_img;
      TypefaceTextView zyFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (zyFeedbackImg == null) {
        break missingId;
      }

      id = R.id.zy_iv_issue_type;
      ImageView zyIvIssueType = ViewBindings.findChildViewById(rootView, id);
      if (zyIvIssueType == null) {
        break missingId;
      }

      id = R.id.zy_ll_input_question_des;
      LinearLayout zyLlInputQuestionDes = ViewBindings.findChildViewById(rootView, id);
      if (zyLlInputQuestionDes == null) {
        break missingId;
      }

      id = R.id.zy_nickname;
      EditText zyUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (zyUserNickname == null) {
        break missingId;
      }

      id = R.id.zy_phone_qq;
      EditText zyUserPhoneQq = ViewBindings.findChildViewById(rootView, id);
      if (zyUserPhoneQq == null) {
        break missingId;
      }

      id = R.id.zy_question_des;
      EditText zyUserProvideDescriptionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (zyUserProvideDescriptionQuestion == null) {
        break missingId;
      }

      id = R.id.zy_question_des_title;
      TypefaceTextView zyUserProvideDescriptionQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyUserProvideDescriptionQuestionTitle == null) {
        break missingId;
      }

      id = R.id.zy_rl_issue_type;
      RelativeLayout zyRlIssueType = ViewBindings.findChildViewById(rootView, id);
      if (zyRlIssueType == null) {
        break missingId;
      }

      id = R.id.zy_rv_issue_type;
      // findChildViewById is generic, so its result is cast to CustomRecycleView when assigned. A
      // view of another class at this ID therefore fails with ClassCastException rather than the
      // NullPointerException below.
      CustomRecycleView issueTypeList = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeList == null) {
        break missingId;
      }

      id = R.id.zy_tv_issue_type;
      TypefaceTextView zyUserQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (zyUserQuestionType == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups returned a view.
      return new ZyOneKeyFeedbackActivityBinding(feedbackScrollview, appDesc, appName,
          feedbackBtn, appIcon, appInfoLayout, detailedDescriptionLayout, addImageList,
          feedbackScrollview, inputLength, issueTypeDivider, zyContactWay, zyFeedbackImg,
          zyIvIssueType, zyLlInputQuestionDes, zyUserNickname, zyUserPhoneQq,
          zyUserProvideDescriptionQuestion, zyUserProvideDescriptionQuestionTitle, zyRlIssueType,
          issueTypeList, zyUserQuestionType);
    }
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved, and that
    // exception would then surface instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyOneKeyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public BounceNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyOneKeyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // When attachToParent is true, addView is called directly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_one_key_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
