package presenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.data.CachedItem;

/**
 * The presenter of one game-list card: holds the card's view and the page's cached item (its id
 * is the scene the card descriptions are cached under). The holder binds it to a layout card
 * (onBind) and unbinds it when recycled (onDestroy).
 */
public abstract class BasePresenter<V> {

    private final V view;
    private CachedItem cachedItem;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void setReporter(CachedItem item) {
        cachedItem = item;
    }

    public CachedItem getCachedItem() {
        return cachedItem;
    }

    /** The scene (page id) of the card, or null before the holder set the cached item. */
    public String getScene() {
        return cachedItem == null ? null : cachedItem.getId();
    }

    public void bind(CubeLayoutInfo info, int position) {
        onBind(info, position);
    }

    public void onBind(CubeLayoutInfo info, int position) {
    }

    public void unbind() {
        onDestroy();
    }

    public void onDestroy() {
    }
}
