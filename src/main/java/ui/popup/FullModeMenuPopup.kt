/*
 * Shows a small menu popup with one entry that runs the supplied click listener. The layout is
 * inflated once in init; the popup wraps its content, takes focus and closes on outside touches.
 * show measures the content, places it xOffset pixels in from the right screen edge, and opens it
 * below the anchor unless it would run past the screen bottom, in which case it opens above.
 */
package ui.popup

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

class FullModeMenuPopup(
    var context: Context?,
    private var xOffset: Int,
    var gravity: Int,
    private var switchClickListener: View.OnClickListener
) : PopupWindow() {

    /**
     * Shared by computePosition and show; computePosition returns this same array, so each call
     * overwrites values a caller may have kept.
     */
    private var location = IntArray(2)
    private val popupView: View

    init {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_switch_full_mode_menu, null)
        findComponents(popupView)
        contentView = popupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isOutsideTouchable = true
        isFocusable = true
    }

    private fun findComponents(view: View) {
        view.findViewById<TextView>(R.id.menu_switch_full_mode).setOnClickListener(switchClickListener)
    }

    fun computePosition(anchorView: View, popupView: View): IntArray {
        val anchorViewPosition = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewPosition)

        val anchorViewHeight = anchorView.height
        val y = anchorViewPosition[1]
        val screenHeight: Int = DensityUtils.getScreenHeight(anchorView.context)
        val rootX = DensityUtils.getScreenWidth(anchorView.context)

        // Zero specs mean UNSPECIFIED, so the measured size is the layout's natural size even
        // before the popup is shown.
        popupView.measure(0, 0)
        val measuredHeight: Int = popupView.getMeasuredHeight()
        val measuredWidth: Int = popupView.getMeasuredWidth()

        // True when the popup does not fit below the anchor, so it opens above it
        val isEnoughSpace = screenHeight - y - anchorViewHeight < measuredHeight

        // Example: screen width 1080, measured width 300 and xOffset 20 give x = 760.
        location[0] = rootX - measuredWidth - xOffset

        // Example: screen height 2000, anchor top 1800, anchor height 100 and popup height 200
        // leave 100 px below, less than 200, so y = 1600; an anchor at 500 gives y = 600.
        if (isEnoughSpace) {
            location[1] = anchorViewPosition[1] - measuredHeight
        } else {
            location[1] = anchorViewPosition[1] + anchorViewHeight
        }
        return location
    }

    fun show(anchorView: View) {
        computePosition(anchorView, popupView)
        // The computed screen coordinates are applied as offsets under the caller's gravity.
        showAtLocation(anchorView, gravity, location[0], location[1])
    }
}
