/*
 * Base for dialog content views: it inflates the subclass's layout from the host's context at
 * construction and sends user actions back to the host. The host supplies the Context and receives
 * quit, game-selected and dismiss requests, while the GameListProvider supplies game ids.
 * getLayoutId is called from this constructor, before any subclass field initialisers run, so an
 * override must not depend on subclass fields.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public abstract class BaseDialog {

    public final View rootView;

    public DialogHost host;
    public GameListProvider gameProvider;

    public BaseDialog(@NonNull DialogHost host, @NonNull GameListProvider gameProvider) {
        this.host = host;
        this.gameProvider = gameProvider;
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        // Inflating with a null parent means the layout params on the layout's root element are
        // not applied at this point.
        rootView = inflater.inflate(getLayoutId(), null);
    }

    @LayoutRes
    abstract int getLayoutId();

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public Context getContext2() {
        return host.getContext();
    }

    public Resources getResources2() {
        return getContext2().getResources();
    }

    @NonNull
    public List<String> getGameList() {
        return gameProvider.getGames();
    }

    void notifyQuit() {
        host.onQuitRequested();
    }

    void notifyGameSelected(String gameId) {
        host.onGameSelected(gameId);
    }

    void dismiss() {
        host.onDismissRequested();
    }
}
