/*
 * Binds the zy_uninstall_main_layout layout: a RelativeLayout root holding a RecyclerView. bind
 * finds that RecyclerView under the id zy_rv_uninstall and exposes it as uninstallList. inflate
 * creates the tree and passes it to bind, which throws if the RecyclerView is not among the root's
 * descendants.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyUninstallMainLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id zy_rv_uninstall; the field name differs from that id.
   */
  @NonNull
  public final RecyclerView uninstallList;

  public ZyUninstallMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView zyRvUninstall) {
    this.rootView = rootView;
    this.uninstallList = zyRvUninstall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUninstallMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUninstallMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds to parent only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_uninstall_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUninstallMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds R.id.zy_rv_uninstall when the block is left by break, which is how the message
    // below names the view.
    missingId: {
      id = R.id.zy_rv_uninstall;
      RecyclerView zyRvUninstall = ViewBindings.findChildViewById(rootView, id);
      if (zyRvUninstall == null) {
        break missingId;
      }

      return new ZyUninstallMainLayoutBinding((RelativeLayout) rootView, zyRvUninstall);
    }
    // Reached only through the break, when the RecyclerView was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
