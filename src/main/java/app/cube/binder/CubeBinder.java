package app.cube.binder;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Binds the layout cards of a page to the page's data, card by card.
 */
public abstract class CubeBinder<T> {

    protected final T cubeData;

    public CubeBinder(T cubeData) {
        this.cubeData = cubeData;
    }

    public abstract void onBind(CubeLayoutInfo info, int position);
}
