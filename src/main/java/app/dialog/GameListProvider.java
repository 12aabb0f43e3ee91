/*
 * Supplies the non-null list of game ids that a dialog may recommend.
 */
package app.dialog;

import androidx.annotation.NonNull;

import java.util.List;

public interface GameListProvider {
    @NonNull List<String> getGames();
}
