/*
 * Binds a wish list into a RecyclerView of rows, each showing the requested app name, when it was
 * added, a collection count and a status, plus app details and a download button when the entry
 * carries app info. setData replaces the list, while setEditMode and toggleAllSelect drive the
 * checkbox selection mode. onBindViewHolder works out each row's status from the app's install
 * state and the bean's tip value, and writes that status back into the bean. Row taps go through
 * onWishItemClick, which updates the tip before calling the itemClick hook. Download clicks and
 * exposure reports both carry a scene path that getSceneList builds for the row's position.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadActionListener
import app.image.ImageLoader
import com.obtezo.gamecenter.base.BaseExposeAdapter
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.WishListBean
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppOperatorUtils
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.ChineseDateFormatter
import com.obtezo.gamecenter.widgets.DownLoadProgressButton
import com.obtezo.gamecenter.widgets.ExposeLayout
import com.evnotix.gamecenter.R
import java.lang.ref.WeakReference

/**
 * The sceneInfoList passed in goes to BaseExposeAdapter. That class also supplies the
 * isValidExpose and isNormalExpose checks and the add calls used for exposure reporting.
 */
class WishListAdapter(
    val activity: FragmentActivity,
    callBack: DownloadActionListener,
    sceneInfoList: ArrayList<SceneInfo>
) : BaseExposeAdapter<RecyclerView.ViewHolder>(sceneInfoList) {
    /**
     * Only setData replaces this list. Binding and onWishItemClick change its beans in place, so
     * selection, status and tip stay on the beans across rebinds.
     */
    var wishList: List<WishListBean> = ArrayList()
        private set
    private var editMode = false
    /**
     * Holding the listener weakly means the adapter does not keep it alive. The reference itself
     * is handed to every CommonAppClick.
     */
    val callBack: WeakReference<DownloadActionListener> = WeakReference<DownloadActionListener>(callBack)
    /**
     * Defaults to a no-op, so onWishItemClick can always call it even when no handler has been
     * set.
     */
    var itemClick:(WishListAdapter.WishListVH,WishListBean)->Unit = { _,_->}

    /**
     * If any bean is unselected, all become selected; only when every bean is already selected are
     * they all cleared. With an empty list, any() is false, so nothing changes but the rows are
     * still refreshed.
     */
    fun toggleAllSelect() {
        val hasUnselected = wishList.any {
            !it.isSelect
        }
        if (hasUnselected) {
            wishList.forEach { it.isSelect = true }
        } else {
            wishList.forEach { it.isSelect = false }
        }
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag. Rows pick it up the next time they are bound, since nothing is
     * refreshed here.
     */
    fun setEditMode(editMode:Boolean) {
        this.editMode = editMode
    }
    override fun getItemCount(): Int {
        return wishList.size
    }

    /**
     * Returns a new list: a copy of sceneInfoList followed by a list-level entry and an app entry
     * whose sceneIndex is the row position. For example, two inherited entries at position 3 yield
     * four entries, the last with index 3. The inherited list itself is not modified.
     */
    fun getSceneList(position: Int): ArrayList<SceneInfo> {
        val wishSceneInfo: SceneInfo = SceneInfo()
        wishSceneInfo.scene = "心愿单列表"
        wishSceneInfo.sceneId = "-1"
        wishSceneInfo.sceneIndex = -1
        wishSceneInfo.sceneType = SourceReportManage.nextModule(sceneInfoList)
        val sceneList = ArrayList<SceneInfo>(sceneInfoList)
        sceneList.add(wishSceneInfo)
        val appSceneInfo = SceneInfo()
        appSceneInfo.scene = "APP"
        appSceneInfo.sceneId = "-1"
        appSceneInfo.sceneIndex = position
        appSceneInfo.sceneType = "app_1"
        sceneList.add(appSceneInfo)
        return sceneList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WishListVH
        val wishListBean = wishList[position]
        // In edit mode the status is INVISIBLE rather than GONE, so it keeps its space while the
        // checkbox is shown.
        if (editMode){
            viewHolder.statusText.visibility = View.INVISIBLE
            viewHolder.checkBox.visibility = View.VISIBLE
        }else{
            viewHolder.statusText.visibility = View.VISIBLE
            viewHolder.checkBox.visibility = View.GONE
        }
        val isSelect = wishListBean.isSelect
        viewHolder.checkBox.setChecked(isSelect)
        viewHolder.apkNameText.setText(wishListBean.getWishApkName())
        val addTime = activity.resources.getString(R.string.add_wish_date)
        val createdTm = wishListBean.getCreatedTm()
        if (createdTm != null) {
            // createdTm is taken as seconds and scaled to milliseconds for the formatter, so a
            // value of 5 becomes 5000.
            val formattedTime: String = ChineseDateFormatter.formatTimestamp(createdTm.toLong() * 1000)
            viewHolder.timeText.setText(addTime + " " + formattedTime)
        }
        val wishCollection = activity.resources.getString(R.string.wish_collection)
        // The collection string is a format pattern, and getNum() is passed as its text argument.
        viewHolder.collectionText.setText(String.format(wishCollection, "${wishListBean.getNum()}"))
        val appInfo: AppInfoBto? = wishListBean.getAppInfo()
        // Status 0 is set when there is no app info or package name, 2 when that package and
        // version are installed, and 1 otherwise. The app details block is hidden only in the
        // first case.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getPackageName())) {
            viewHolder.statusText.setText(activity.resources.getString(R.string.looking_for))
            wishListBean.setWishAppStatus(0)
            viewHolder.appInfoView.visibility = View.GONE
        } else {
            if (AppStatusUtils.isPackageVersionInstalled(
                    activity,
                    appInfo.getPackageName(),
                    appInfo.getVersionCode()
                )
            ) {
                viewHolder.statusText.setText(activity.resources.getString(R.string.already_installed))
                wishListBean.setWishAppStatus(2)
                viewHolder.appInfoView.visibility = View.VISIBLE
            } else {
                viewHolder.statusText.setText(activity.resources.getString(R.string.already_online))
                wishListBean.setWishAppStatus(1)
                viewHolder.appInfoView.visibility = View.VISIBLE
            }
        }
        // The colour is reset on every bind so a recycled row does not keep the theme colour from
        // an earlier tip-1 bean.
        viewHolder.statusText.setTextColor(activity.resources.getColor(R.color.zy_group_title_text_color))
        val tip: Int? = wishListBean.getTip()
        if (tip != null) {
            // A tip of 1 or 2 replaces the text chosen above and forces status 3. Only tip 1 gets
            // the theme colour; other tip values leave the earlier status untouched.
            if (tip == 1 || tip == 2) {
                viewHolder.statusText.setText(activity.resources.getString(R.string.zy_eceive_a_response))
                if (tip == 1) {
                    viewHolder.statusText.setTextColor(activity.resources.getColor(R.color.zy_common_color_theme))
                } else {
                    viewHolder.statusText.setTextColor(activity.resources.getColor(R.color.zy_group_title_text_color))
                }
                wishListBean.setWishAppStatus(3)
            }
        }
        ImageLoader.getInstance().loadAppIcon(activity, viewHolder.iconImage, appInfo?.getImgUrl(), R.drawable.shape_placeholder_app_icon)
        // Built once per bind and shared by the download click and both exposure callbacks, so
        // they all report the same path.
        val sceneList = getSceneList(position)
        if (appInfo != null) {
            viewHolder.nameText.text = appInfo.getName()
            viewHolder.descText.text = appInfo.getBriefDesc()
            // A non-zero order status hides the download-times label, the size and their
            // separator. Otherwise all three are shown, with the first label from the label list
            // used as the download-times text.
            if (appInfo.getOrderInfo().getStatus() != 0) {
                viewHolder.downloadTimesText.visibility = View.GONE
                viewHolder.sizeText.visibility = View.GONE
                viewHolder.separatorView.visibility = View.GONE
            } else {
                if (appInfo.getLabelList() != null && appInfo.getLabelList().size > 0) {
                    viewHolder.downloadTimesText.text = appInfo.getLabelList().get(0)
                }
                // A display size of exactly "0 B" is shown as empty text.
                viewHolder.sizeText.text = if (TextUtils.equals(appInfo.getDisplayFileSize(), "0 B")) "" else appInfo.getDisplayFileSize()
                viewHolder.downloadTimesText.visibility = View.VISIBLE
                viewHolder.sizeText.visibility = View.VISIBLE
                viewHolder.separatorView.visibility = View.VISIBLE
            }
            AppOperatorUtils.updateButtonState(activity, viewHolder.downloadButton, appInfo, false)
            appInfo.setIgnoreZennoRio(true)
            viewHolder.downloadButton.setOnClickListener(
                AppOperatorUtils.CommonAppClick(
                    activity,
                    appInfo,
                    this.callBack,
                    appInfo.getAdType(),
                    appInfo.getHot(),
                    sceneList
                )
            )
        }
        // The listener captures the position from this bind, and onWishItemClick uses it to index
        // wishList.
        viewHolder.rootLayout.setOnClickListener {
            onWishItemClick(wishListBean, this@WishListAdapter, position, viewHolder, it)
        }

//     曝光
        viewHolder.exposeLayout.setExposeCallbacks({
            if (appInfo != null){
                if (!isValidExpose(appInfo)) {
                    SourceReportManage.reportShow(sceneList, appInfo, true)
                    addValidExposeObject(appInfo)
                }
            }
        }) {
            if (appInfo != null){
                if (!isNormalExpose(appInfo)) {
                    SourceReportManage.reportShow(sceneList, appInfo, false)
                    addNormalExposeObject(appInfo)
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wish_list, parent, false)
        return WishListVH(itemView)
    }
    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    fun setData(wishList: List<WishListBean>) {
        this.wishList = wishList
        notifyDataSetChanged()
    }

    class WishListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_wish_view)
        val apkNameText: TextView = itemView.findViewById(R.id.tv_wish_apkName)
        val timeText: TextView = itemView.findViewById(R.id.tv_wish_list_time)
        val collectionText: TextView = itemView.findViewById(R.id.tv_wish_list_collection)
        val statusText: TextView = itemView.findViewById(R.id.tv_wish_list_status)
        val checkBox: CheckBox = itemView.findViewById(R.id.wish_delete_checkbox)

        val iconImage: ImageView = itemView.findViewById(R.id.zy_app_icon_img)
        val nameText: TextView = itemView.findViewById(R.id.zy_app_name_txt)
        val descText: TextView = itemView.findViewById(R.id.zy_app_desc)
        val sizeText: TextView = itemView.findViewById(R.id.zy_app_size_text)
        val downloadTimesText: TextView = itemView.findViewById(R.id.zy_download_times_txt)
        val appInfoView: View = itemView.findViewById<View>(R.id.wis_appInfo_view)
        val separatorView: View = itemView.findViewById(R.id.zy_app_separator)
        /**
         * Runs on every inflated row, so the line_view divider is always hidden in this list.
         */
        init {
            itemView.findViewById<View>(R.id.line_view).visibility = View.GONE
        }
        val downloadButton: DownLoadProgressButton = itemView.findViewById(R.id.zy_state_app_btn)
        val exposeLayout: ExposeLayout = itemView.findViewById<ExposeLayout>(R.id.el_expose)
    }

    companion object {
        /**
         * A tip of 1 becomes 2 on the bean, and the status text gets the plain group-title colour.
         * This matches how onBindViewHolder draws tip 2, so the row looks right before any rebind.
         * The itemClick hook is then called whatever the tip value.
         */
        fun onWishItemClick(wishListBean: WishListBean, adapter: WishListAdapter, position: Int, viewHolder: WishListVH, view: View){
            val tip: Int? = wishListBean.getTip()
            if (tip != null) {
                if (tip == 1) {
                    wishListBean.setTip(2)
                    adapter.wishList.get(position).setTip(2)
                    viewHolder.statusText.setTextColor(adapter.activity.resources.getColor(R.color.zy_group_title_text_color))
                }
            }
            adapter.itemClick(viewHolder,wishListBean)
        }
    }
}
