/*
 * A screen that collects a feedback or app report: the user ticks issues from three string-array
 * groups, writes up to 200 characters, may attach up to three images and then submits through
 * FeedbackViewModel. Each picked image is copied to a local file and uploaded at once. The
 * feedbackImages list drives the image grid, while uploadedUrls and uploadedUrlByFile record the
 * server URLs that submission later sends. The ViewModel's result LiveData, observed in initData,
 * shows a toast and closes the screen on success. updateAppInfoView and the submit routing read
 * type, so initIntent must fill it before those run.
 */
package com.obtezo.gamecenter.module.detail.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZyOneKeyFeedbackActivityBinding
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.FeedbackIssueBto
import com.obtezo.gamecenter.network.data.IssueContentInfo
import com.obtezo.gamecenter.network.data.UploadImageBto
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.listener.SuccessListener
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.utils.ServerUtils
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.EmojiFilter
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.widget.FullyLinearLayoutManager
import com.evnotix.gamecenter.R
import app.permission2.PermissionChecker
import app.permission2.PermissionListener
import app.permission2.PermissionResultListener
import app.model.DownloadTarget
import app.image.ImageLoader
import permissionui.PermissionRationale
import config.AppConfig
import java.io.File
import java.io.InputStream

class OneKeyFeedbackActivity : BaseTitleVBActivity<ZyOneKeyFeedbackActivityBinding>(), View.OnTouchListener {
    private val logTag = "OneKeyFeedbackActivity : "
    /**
     * Backing list of the image grid: picked images plus at most one DownloadTarget with no uri,
     * which acts as the add-image placeholder.
     */
    private val feedbackImages: ArrayList<DownloadTarget> = ArrayList<DownloadTarget>()
    /**
     * Every URL returned by successful uploads, in arrival order; this is what gets submitted.
     */
    private val uploadedUrls: ArrayList<String> = ArrayList<String>()
    /**
     * Maps each uploaded local file to the first URL the server returned for it, so removeImage
     * can take that URL back out of uploadedUrls.
     */
    private val uploadedUrlByFile: HashMap<File?, String?> = HashMap<File?, String?>()

    private var issueData = arrayOf<String?>()
    private var specificIssueOneData = arrayOf<String?>()
    private var specificIssueTwoData = arrayOf<String?>()

    private var issueAdapter: FeedbackIssueAdapter? = null
    private var imageAdapter: AddImageAdapter? = null
    /**
     * Screen mode taken from the intent; it is -1 when the extra is missing, and then neither
     * submit path nor any app-info branch runs.
     */
    private var type = -1

    var viewModel: FeedbackViewModel? = null
    private var imageUrl: String? = null

    private var appName: String? = null

    private var appVerCode: Long? = null
    private var appVerName: String? = null

    private var appResType: Int? = null

    private var appDesc: String? = null

    private var appId = -1
    private var packageName: String? = null

    /**
     * Picks the title from the intent's type extra; any other value falls through to the literal
     * text "null".
     */
    override fun getActivityTitle(): String {
        val intent = getIntent()
        if (intent != null) {
            val mType = intent.getIntExtra("type", -1)
            if (mType == ONE_KEY_FEEDBACK) {
                return resources.getString(R.string.zy_hele_and_customer_service)
            } else if (mType == APP_INFORM) {
                return resources.getString(R.string.zy_application_report)
            }
        }
        return "null"
    }

    /**
     * 获取选中的反馈类型ID，逗号拼接
     */
    fun getSelectedIssueIds(): String {
        val sb = StringBuilder()
        for (issue in issueAdapter!!.getIssues()) {
            for (issueContentInfo in issue.issueContentList) {
                if (issueContentInfo.isSelect()) {
                    sb.append(issueContentInfo.getId()).append(",")
                }
            }
        }
        return sb.toString()
    }

    override fun initData() {
        // The observer stays tied to this activity's lifecycle; on success it shows a toast and
        // finish() closes the screen, while API errors and other failures only show a toast.
        viewModel = ViewModelProvider(this).get<FeedbackViewModel>(FeedbackViewModel::class.java)
        viewModel?.result?.observe(
            this,
            BaseObserver.handleResult(null, { ex: ApiException ->
                ToastUtils.showShortToast(getString(R.string.commit_fail))
            }, { ex: Throwable? ->
                ToastUtils.showShortToast(getString(R.string.zy_no_network_error))
            }, SuccessListener { baseInfo: BaseInfo? ->
                ToastUtils.showShortToast(getString(R.string.zy_feedback_success_info))
                finish()
            })
        )
    }

    /**
     * Copies the launch extras into fields; it always returns true.
     */
    override fun initIntent(): Boolean {
        val intent: Intent = getIntent()
        type = intent.getIntExtra("type", -1)
        imageUrl = intent.getStringExtra("imageUrl")
        appName = intent.getStringExtra("appName")
        val mAppVerCode: Long = intent.getLongExtra("appVerCode", -1)
        // A version code of 0 or below, including the -1 default for a missing extra, is stored as
        // null.
        appVerCode = if (mAppVerCode > 0) mAppVerCode else null

        appVerName = intent.getStringExtra("appVerName")
        val mAppResType: Int = intent.getIntExtra("appResType", -1)
        // Unlike the version code, 0 is kept here; only negative values become null.
        appResType = if (mAppResType >= 0) mAppResType else null

        appDesc = intent.getStringExtra("app_desc")
        appId = intent.getIntExtra("appId", -1)
        intent.getIntExtra("adType", -1)
        packageName = intent.getStringExtra("packageName")

        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Submission runs three checks in order: at least one issue must be ticked, the network
        // type must not be -1, and no image may still be pending upload.
        binding.feedbackBtn.setOnClickListener(View.OnClickListener { view: View? ->
            var count = 0
            for (issue in issueAdapter!!.getIssues()) {
                for (issueContentInfo in issue.issueContentList) {
                    if (issueContentInfo.isSelect()) {
                        count++
                    }
                }
            }
            if (count == 0) {
                ToastUtils.showCenterToast("请勾选必填选项")
                return@OnClickListener
            }
            if (AppUtils.getNetworkType(this) == -1) {
                ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
                return@OnClickListener
            }
            val anyPending = feedbackImages.any { it.isPending() }
            if (anyPending) {
                ToastUtils.showShortToast("正在上传图片，请稍后")
                return@OnClickListener
            }
            // ONE_KEY_FEEDBACK goes to submitAppReport, which sends no app details, and APP_INFORM
            // goes to submitFeedback, which sends the fields read from the intent.
            if (type == ONE_KEY_FEEDBACK) {
                submitAppReport()
            } else if (type == APP_INFORM) {
                submitFeedback()
            }
        })

        val scrollView = binding.scrollView
        val editText = binding.questionDes

        scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        // Both the scroll view and the description box share this activity's onTouch handler.
        scrollView.setOnTouchListener(this)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                val length1 = editable.toString().length
                // Updates the counter to match the 200-character cap set by the length filter
                // below.
                binding.inputLength.text = "$length1/200"
            }
        })
        editText.setOnTouchListener(this)
        // The emoji filter runs before the length filter, so the 200-character cap counts only
        // text that is kept.
        val filters = arrayOfNulls<InputFilter>(2)
        filters[0] = EmojiFilter.emojiFilter
        filters[1] = InputFilter.LengthFilter(200)
        editText.filters = filters
    }

    override fun initView() {
        super.initView()
        // Must run before buildIssueList, which reads the three arrays this fills.
        loadIssueData()

        binding.issueTypeList.layoutManager = FullyLinearLayoutManager(this)
        // With nested scrolling off, the list scrolls as part of the outer scroll view.
        binding.issueTypeList.isNestedScrollingEnabled = false
        // 初始化原因（大类 + 小类都在）
        issueAdapter = FeedbackIssueAdapter(
            this, buildIssueList()
        )
        binding.issueTypeList.adapter = issueAdapter

        binding.addImageList.layoutManager = GridLayoutManager(this, 3)
        imageAdapter = AddImageAdapter(this, object : AddImageAdapter.ImageActionListener {
            // Retries a failed image: its status is reset to 0 and its row redrawn, then the same
            // file is uploaded again with the same uri so the callback can find it.
            override fun reUpload(position: Int) {
                val image = feedbackImages.get(position)
                image.setStatus(0)
                imageAdapter?.setList(feedbackImages)
                imageAdapter?.notifyItemChanged(position)

                val file = feedbackImages[position].getFile()!!
                uploadImage2(file, feedbackImages[position].getUri())
            }

            // Asks for storage read and write permission; on success PermissionCallback opens the
            // system image picker.
            override fun addImage() {
                val permissionList: MutableList<String?> = ArrayList<String?>()
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionChecker.with(this@OneKeyFeedbackActivity)
                    .permissions(permissionList)
                    .rationale(PermissionRationale())
                    .request(PermissionCallback(this@OneKeyFeedbackActivity, permissionList))
            }

            // Takes the image's URL out of uploadedUrls and cancels its upload if still pending,
            // then deletes the row. It adds a placeholder only when fewer than three entries
            // remain and none exists, so the grid never shows two add tiles.
            override fun removeImage(position: Int) {
                val toRemove = feedbackImages.get(position)

                // 清理服务器 URL 列表
                val file: File? = toRemove.getFile()
                if (file != null) {
                    uploadedUrls.remove(uploadedUrlByFile[file])
                    if (toRemove.isPending()) ServerUtils.getClient().cancelUpload(file)
                }

                // 真正删除
                feedbackImages.removeAt(position)

                // 是否已经存在“占位图”
                val hasPlaceholder = feedbackImages.any { it.getUri() == null }

                // 需要占位图 → 仅在“数量<3 且 当前没有占位图”时添加
                if (feedbackImages.size < 3 && !hasPlaceholder) {
                    feedbackImages.add(DownloadTarget())
                }

                imageAdapter?.setList(feedbackImages)
                imageAdapter?.notifyItemRemoved(position)
            }
        })

        binding.addImageList.setAdapter(imageAdapter)

        // The grid starts with a single placeholder tile.
        feedbackImages.add(0, DownloadTarget())
        imageAdapter?.setList(feedbackImages)
        imageAdapter?.notifyItemChanged(0)

        updateAppInfoView()
    }

    /**
     * Returns a copy, so later uploads or removals do not alter a list already handed to the
     * ViewModel.
     */
    fun getUploadedUrls(): MutableList<String?> {
        return ArrayList<String?>(uploadedUrls)
    }

    /**
     * Builds three groups, all unticked, with ID ranges starting at 701, 801 and 901, so the third
     * entry of each group gets 703, 803 and 903. All three loops use the length of issueData as
     * the count.
     */
    fun buildIssueList(): MutableList<FeedbackIssueBto?> {
        val list: MutableList<FeedbackIssueBto?> = ArrayList<FeedbackIssueBto?>()
        val global = mutableListOf<IssueContentInfo?>()
        for (i in issueData.indices) {
            global.add(IssueContentInfo(701 + i, issueData[i], false))
        }
        list.add(FeedbackIssueBto(getString(R.string.zy_issue_title_1), global))

        val gameList = mutableListOf<IssueContentInfo?>()
        for (i in issueData.indices) {
            gameList.add(IssueContentInfo(801 + i, specificIssueOneData[i], false))
        }
        list.add(FeedbackIssueBto(getString(R.string.zy_issue_title_2), gameList))

        val appList = mutableListOf<IssueContentInfo?>()
        for (i in issueData.indices) {
            appList.add(IssueContentInfo(901 + i, specificIssueTwoData[i], false))
        }
        list.add(FeedbackIssueBto(getString(R.string.zy_issue_title_3), appList))

        return list
    }

    fun loadIssueData() {
        issueData = resources.getStringArray(R.array.zy_issue_data)
        specificIssueOneData = resources.getStringArray(R.array.zy_specific_issue_one_data)
        specificIssueTwoData = resources.getStringArray(R.array.zy_specific_issue_two_data)
    }

    /**
     * Handles the image picker's result; it does not check requestCode or resultCode, only that
     * the returned intent carries a uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (data != null) {
                val uri = data.getData()
                if (uri != null) {
                    val input: InputStream? = contentResolver.openInputStream(uri)
                    val imageData = AppUtils.readAllBytes(input)
                    // Copies the picked image into AppConfig.imageDir under a timestamped .jpg
                    // name, so the upload works from a local file.
                    val file = AppUtils.writeBytesToFile(
                        imageData,
                        AppConfig.imageDir, "image_" + System.currentTimeMillis() + ".jpg"
                    )

                    // The upload starts before the list is changed, so the callback finds the
                    // entry later by matching this uri with a pending status.
                    uploadImage2(file, uri)

                    // 清掉所有没有 uri（即占位图）的项
                    for (i in feedbackImages.indices) if (feedbackImages.get(i).getUri() == null) {
                        feedbackImages.removeAt(i)
                    }

                    // 新增图片替代占位图
                    feedbackImages.add(DownloadTarget(uri, file, 0))

                    // 补最多 3 张
                    var addPlaceholder = false
                    // A new placeholder is added only while the list is below three, which caps
                    // the grid at three images.
                    if (feedbackImages.size < 3) {
                        feedbackImages.add(DownloadTarget())
                        addPlaceholder = true
                    }

                    imageAdapter?.setList(feedbackImages)

                    // Chooses which row to redraw. One image plus a placeholder gives size 2, so
                    // row 0 is redrawn. Two images plus a new placeholder give size 3 with
                    // addPlaceholder true, so row 1. Three images and no placeholder give row 2.
                    var lastPosition = 0
                    if (feedbackImages.size == 3) {
                        lastPosition = if (!addPlaceholder) 2 else 1
                    }
                    imageAdapter?.notifyItemChanged(lastPosition)
                }
            }
        } catch (e: Exception) {
        }

        // Any exception while reading or writing the image is swallowed above, so the base class
        // still gets the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any uploads still running for this screen when it is destroyed.
        ServerUtils.getClient().cancelAllUpload()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touching the scroll view hides the keyboard and clears focus from all three input
        // fields, but only when some view has focus.
        if (v === binding.scrollView) {
            val view = getCurrentFocus()
            if (view != null) {
                val inputMethodManager: InputMethodManager? =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager!!.hideSoftInputFromWindow(view.getWindowToken(), 0)
                binding.questionDes.clearFocus()
                binding.nickname.clearFocus()
                binding.phoneQq.clearFocus()
            }
        }

        // While the description box can scroll either way, the parent is told not to intercept, so
        // dragging scrolls the text rather than the page; the hold is released on ACTION_UP.
        if (v === binding.questionDes) {
            if (binding.questionDes.canScrollVertically(-1)
                || binding.questionDes.canScrollVertically(1)
            ) {
                v.getParent().requestDisallowInterceptTouchEvent(true)
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false lets each view still handle the touch in its usual way.
        return false
    }

    class PermissionCallback(
        private val activity: OneKeyFeedbackActivity,
        private val mPermissionList: MutableList<String?>?
    ) : PermissionListener {
        /**
         * A denial marked as permanent opens the settings dialog; an ordinary denial does nothing
         * more here.
         */
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            super.onDenied(permissions, never)
            if (never) {
                activity.showPermissionDialog(mPermissionList)
            }
        }

        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.setType("image/*")

            try {
                // Request code 0 is not checked in onActivityResult; a failure to start the picker
                // is silently ignored.
                activity.startActivityForResult(intent, 0)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun submitFeedback() {
        // The trim lambda removes all characters up to and including a space, which covers control
        // characters as well as spaces.
        val textContent: String = binding.questionDes.text.toString().trim { it <= ' ' }

        viewModel?.submitUserFeedback(
            appName,
            packageName,
            appVerCode, appVerName, appResType,
            getSelectedIssueIds(),
            textContent,
            getUploadedUrls().filterNotNull(),
            binding.nickname.text.toString().trim { it <= ' ' },
            binding.phoneQq.text.toString().trim { it <= ' ' })
    }

    fun submitAppReport() {
        val textContent: String = binding.questionDes.text.toString().trim { it <= ' ' }

        // Sends an empty app name, this app's own package name, and nulls for version code,
        // version name and resource type, with the same issues, text, image URLs and contact
        // fields as submitFeedback.
        viewModel?.submitUserFeedback(
            "", getPackageName(),
            null, null, null,
            getSelectedIssueIds(),
            textContent, getUploadedUrls().filterNotNull(),
            binding.nickname.text.toString().trim { it <= ' ' },
            binding.phoneQq.text.toString().trim { it <= ' ' },
        )
    }

    fun updateAppInfoView() {
        when (type) {
            // Any type other than these two leaves the app-info layout as the layout file sets it.
            ONE_KEY_FEEDBACK -> {
                // 一键反馈隐藏app信息界面
                binding.appInfoLayout.visibility = View.GONE
            }

            APP_INFORM -> {
                // 应用举报展示app信息界面
                binding.appInfoLayout.visibility = View.VISIBLE
                ImageLoader.getInstance().loadAppIcon(
                    this,
                    binding.appIcon, imageUrl, R.drawable.shape_placeholder_app_icon
                )
                if (TextUtils.isEmpty(appName)) {
                    binding.appName.visibility = View.GONE
                } else {
                    binding.appName.text = appName
                    binding.appName.visibility = View.VISIBLE
                }
                if (!TextUtils.isEmpty(appDesc)) {
                    binding.appDesc.visibility = View.VISIBLE
                    // The description is read as HTML, so its markup is rendered rather than shown
                    // as text.
                    binding.appDesc.text = Html.fromHtml(appDesc)
                } else {
                    binding.appDesc.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 权限弹窗
     *
     * @param mPermissionList 被拒绝的权限集合
     */
    fun showPermissionDialog(mPermissionList: MutableList<String?>?) {
        // The dialog can't be dismissed by tapping outside or pressing back; only one of its two
        // buttons closes it.
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setTitle(R.string.permission_setting_dialog_title)
        builder.setMessage(R.string.permission_setting_dialog_content_external_storage)
        builder.setPositiveButton(R.string.permission_setting_dialog_btn_go_setting) { dialog, _ ->
            dialog.dismiss()
            // Asks again for the same permissions; each further denial opens this dialog again, so
            // it repeats until the user grants or taps cancel. A grant here does nothing further.
            PermissionChecker.requestPermissions(
                this@OneKeyFeedbackActivity,
                mPermissionList,
                object : PermissionResultListener {
                    override fun onDenied() {
                        showPermissionDialog(mPermissionList)
                    }

                    override fun onGranted() {
                    }
                })
        }
        builder.setNegativeButton(R.string.permission_setting_dialog_btn_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setCancelable(false)
        // Showing a dialog on a finishing activity would fail, so it is skipped then.
        if (!isFinishing) {
            builder.show()
        }
    }

    /**
     * Uploads one file. Both callbacks mark the first pending entry whose uri matches as success
     * (1) or failure (2). If no entry matches, row 0 is still redrawn.
     */
    fun uploadImage2(file: File, uri: Uri?) {
        ServerUtils.getClient()
            .uploadImage(file, object : ServerUtils.IServerUploadResponse {
                override fun onResponse(response: UploadImageBto) {
                    val urls = response.getUrls()
                    if (urls != null && !urls.isEmpty()) {
                        // All returned URLs go into the submission list, but only the first is
                        // kept per file. If several are returned, removing the image later leaves
                        // the rest in uploadedUrls.
                        uploadedUrls.addAll(urls)
                        // 记录文件对应的服务器 URL
                        uploadedUrlByFile.put(file, urls.get(0))
                    }

                    var position = 0
                    for (i in feedbackImages.indices) {
                        val t: DownloadTarget = feedbackImages.get(i)
                        if (t.getUri() == uri && t.isPending()) {
                            t.setStatus(1) // 上传成功
                            position = i
                            break
                        }
                    }
                    imageAdapter?.setList(feedbackImages)
                    // A non-null payload asks the adapter for a partial rebind of that row instead
                    // of a full one.
                    imageAdapter?.notifyItemChanged(position, "do not refresh image")
                }

                override fun onFailure(t: Throwable) {
                    var position = 0
                    for (i in feedbackImages.indices) {
                        val x: DownloadTarget = feedbackImages.get(i)
                        if (x.getUri() == uri && x.isPending()) {
                            x.setStatus(2) // 上传失败
                            position = i
                            break
                        }
                    }
                    imageAdapter?.setList(feedbackImages)
                    imageAdapter?.notifyItemChanged(position, "do not refresh image")
                }
            })
    }

    companion object {
        const val ONE_KEY_FEEDBACK: Int = 0
        const val APP_INFORM: Int = 1
    }
}
