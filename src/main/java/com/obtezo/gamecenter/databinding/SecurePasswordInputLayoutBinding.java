/*
 * Binds secure_password_input_layout, a ConstraintLayout holding one AppCompatEditText with id et
 * and six ShapeView children with ids v_1 through v_6. bind checks the seven ids in a fixed order,
 * so inflating and binding either yields a complete binding or throws naming the first absent id.
 * Both inflate overloads end in bind, and the one-argument form inflates with no parent and no
 * attachment.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtezo.gamecenter.widgets.ShapeView;
import com.evnotix.gamecenter.R;

public final class SecurePasswordInputLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SecurePasswordInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText et, @NonNull ShapeView v1, @NonNull ShapeView v2,
      @NonNull ShapeView v3, @NonNull ShapeView v4, @NonNull ShapeView v5, @NonNull ShapeView v6) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurePasswordInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurePasswordInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps one path for both cases,
    // with the parent, if any, supplying layout params.
    View root = inflater.inflate(R.layout.secure_password_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurePasswordInputLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // et is checked first, so if et and v_3 are both missing, the error names only et.
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.v_1;
      ShapeView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      ShapeView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      ShapeView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_4;
      ShapeView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v_5;
      ShapeView v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v_6;
      ShapeView v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned non-null. The root cast to ConstraintLayout
      // is not checked and throws ClassCastException on any other root type.
      return new SecurePasswordInputLayoutBinding((ConstraintLayout) rootView, et, v1, v2, v3, v4,
          v5, v6);
    }
    // id still holds the value set just before the failed lookup, for example R.id.v_4 when v_4 is
    // absent, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
