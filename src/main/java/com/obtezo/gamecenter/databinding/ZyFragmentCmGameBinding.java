/*
 * Binds the game fragment layout, a NestedScrollView root containing one GameView, and exposes
 * both as fields. Either inflate overload inflates the layout and passes the result to bind. bind
 * throws a NullPointerException naming the gameView ID if that child is absent.
 */
package com.obtezo.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cmcm.cmgame.GameView;
import com.evnotix.gamecenter.R;

public final class ZyFragmentCmGameBinding implements ViewBinding {
    @NonNull
    public final GameView gameView;
    @NonNull
    public final NestedScrollView rootView;

    public ZyFragmentCmGameBinding(@NonNull NestedScrollView nestedScrollView, @NonNull GameView gameView) {
        this.rootView = nestedScrollView;
        this.gameView = gameView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZyFragmentCmGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZyFragmentCmGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is never attached during inflation. Attaching happens below only when z is
        // true, which then requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.zy_fragment_cm_game, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZyFragmentCmGameBinding bind(@NonNull View view) {
        GameView gameView = (GameView) ViewBindings.findChildViewById(view, R.id.gameView);
        if (gameView != null) {
            // The root must be a NestedScrollView for this cast to succeed; otherwise it throws
            // ClassCastException.
            return new ZyFragmentCmGameBinding((NestedScrollView) view, gameView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gameView)));
    }
}
