/*
 * Binder for cached cube data whose onBind has an empty body, so binding a layout entry through it
 * changes nothing.
 */
package app.cube.adapter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.cube.binder.CubeBinder;
import app.data.CachedItem;

public class NoOpCubeAdapter extends CubeBinder<CachedItem> {

	public NoOpCubeAdapter(CachedItem cubeData) {
		super(cubeData);
	}

	@Override
	public void onBind(CubeLayoutInfo brimeVexInfo, int pos) {

	}

}
