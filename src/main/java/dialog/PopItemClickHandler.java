/*
 * Turns a tapped popup item into navigation. A null item, or a click type other than 1 or 2, does
 * nothing.
 */
package dialog;

import android.content.Context;

import cmgame.sdk.CmGameSdk;
import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

/**
 * 处理弹窗点击跳转
 * 
 */
public class PopItemClickHandler {

	/**
	 * 点击处理
	 * 
	 * @param popItemBean click_type 为 1 时打开 on_click 网页，为 2 时按 on_click 直接开始游戏
	 */
	public static void handleClick(Context context, PopItemBean popItemBean) {
		if (popItemBean == null) {
			return;
		}
		int clickType = popItemBean.getClick_type();
		String onClick = popItemBean.getOn_click();

		switch (clickType) {
		case 1:
			// 打开网页
			CommonWebviewActivity.start(context, onClick, 0);
			break;

		case 2:
			// 游戏直接开玩
			try {
				CmGameSdk.launchGameById(onClick);
			} catch (Exception e) {
			}
			break;
		}
	}
}
