/*
 * Feeds the one-key download list, one row per AppOneKeyBto, to a RecyclerView. Each bind gives
 * the row's holder the activity, its module, its layout position, a shared cache of nested grids
 * and one shared list of selected apps, so a selection made in any row lands in the same list.
 * Selected apps and scene maps are read back through the most recently created holder, so those
 * reads need at least one onCreateViewHolder call first.
 */
package com.obtezo.gamecenter.module.onekey.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.onekey.IOneKeyDownloadService
import com.obtezo.gamecenter.module.onekey.data.AppInfoOneKeyBto
import com.obtezo.gamecenter.module.onekey.data.AppOneKeyBto
import com.obtezo.gamecenter.module.onekey.holder.OneKeyHolder
import com.obtezo.gamecenter.network.request.SceneInfo
import com.evnotix.gamecenter.R

class OneKeyAdapter(
    activity: FragmentActivity,
    appList: List<AppOneKeyBto>?,
    appInfoIsSelect: MutableList<AppInfoOneKeyBto>,
    sceneInfoList: ArrayList<SceneInfo>,
    oneKeyListener: IOneKeyDownloadService
) : RecyclerView.Adapter<OneKeyHolder>() {

    /**
     * Nested grid per row position, shared by every holder so that a position bound again can get
     * its old grid back.
     */
    private val recyclerViews: SparseArray<RecyclerView> = SparseArray()
    private val inflater: LayoutInflater = LayoutInflater.from(activity.applicationContext)

    private var appList: List<AppOneKeyBto>? = appList
    private var sceneInfoList: ArrayList<SceneInfo>? = sceneInfoList
    /**
     * Passed to every holder and its grid adapter; tapping an app adds it to this list or removes
     * it.
     */
    private var selectedApps: MutableList<AppInfoOneKeyBto> = appInfoIsSelect
    private var activity: FragmentActivity? = activity
    private var oneKeyListener: IOneKeyDownloadService? = oneKeyListener
    
    /**
     * Reassigned on each onCreateViewHolder; reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oneKeyHolder: OneKeyHolder

    fun getSelectedApps(): List<AppInfoOneKeyBto> {
        return oneKeyHolder.selectedApps
    }

    fun getSelectedSceneMap(): HashMap<AppInfoOneKeyBto, ArrayList<SceneInfo>> {
        return oneKeyHolder.getSelectedSceneMap()
    }

    override fun onBindViewHolder(holder: OneKeyHolder, position: Int) {
        activity?.let { act ->
            appList?.let { apps ->
                apps[holder.getLayoutPosition()]?.let { bean ->
                    holder.bindData(
                        act,
                        bean,
                        holder.getLayoutPosition(),
                        recyclerViews,
                        selectedApps,
                        oneKeyListener
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneKeyHolder {
        val view = inflater.inflate(R.layout.zy_one_key_item, parent, false)
        oneKeyHolder = OneKeyHolder(view, sceneInfoList)
        return oneKeyHolder
    }

    fun refreshHolder() {
        oneKeyHolder.reset()
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return appList?.size ?: 0
    }
}
