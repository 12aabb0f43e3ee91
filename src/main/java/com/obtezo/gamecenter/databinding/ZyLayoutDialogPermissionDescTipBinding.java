/*
 * Binds the zy_layout_dialog_permission_desc_tip layout, whose root is a CardView holding an icon
 * and two text views. inflate builds the tree, optionally attaches it, and hands it to bind. bind
 * casts the root and requires each child by id, throwing a NullPointerException that names the
 * first missing one.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotix.gamecenter.R;

public final class ZyLayoutDialogPermissionDescTipBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public ZyLayoutDialogPermissionDescTipBinding(@NonNull CardView rootView,
                                                   @NonNull CardView cardRoot, @NonNull ImageView ivIcon,
                                                   @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyLayoutDialogPermissionDescTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyLayoutDialogPermissionDescTipBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the CardView rather than the parent.
        View root = inflater.inflate(R.layout.zy_layout_dialog_permission_desc_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZyLayoutDialogPermissionDescTipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A root that is not a CardView fails here with ClassCastException, before any child
            // lookup.
            CardView cardRoot = (CardView) rootView;

            id = R.id.iv_icon;
            // The assignment checks the view's type, so a view with this id but an unrelated class
            // throws ClassCastException instead of breaking out.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // This id comes from com.fenvezo.polyunion.R, not the app's R, so the layout's title
            // view must use that id or bind throws.
            id = com.fenvezo.polyunion.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when the icon, content and title views were all found.
            return new ZyLayoutDialogPermissionDescTipBinding((CardView) rootView, cardRoot,
                    ivIcon, tvContent, tvTitle);
        }
        // Converts the failed id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
