/*
 * A right-aligned popup menu with one delete entry, shown just below or just above an anchor view.
 * The constructor inflates the layout, attaches the caller's delete listener and sets up a
 * transparent, focusable window that closes on outside touches. show() fills the shared location
 * array through calculateLocation and passes it to showAtLocation with the caller's gravity.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.obtezo.gamecenter.utils.DensityUtils
import com.evnotix.gamecenter.R

class WishDelMenuPopup(
    private var context: Context,
    private var xOffset: Int,
    private var gravity: Int,
    private var deleteListener: View.OnClickListener
) :
    PopupWindow() {

    /**
     * Reused by every show call; calculateLocation overwrites both slots each time, so no stale
     * position carries over.
     */
    private var location: IntArray = IntArray(2)
    private val popupView : View = LayoutInflater.from(context).inflate(R.layout.popup_wish_del_menu, null)

    init {
        popupView.findViewById<TextView>(R.id.menu_delete_wish).apply {
            setOnClickListener(deleteListener)
            this.setBackgroundResource(R.drawable.comment_filter_item_tv_bg)
        }
        contentView = popupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
    }

    private fun calculateLocation(anchor: View, popupView: View): IntArray {
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)

        val anchorHeight = anchor.height

        //获取屏幕的高宽
        val screenHeight = DensityUtils.getScreenHeight(anchor.context)
        val screenWidth = DensityUtils.getScreenWidth(anchor.context)

        // 计算锚点下方的可用空间
        val spaceBottom = screenHeight - anchorLocation[1] - anchorHeight
        //计算 popup 窗口的长宽
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = popupView.measuredHeight
        val popupWidth = popupView.measuredWidth

        //判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = spaceBottom < popupHeight
        //计算 popup 窗口显示位置
        location[0] = screenWidth - popupWidth - xOffset
        // With screen height 2000, an anchor at y 1800 and anchor height 100, spaceBottom is 100;
        // a 150-pixel popup then opens upward at y 1650, so its bottom meets the anchor's top.
        if (isNeedShowUp)
            location[1] = anchorLocation[1] - popupHeight
        else
            location[1] = anchorLocation[1] + anchorHeight
        return location
    }

    fun show(anchorView: View) {
        calculateLocation(anchorView, popupView)
        // The x and y values are screen coordinates, and the anchor is used here to supply the
        // window token.
        showAtLocation(anchorView, gravity, location[0], location[1])
    }
}
