/*
 * Contract the presenter uses to drive a game-card row: header title and right-hand entry, a
 * visibility check, and the game list.
 */
package app.cube.card;

import android.net.Uri;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import cube.CubeView;

public interface GroupCardView extends CubeView  {

    // 设置标题
    void showTitle(String title);
    // 隐藏标题栏
    void hideTitleContainer();
    // 右侧文本
    void showRightText(String text, Uri uri);
    // 右侧图片
    void showRightImage(String src, Uri uri);
    // 检测可见性
    boolean isVisible();
    // 游戏列表
    void showGameList(List<GameInfo> gameInfos);

}
