/*
 * Runs a two-pane category screen: a left list of labels and a right list of content for the
 * selected label. On first visibility, requestLeftData asks the view model for labels. The label
 * observer stores them, selects the first label and calls requestRightData, whose observer fills
 * the right adapter. Clicks, pull-down and pull-up gestures only choose another label and repeat
 * the right request. labelBeanList, mLabelId, mLabelName and the reused request objects are shared
 * by all these paths. setNoNetWorkOrEmptyPageView switches the loading, empty and error overlays
 * over either the whole screen or only the right pane.
 */
package com.obtezo.gamecenter.module.main.classification

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.refresh.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.extension.hide
import com.obtezo.gamecenter.base.extension.show
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.FragmentClassificationBinding
import com.obtezo.gamecenter.module.main.classification.adapter.AppAdapter
import com.obtezo.gamecenter.module.main.classification.adapter.LeftAdapter
import com.obtezo.gamecenter.module.main.classification.adapter.RightAdapter
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftReq
import com.obtezo.gamecenter.module.main.classification.bean.SortLeftResp
import com.obtezo.gamecenter.module.main.classification.bean.SortRightReq
import com.obtezo.gamecenter.module.main.classification.bean.SortRightResp
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.DensityUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import app.download.DownloadActionListener
import network.NetworkState

/**
 * 分类fragment
 *
 */
class ClassificationFragment : BaseVBFragment<FragmentClassificationBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        /**
         * Four distinct values (0 to 3) that setNoNetWorkOrEmptyPageView matches against.
         */
        private const val SHOW_CONTENT_VIEW: Int = 0
        private const val SHOW_LOADING_DATA_VIEW: Int = SHOW_CONTENT_VIEW + 1
        private const val SHOW_NETWORK_ERROR_VIEW: Int = SHOW_LOADING_DATA_VIEW + 1
        private const val SHOW_DATA_EMPTY_VIEW: Int = SHOW_NETWORK_ERROR_VIEW + 1

        /**
         * A companion init block runs once, when the class is first initialized, so these header
         * and footer creators are installed process-wide as SmartRefreshLayout defaults, not just
         * for this fragment.
         */
        init {
            //设置全局主题色
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.zy_b9b9b9, android.R.color.white)
                val mClassicsHeader = DefaultHeader(context)
                mClassicsHeader
            }

            //设置全局设置默认的加载更多(底部)样式
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                val mClassicsFooter: RefreshFooter =
                    DefaultFooter(context)
                mClassicsFooter
            }
        }

        /**
         * 创建分类Fragment
         */
        fun newInstance(
            reqType: Int, sceneInfoList: ArrayList<SceneInfo>
        ): ClassificationFragment {
            val classificationFragment = ClassificationFragment()
            val bundle = Bundle()
            // These keys must match the ones initParam reads back.
            bundle.putInt("reqType", reqType)
            bundle.putSerializable("key_scene", sceneInfoList)
            classificationFragment.arguments = bundle
            return classificationFragment
        }
    }

    private var mViewModel: ClassificationViewModel? = null
    private var leftAdapter: LeftAdapter? = null
    private var rightAdapter: RightAdapter? = null
    private var mCallBackInterface: DownloadActionListener? = null

    /**
     * Updated only by left-item clicks; it becomes sceneIndex in the scene info attached to
     * right-side data.
     */
    private var lastLeftSelectedPosition = 0

    /**
     * Row count of the last non-empty right response; it bounds the child scan in
     * notifyDataSetChanged(packageName).
     */
    @Volatile
    private var listSize = 0
    private var mLabelName: String? = null
    private var mLabelId = 0

    private var reqType = 0
    /**
     * Stays empty until labels arrive; the retry buttons use this to decide whether to retry the
     * label request or the content request.
     */
    private var labelBeanList: List<SortLeftResp.LabelBean> = ArrayList()
    /**
     * Both request objects are reused for every call; reqType is copied in once, and labelId is
     * overwritten for each right request.
     */
    private var sortLeftReq = SortLeftReq()
    private var sortRightReq = SortRightReq()
    /**
     * Scene chain passed in by the caller; each right response gets a copy of it with one entry
     * added for the current label.
     */
    private val sceneInfoList: MutableList<SceneInfo> =
        ArrayList<SceneInfo>()


    override fun initParam() {
        super.initParam()
        arguments?.let { bundle ->
            reqType = bundle.getInt("reqType", -1)
            val sceneInfoList1: ArrayList<SceneInfo>? =
                bundle.getSerializable("key_scene") as ArrayList<SceneInfo>?
            if (!sceneInfoList1.isNullOrEmpty()) {
                sceneInfoList.addAll(sceneInfoList1)
            }
            // The view model is created only when arguments exist; otherwise mViewModel stays
            // null, and every later safe call silently skips observing and requesting.
            mViewModel = ViewModelProvider(this).get(ClassificationViewModel::class.java)
            sortLeftReq.reqType = reqType
            sortRightReq.reqType = reqType
        }
    }

    override fun initView() {
        super.initView()
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        // Refresh starts disabled because position 0 is selected first, which matches the rule in
        // updateLoadMoreRefreshStatus.
        binding.refreshLayout.setEnableRefresh(false)
        //左边分类列表
        binding.leftRecyclerView.apply {
            layoutManager = CenterLayoutManager(this@ClassificationFragment.context, RecyclerView.VERTICAL, false)
        }

        leftAdapter = LeftAdapter(binding.leftRecyclerView)
        // position indexes labelBeanList directly, which relies on the left adapter holding the
        // same list (both are set together in the label observer).
        leftAdapter?.setOnItemClickListener { view, position ->
            lastLeftSelectedPosition = position
            updateLoadMoreRefreshStatus(lastLeftSelectedPosition)
            mLabelId = labelBeanList[position].labelId
            mLabelName = labelBeanList[position].labelName
            requestRightData(mLabelId)
        }

        binding.leftRecyclerView.adapter = leftAdapter

        //右边列表

        binding.rightRecyclerView.layoutManager = LinearLayoutManager(context)
        // The download listener is captured here, so setDownloadCallBackInterface must run before
        // initView for the adapter to receive it.
        rightAdapter = RightAdapter(activity, mCallBackInterface, reqType)
        binding.rightRecyclerView.adapter = rightAdapter
        // Retries the label request if no labels have loaded yet; otherwise it retries the content
        // request for the current label.
        binding.sortNoNetwork.zyCommonRefreshBtn.debounceClick {
            if (labelBeanList.isEmpty()) {
                requestLeftData()
            } else {
                requestRightData(mLabelId)
            }
        }
        binding.sortEmptyPage.emptyRefreshBtn.debounceClick {
            if (labelBeanList.isEmpty()) {
                requestLeftData()
            } else {
                requestRightData(mLabelId)
            }
        }
        observeClassificationRequest()

    }


    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // The first network load waits until the fragment is first visible, not until its view is
        // created.
        requestLeftData()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The gesture finishes at once; pulling up does not append rows but switches to whatever
        // label setSelectPosition(false) leaves selected.
        refreshLayout.finishLoadMore()
        leftAdapter?.apply {
            setSelectPosition(false)
            binding.leftRecyclerView.smoothScrollToPosition(selectPosition)
            if (labelBeanList.isNotEmpty()) {
                val labelId = labelBeanList[selectPosition].labelId
                updateLoadMoreRefreshStatus(selectPosition)
                mLabelName = labelBeanList[selectPosition].labelName
                mLabelId = labelId
                requestRightData(labelId)
            }
        }
    }

    /**
     * 刷新事件
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // As with load-more, pulling down only switches labels, here to the position left by
        // setSelectPosition(true).
        refreshLayout.finishRefresh()
        leftAdapter?.apply {
            setSelectPosition(true)
            binding.leftRecyclerView.smoothScrollToPosition(selectPosition)
            if (labelBeanList.isNotEmpty()) {
                val labelId = labelBeanList[selectPosition].labelId
                updateLoadMoreRefreshStatus(selectPosition)
                mLabelName = labelBeanList[selectPosition].labelName
                mLabelId = labelId
                requestRightData(labelId)
            }
        }
    }

    fun setDownloadCallBackInterface(callBackInterface: DownloadActionListener?) {
        mCallBackInterface = callBackInterface
    }

    /**
     * 更新右边列表
     */
    fun notifyDataSetChanged() {
        rightAdapter?.notifyDataSetChanged()
    }

    /**
     * A null or empty package name falls back to a full refresh. Otherwise each attached right row
     * is scanned; getChildAt returns null past the attached views, so those are skipped. Within
     * the row's nested AppAdapter, only the items whose packageName matches are rebound.
     */
    fun notifyDataSetChanged(packageName: String?) {
        try {
            if (packageName.isNullOrEmpty()) {
                notifyDataSetChanged()
                return
            }
            for (i in 0 until listSize) {
                val container = binding.rightRecyclerView.getChildAt(i) ?: continue
                val rightRecyclerView: RecyclerView =
                    container.findViewById(R.id.app_recyclerView)
                val adapter = rightRecyclerView.adapter
                if (adapter == null) {
                    continue
                }
                val list = (adapter as AppAdapter).list
                for (j in list.indices) {
                    if (packageName == list[j].packageName) {
                        adapter.notifyItemChanged(j)
                    }
                }
            }
        } catch (e: Throwable) {
            // 刷新可见条目时的异常直接忽略
        }
    }

    /**
     * 观察分类请求
     */
    private fun observeClassificationRequest() {
        observeClassificationCategoryRequest()
        observeClassificationDetailRequest()
    }

    /**
     * 观察分类分组标题
     */

    private fun observeClassificationCategoryRequest() {
        // The first lambda does nothing, the next two show the empty and network-error overlays,
        // and the last handles the response. isLeft=true places the overlays over the whole
        // screen.
        mViewModel?.classificationLeftLiveData?.observe(this, BaseObserver.handleResult(
            {

            },
            {
                setNoNetWorkOrEmptyPageView(SHOW_DATA_EMPTY_VIEW, true)
            },
            {
                setNoNetWorkOrEmptyPageView(SHOW_NETWORK_ERROR_VIEW, true)
            }
        ) { resp: SortLeftResp? ->
            if (resp == null) {
                setNoNetWorkOrEmptyPageView(SHOW_DATA_EMPTY_VIEW, true)
            } else {
                val list = resp.data
                if (list.isNullOrEmpty()) {
                    setNoNetWorkOrEmptyPageView(SHOW_DATA_EMPTY_VIEW, true)
                } else {
                    // The list is stored before the adapter receives it, so click positions and
                    // labelBeanList always line up. The first label is then selected automatically
                    // and its content requested.
                    labelBeanList = list
                    setNoNetWorkOrEmptyPageView(SHOW_CONTENT_VIEW, true)
                    leftAdapter?.setData(labelBeanList)
                    mLabelId = resp.data[0].labelId
                    mLabelName = resp.data[0].labelName
                    requestRightData(mLabelId)
                }
            }
        })
    }

    /**
     * 观察右边细节请求
     */
    private fun observeClassificationDetailRequest() {
        mViewModel?.classificationRightLiveData?.observe(this, BaseObserver.handleResult(
            {
            },
            {
                setNoNetWorkOrEmptyPageView(SHOW_DATA_EMPTY_VIEW, false)
            },
            {
                setNoNetWorkOrEmptyPageView(SHOW_NETWORK_ERROR_VIEW, false)
            }
        ) { resp: SortRightResp? ->
            if (resp == null) {
                setNoNetWorkOrEmptyPageView(SHOW_DATA_EMPTY_VIEW, false)
            } else {
                val dataList = resp.data
                if (dataList.isNullOrEmpty()) {
                    setNoNetWorkOrEmptyPageView(SHOW_DATA_EMPTY_VIEW, false)
                } else {
                    setNoNetWorkOrEmptyPageView(SHOW_CONTENT_VIEW, false)
                    listSize = dataList.size
                    // The caller's chain is copied rather than appended to, so sceneInfoList does
                    // not grow with every response. Example: a chain [A] with label "X", id 12, at
                    // index 2 gives [A, {scene "X", sceneId "12", sceneIndex 2, sceneType
                    // "title_3"}].
                    var sceneInfo = SceneInfo()
                    sceneInfo.scene = mLabelName
                    sceneInfo.sceneId = "$mLabelId"
                    sceneInfo.sceneIndex = lastLeftSelectedPosition
                    sceneInfo.sceneType = "title_3"
                    val newSceneInfo = ArrayList(sceneInfoList)
                    newSceneInfo.add(sceneInfo)
                    rightAdapter?.setData(dataList, newSceneInfo)
                    // Returns to the top so content for a new label does not open at the previous
                    // label's scroll offset.
                    binding.rightRecyclerView.scrollToPosition(0)
                }
            }
        })

    }

    private fun requestLeftData() {
        // When offline, the error overlay and a toast are shown and no request is sent; the
        // current list is left as it is.
        if (!NetworkState.isNetworkAvailable()) {
            setNoNetWorkOrEmptyPageView(SHOW_NETWORK_ERROR_VIEW, true)
            ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
            return
        }
        setNoNetWorkOrEmptyPageView(SHOW_LOADING_DATA_VIEW, true)
        // Clears old labels so they are not shown behind the loading overlay.
        leftAdapter?.clear()
        mViewModel?.getClassificationLeft(sortLeftReq)
    }

    private fun requestRightData(labelId: Int) {
        if (!NetworkState.isNetworkAvailable()) {
            setNoNetWorkOrEmptyPageView(SHOW_NETWORK_ERROR_VIEW, false)
            ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
            return
        }
        setNoNetWorkOrEmptyPageView(SHOW_LOADING_DATA_VIEW, false)
        // Clears the previous label's content before the new request goes out.
        rightAdapter?.clear()
        sortRightReq.apply {
            this.labelId = labelId
        }
        mViewModel?.getClassificationRight(sortRightReq)
    }

    /**
     * 控制分类空页面和网络错误页面的显示和隐藏
     */
    private fun setNoNetWorkOrEmptyPageView(showWhat: Int, isLeft: Boolean) {
        when (showWhat) {
            // Besides hiding every overlay, this shows the divider lines and sizes the right
            // container to the space right of the divider. Example: a root width of 1080 with
            // viewLine.right at 300 gives a width of 780.
            SHOW_CONTENT_VIEW -> {
                binding.sortNoNetwork.zyNetworkErrorContainer.hide()
                binding.sortLoadingView.zyLoadingDataPage.hide()
                binding.sortEmptyPage.zyDataEmptyContainer.hide()
                binding.viewLine.show()
                binding.viewLineLand.show()
                val categoryDetailContainerLp =
                    binding.categoryDetailContainer.layoutParams
                categoryDetailContainerLp.width =
                    binding.root.width - binding.viewLine.right
            }

            SHOW_NETWORK_ERROR_VIEW -> {
                binding.sortEmptyPage.zyDataEmptyContainer.hide()
                binding.sortLoadingView.zyLoadingDataPage.hide()
                binding.sortNoNetwork.zyNetworkErrorContainer.show()
                setMarginLayoutParams(binding.sortNoNetwork.zyNetworkErrorContainer, isLeft)
            }

            SHOW_LOADING_DATA_VIEW -> {
                binding.sortNoNetwork.zyNetworkErrorContainer.hide()
                binding.sortEmptyPage.zyDataEmptyContainer.hide()
                setMarginLayoutParams(binding.sortLoadingView.zyLoadingDataPage, isLeft)
                binding.sortLoadingView.zyLoadingDataPage.show()
            }

            SHOW_DATA_EMPTY_VIEW -> {
                binding.sortNoNetwork.zyNetworkErrorContainer.hide()
                binding.sortLoadingView.zyLoadingDataPage.hide()
                binding.sortEmptyPage.zyDataEmptyContainer.show()
                setMarginLayoutParams(binding.sortEmptyPage.zyDataEmptyContainer, isLeft)
            }

        }

    }

    /**
     * For the left side, the left margin is set to 0 so the overlay starts at the screen's left
     * edge. For the right side, it starts at the divider's right edge, 1dp down. The params are
     * assigned back to the view so that the change is applied.
     */
    private fun setMarginLayoutParams(view: View?, isLeft: Boolean) {
        view?.let {
            val clearZyLoadingDataPage = it.layoutParams as ViewGroup.MarginLayoutParams
            if (isLeft) {
                clearZyLoadingDataPage.leftMargin = 0
            } else {
                clearZyLoadingDataPage.leftMargin = binding.viewLine.right
                clearZyLoadingDataPage.topMargin = DensityUtils.dp2px(1f)
            }
            it.layoutParams = clearZyLoadingDataPage
        }

    }

    //根据左侧选中位置设置是否可刷新和加载更多
    private fun updateLoadMoreRefreshStatus(position: Int) {
        // Example with 5 labels: at position 0 refresh is off and load-more is on; at position 4
        // (size - 1) refresh is on and load-more is off; with a single label both are off.
        binding.refreshLayout.setEnableRefresh(position != 0)
        binding.refreshLayout.setEnableLoadMore(position != labelBeanList.size - 1)
    }
}
