/*
 * Supplies a dialog's Context and receives its quit, game-selection and dismiss requests.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DialogHost {
    @NonNull
    Context getContext();
    void onQuitRequested();
    void onGameSelected(String gameId);

    void onDismissRequested();
}
