/*
 * Cube view contract for a rank card, which shows a title and a list of games.
 */
package rank;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import cube.CubeView;

public interface RankCardView extends CubeView {

  void showTitle(String title);

  void showGames(List<GameInfo> games);
}
