/*
 * Holds the two text views of a permission row and has no bindable variables. Each view is stored
 * twice, and the tvPermissions fields reference the very same objects as nameView and descView, so
 * setting text through either name changes the same view.
 */
package com.evnotix.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ItemPermissionsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView nameView;
    @androidx.annotation.NonNull
    public final TextView descView;
    // the permissions adapter names the two texts tvPermissionsTitle and tvPermissionsContent
    @androidx.annotation.NonNull
    public final TextView tvPermissionsTitle;
    @androidx.annotation.NonNull
    public final TextView tvPermissionsContent;

    public ItemPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView, TextView descView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.descView = descView;
        // The parameter itself is assigned, so the alias and the main field can never point at
        // different views.
        this.tvPermissionsTitle = nameView;
        this.tvPermissionsContent = descView;
    }
}
