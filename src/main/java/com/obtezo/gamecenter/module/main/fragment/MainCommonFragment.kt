/*
 * Hosts one main-tab page whose content is built by a ScrollAwarePageAssemblyView. newInstance
 * stores the page settings in the arguments, initParam reads them back, and initView builds the
 * assembly view from them together with a per-fragment MainCommonViewModel and the download and
 * search callbacks. Lifecycle and visibility callbacks pass pause, resume and the first page
 * request on to the assembly view, and onDestroyView detaches it and drops the reference.
 */
package com.obtezo.gamecenter.module.main.fragment

import app.download.DownloadActionListener
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.ZyFragmentMainCommonBinding
import com.obtezo.gamecenter.module.main.MainCommonViewModel
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.search.SearchStateCallback
import com.obtezo.gamecenter.network.request.SceneInfo
import app.assembly.ScrollAwarePageAssemblyView

class MainCommonFragment : BaseVBFragment<ZyFragmentMainCommonBinding>() {

    var adapter: ScrollAwarePageAssemblyView? = null

    @JvmField
    var pageId = 0

    var downloadCallback: DownloadActionListener? = null
    private var searchListener: SearchStateCallback? = null
    lateinit var viewModel: MainCommonViewModel
    val sceneList: MutableList<SceneInfo> = arrayListOf()

    override fun initParam() {
        super.initParam()
        arguments?.let { it ->
            pageId = it.getInt("page_id")
            it.getString("parent_path")

            @Suppress("UNCHECKED_CAST")
            val sceneInfoList = it.getSerializable("key_scene") as ArrayList<SceneInfo>?

            sceneInfoList?.let {
                // A null or missing list and an empty one both leave sceneList empty.
                if (it.isNotEmpty()) {
                    sceneList.addAll(it)
                }
            }
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[MainCommonViewModel::class.java]

        adapter = ScrollAwarePageAssemblyView(
            activity, downloadCallback, pageId.toString(), sceneList, viewModel
        )
        // searchListener and downloadCallback are read only here, so callbacks set after initView
        // never reach the current view.
        adapter?.setListener(searchListener)
        // Clearing the container first keeps a rebuilt view from sitting beside an older content
        // view.
        binding.flLayout.removeAllViews()
        binding.flLayout.addView(adapter?.contentView)
    }


    fun updateReserveBtn(reserveBtnUpdate: ReserveState) {
        if (!isVisible) return
        adapter?.refreshReserveState(reserveBtnUpdate)
    }


    fun refreshContent() {
        adapter?.retry()
    }


    fun setSearchListener(searchListener: SearchStateCallback?) {
        this.searchListener = searchListener
    }

    fun notifyDataSetChanged(recommendPackage: String?) {
        // Filtering is skipped while the page is hidden, and onVisibleExceptFirst calls this with
        // null when the page shows again.
        if (!isVisible) return
        adapter?.filterData(recommendPackage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The listener and activity are cleared before the views are released, and the
            // reference is then nulled, so later calls through adapter?. do nothing.
            adapter?.let {
                it.setListener(null)
                it.clearActivity()
                it.releaseViews()
                adapter = null
            }
            (binding.flLayout.parent as? ViewGroup)?.removeView(binding.flLayout)
        } catch (ex: Exception) {
        }
    }

    /**
     * Both becoming invisible and a lifecycle pause call onPause, so the assembly view can receive
     * it twice in a row.
     */
    override fun onInvisible() {
        super.onInvisible()
        adapter?.onPause()
    }

    override fun onPause() {
        super.onPause()
        adapter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adapter?.onResume()
    }

    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
        adapter?.onResume()
        notifyDataSetChanged(null)
    }

    override fun onVisibleFirst() {
        // Only the first showing requests the page; later showings resume and refilter instead.
        adapter?.requestPage()
    }

    fun setDownloadCallBackInterface(downloadCallback: DownloadActionListener?) {
        this.downloadCallback = downloadCallback
    }


    companion object {
        /**
         * Parameters go through the arguments Bundle rather than fields so that they survive when
         * the fragment is recreated.
         */
        fun newInstance(
            pageId: Int,
            isShowInstall: Int,
            parentPath: String?,
            sceneInfoList: ArrayList<SceneInfo>
        ) =
            MainCommonFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_id", pageId)
                    putInt("is_show_install", isShowInstall)
                    putString("parent_path", parentPath)
                    putSerializable("key_scene", sceneInfoList)
                }
            }
    }
}
