/*
 * RecyclerView adapter that shows each UninstallAppInfo as an icon, a label and an uninstall
 * button, with a divider under every row except the last. setData() replaces the whole list and
 * redraws every row. Each bind sets the button text through updateButtonState(), depending on
 * whether the row's package is in uninstallingPackages. A button tap fires the system
 * ACTION_DELETE intent for that package.
 */
package com.obtezo.gamecenter.module.mine.uninstall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.evnotix.gamecenter.R
import java.util.LinkedList

class NewUninstallAppAdapter(private val mActivity: FragmentActivity) :
    RecyclerView.Adapter<NewUninstallAppAdapter.ViewHolder>() {
    /**
     * setData() reassigns this reference to the caller's list; it never merges the two lists.
     */
    private var apkInfos: List<UninstallAppInfo> = ArrayList()
    private val uninstallingPackages: MutableList<String> = LinkedList()
    private val inflater = LayoutInflater.from(mActivity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = inflater.inflate(R.layout.zy_uninstall_list_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val apkInfo = apkInfos[position]
        ImageLoader.getInstance().loadDrawable(
            mActivity,
            viewHolder.icon,
            apkInfo.icon,
            12,
            R.drawable.shape_placeholder_app_icon
        )
        viewHolder.name.text = apkInfo.label
        val uninstalling = !uninstallingPackages.isEmpty() && uninstallingPackages.contains(
            apkInfo.packageName
        )
        updateButtonState(viewHolder.button, uninstalling)
        viewHolder.button.setOnClickListener { view -> this.onUninstallClick(apkInfo, view) }
        // Hides the divider only on the last row. For example, with 3 items, position 2 gets GONE
        // while positions 0 and 1 stay VISIBLE.
        viewHolder.divider.visibility = if (position == apkInfos.size - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return apkInfos.size
    }

    /**
     * Ids are just row positions, so they do not follow an app when setData() changes the list
     * order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    private fun onUninstallClick(apkInfo: UninstallAppInfo, view: View) {
        startUninstall(mActivity, apkInfo.packageName)
    }

    private fun updateButtonState(button: TextView, uninstalling: Boolean) {
        if (uninstalling) {
            button.text = mActivity.getString(R.string.zy_app_uninstalling)
            button.isClickable = false
        } else {
            button.text = mActivity.getString(R.string.zy_app_uninstall)
            button.isClickable = true
        }
    }

    /**
     * notifyDataSetChanged() rebinds every row, because no per-item comparison is made between the
     * old and new lists.
     */
    fun setData(list: List<UninstallAppInfo>) {
        this.apkInfos = list
        this.notifyDataSetChanged()
    }

    private fun startUninstall(context: Context, packageName: String) {
        // Any exception from building or starting the intent, such as no activity handling
        // ACTION_DELETE, is swallowed, so the tap does nothing.
        try {
            // For example, package "com.example.game" becomes "package:com.example.game", the URI
            // form that ACTION_DELETE uses to pick the app to remove.
            val uri: Uri? = Uri.parse("package:$packageName")
            val intent = Intent(Intent.ACTION_DELETE, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.zy_uninstall_app_img)
        var name: TextView = itemView.findViewById(R.id.zy_uninstall_app_name)
        var button: TextView = itemView.findViewById(R.id.zy_uninstall_app_btn)
        var divider: View = itemView.findViewById(R.id.v_divider)
    }
}
