/*
 * Binds one module row: a title, a four-column grid of the module's apps, and a placeholder space
 * that is visible on the first row only. bindData reuses the grid cached for the row position when
 * that grid is detached, and otherwise builds one wired to the shared selected-app list and the
 * download listener. Inside the grid, ScrollListAdapter puts apps that are not yet installed
 * first, toggles selection on tap and reports exposures. buildSceneList extends the holder's
 * copied scene path into the per-app path used for those reports and for getSelectedSceneMap.
 */
package com.obtezo.gamecenter.module.onekey.holder

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.onekey.IOneKeyDownloadService
import com.obtezo.gamecenter.base.BaseExposeAdapter
import com.obtezo.gamecenter.module.onekey.data.AppInfoOneKeyBto
import com.obtezo.gamecenter.module.onekey.data.AppOneKeyBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.obtezo.gamecenter.widgets.ExposeLayout
import com.evnotix.gamecenter.R
import format.NumberFormatter

class OneKeyHolder(
    itemView: View,
    sceneInfoList: ArrayList<SceneInfo>?
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.zy_one_key_item_title)
    private val recyclerContainer: FrameLayout = itemView.findViewById(R.id.zy_one_key_recyclerView)
    private val placeholderSpace: Space = itemView.findViewById(R.id.placeHolderSpace)

    private var layoutManager: GridLayoutManager? = null
    private var sceneInfoList: ArrayList<SceneInfo> = ArrayList()
    
    /**
     * Starts empty and is replaced in bindData by the adapter's shared list, so a read before the
     * first bind sees nothing.
     */
    var selectedApps: MutableList<AppInfoOneKeyBto> = mutableListOf()

    init {
        // Copies the caller's entries, so later changes to the caller's list don't reach this
        // holder; a null list leaves it empty.
        sceneInfoList?.let { this.sceneInfoList.addAll(it) }
    }

    /**
     * Maps each selected app to its full scene path. The path uses the module title (empty when
     * null), the module index, and the grid position that bindAppItem last stored in
     * adapterPosition.
     */
    fun getSelectedSceneMap(): HashMap<AppInfoOneKeyBto, ArrayList<SceneInfo>> {
        val result = HashMap<AppInfoOneKeyBto, ArrayList<SceneInfo>>()
        for (app in selectedApps) {
            app?.let {
                result[it] = buildSceneList(
                    it.moduleTitleName ?: "",
                    it.moduleIndex,
                    it.adapterPosition
                )
            }
        }
        return result
    }

    /**
     * Copies the base path and appends two entries, leaving sceneInfoList unchanged. The first is
     * a module entry with titleName, moduleIndex and the type from SourceReportManage.nextModule;
     * the second is an app entry of type app_1 at position. With a two-entry base, the result
     * holds four entries, the app entry last.
     */
    fun buildSceneList(titleName: String, moduleIndex: Int, position: Int): ArrayList<SceneInfo> {
        val sceneInfo1 = SceneInfo()
        sceneInfo1.scene = titleName
        sceneInfo1.sceneId = "-1"
        sceneInfo1.sceneIndex = moduleIndex
        sceneInfo1.sceneType = SourceReportManage.nextModule(sceneInfoList)

        val infoList = ArrayList<SceneInfo>(sceneInfoList)
        infoList.add(sceneInfo1)

        val sceneInfo2 = SceneInfo()
        sceneInfo2.scene = "APP"
        sceneInfo2.sceneId = "-1"
        sceneInfo2.sceneIndex = position
        sceneInfo2.sceneType = "app_1"
        infoList.add(sceneInfo2)

        return infoList
    }

    fun bindData(
        activity: FragmentActivity,
        bean: AppOneKeyBto,
        position: Int,
        recyclerViews: SparseArray<RecyclerView>,
        appInfoIsSelect: MutableList<AppInfoOneKeyBto>,
        oneKeyListener: IOneKeyDownloadService?
    ) {
        // Rebinding switches this holder to the caller's list, which the grid adapter below also
        // changes.
        this.selectedApps = appInfoIsSelect

        // Detaches whatever grid this holder showed before, so a later bind of that position can
        // reuse it.
        recyclerContainer.removeAllViews()
        titleView.text = bean.title

        var recyclerView = recyclerViews.get(position)
        // A View can have only one parent, so a cached grid still attached elsewhere, such as in
        // another row's container, is replaced by a new grid, and the cache then points at the new
        // one.
        if (recyclerView == null || recyclerView.parent != null) {
            recyclerView = RecyclerView(activity)
            recyclerView.clipToPadding = false
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = GridLayoutManager(activity, 4)
            recyclerView.layoutManager = layoutManager

            val adapter = ScrollListAdapter(activity, appInfoIsSelect, oneKeyListener, sceneInfoList)
            adapter.setAppList(bean.appList)
            recyclerView.adapter = adapter
            recyclerViews.put(position, recyclerView)
        }

        try {
            recyclerContainer.addView(recyclerView)
        } catch (e: Exception) {
            recyclerView = RecyclerView(activity)
            recyclerView.clipToPadding = false
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = GridLayoutManager(activity, 4)
            recyclerView.layoutManager = layoutManager

            val adapter = ScrollListAdapter(activity, appInfoIsSelect, oneKeyListener, sceneInfoList)
            adapter.setAppList(bean.appList)
            recyclerView.adapter = adapter

            recyclerViews.put(position, recyclerView)
            recyclerContainer.addView(recyclerView)
        }

        if (position == 0) {
            placeholderSpace.visibility = View.VISIBLE
        } else {
            placeholderSpace.visibility = View.GONE
        }
    }

    fun reset() {}

    inner class ScrollListAdapter(
        private val context: FragmentActivity,
        val selectedApps: MutableList<AppInfoOneKeyBto>,
        private val listener: IOneKeyDownloadService?,
        sceneInfoList: ArrayList<SceneInfo>?
    ) : BaseExposeAdapter<RecyclerView.ViewHolder>(sceneInfoList) {

        private var appList: MutableList<AppInfoOneKeyBto> = ArrayList()

        /**
         * Stores i in the bean as adapterPosition, which getSelectedSceneMap later uses as the
         * app's scene index.
         */
        fun bindAppItem(holder: AppHolder, i: Int) {
            val bean = appList[i]
            bean.adapterPosition = i

            holder.nameView.text = bean.apkName
            holder.sizeView.text = NumberFormatter.formatFileSize(bean.fileSize)

            // Any value other than 1 counts as not selected.
            if (bean.isSelect == 1) {
                holder.checkView.setImageResource(R.mipmap.zy_one_key_check)
            } else {
                holder.checkView.setImageResource(R.drawable.zy_one_key_check_no)
            }

            ImageLoader.getInstance().loadAppIcon(context, holder.iconView, bean.iconUrl, R.drawable.shape_placeholder_app_icon)

            // 判断是否已安装
            val isInstalled = AppUtils.isPackageVersionInstalled(context, bean.packageName, bean.versionCode)
            // An installed app shows the installed icon, replacing the selected or unselected one
            // set above.
            if (isInstalled) {
                holder.checkView.setImageResource(R.drawable.zy_one_key_check_no_is_install)
            }

            // Built once per bind and captured by the exposure callbacks below.
            val sceneInfoList = buildSceneList(bean.moduleTitleName ?: "", bean.moduleIndex, i)

            // Installed apps cannot be toggled. For any other app, a tap flips isSelect between 1
            // and 0, adds the bean to the shared list or removes it, and passes the whole list to
            // the listener.
            holder.itemLayout.setOnClickListener {
                if (isInstalled) {
                    ToastUtils.showShortToast("应用已安装")
                    return@setOnClickListener
                }

                if (bean.isSelect == 1) {
                    bean.isSelect = 0
                    selectedApps.remove(bean)
                } else {
                    bean.isSelect = 1
                    selectedApps.add(bean)
                }

                if (bean.isSelect == 1) {
                    holder.checkView.setImageResource(R.mipmap.zy_one_key_check)
                } else {
                    holder.checkView.setImageResource(R.drawable.zy_one_key_check_no)
                }

                listener?.checkData(selectedApps)
            }

            // 曝光回调
            holder.exposeLayout.setExposeCallbacks(
                {
                    if (!isValidExpose(bean)) {
                        SourceReportManage.reportOneKeyShow(sceneInfoList, bean, true)
                        addValidExposeObject(bean)
                    }
                },
                {
                    if (!isNormalExpose(bean)) {
                        SourceReportManage.reportOneKeyShow(sceneInfoList, bean, false)
                        addNormalExposeObject(bean)
                    }
                }
            )
        }

        /**
         * A null list keeps the current items. Apps that are not installed are kept in their
         * order; installed apps are appended only when fewer than four remain, and the total is
         * then cut to four. For example, two uninstalled and three installed apps give the two
         * uninstalled apps, then the first two installed. Five uninstalled and one installed give
         * all five uninstalled apps and drop the installed one.
         */
        fun setAppList(appList: List<AppInfoOneKeyBto>?) {
            if (appList == null) return
            this.appList.clear()

            var tempList: MutableList<AppInfoOneKeyBto>? = null
            for (app in appList) {
                if (AppUtils.isPackageVersionInstalled(context, app.packageName, app.versionCode)) {
                    if (tempList == null) tempList = ArrayList()
                    tempList.add(app)
                } else {
                    this.appList.add(app)
                }
            }
            if (this.appList.size < 4) {
                tempList?.let {
                    this.appList.addAll(it)
                    if (this.appList.size > 4) {
                        this.appList = this.appList.subList(0, 4)
                    }
                }
            }
        }

        override fun getItemCount(): Int = appList.size

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // The cast holds because onCreateViewHolder creates only AppHolder.
            bindAppItem(viewHolder as AppHolder, i)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val itemView = View.inflate(viewGroup.context, R.layout.zy_one_key_scroll_app_item, null)
            return AppHolder(itemView)
        }

        inner class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemLayout: RelativeLayout = itemView.findViewById(R.id.zy_onr_key_discover_app_rl)
            val exposeLayout: ExposeLayout = itemView.findViewById(R.id.zy_onr_key_el_expose)
            val nameView: TextView = itemView.findViewById(R.id.zy_onr_key_discover_app_name)
            val iconView: ImageView = itemView.findViewById(R.id.zy_onr_key_discover_app_img)
            val checkView: ImageView = itemView.findViewById(R.id.zy_one_key_check)
            val sizeView: TextView = itemView.findViewById(R.id.zy_onr_key_app_file_size)
        }
    }
}
