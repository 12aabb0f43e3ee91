/*
 * Binds each installed-game item to its row and wires two actions. Tapping the status view
 * launches the package's launch intent. The more button opens a popup whose uninstall entry calls
 * AccessibilityUtil.uninstallApp. Data and listeners are reset on every bind, so a recycled row
 * takes the new item's handlers.
 */
package com.evnotix.gamecenter.ui.manage

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemMyGamesBinding
import common.app.core.download.model.DownloadEventInfo
import com.evnotix.gamecenter.download.util.AccessibilityUtil
class ManageAdapter : BaseRecyclerAdapter<DownloadEventInfo, ItemMyGamesBinding>(R.layout.item_my_games) {
    override fun convert(holder: BaseDataBindingHolder<ItemMyGamesBinding>, item: DownloadEventInfo) {
        holder.dataBinding?.apply {
            game = item
            // The position is looked up from the item in the adapter's data at bind time.
            position = getItemPosition(item)
            moreView.setOnClickListener { popMyGameMoreOpt(item, it) }
            statusView.setOnClickListener { launchApp(item) }
            // Applies the bound variables immediately rather than on the next frame, so the row
            // shows the new item before it is drawn.
            executePendingBindings()
        }
    }

    private fun launchApp(item: DownloadEventInfo) {
        // runCatching swallows any exception from the lookup or the start, and a package with no
        // launch intent does nothing.
        runCatching {
            val pm = context.packageManager
            pm.getLaunchIntentForPackage(item.packageName)?.apply {
                // Assigning flags replaces any existing ones. NEW_TASK lets startActivity work
                // from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }

    private fun popMyGameMoreOpt(item: DownloadEventInfo, view: View) {
        PopupMenu(context, view).apply {
            menuInflater.inflate(R.menu.menu_my_game_item, menu)
            // Aligns the popup to the end edge of the anchor view.
            gravity = Gravity.END
            setOnMenuItemClickListener { menuItem ->
                if (menuItem?.itemId == R.id.uninstall) {
                    AccessibilityUtil.uninstallApp(item.packageName)
                }
                // Returning true marks every menu click as handled, including items other than
                // uninstall.
                true
            }
            show()
        }
    }
}
