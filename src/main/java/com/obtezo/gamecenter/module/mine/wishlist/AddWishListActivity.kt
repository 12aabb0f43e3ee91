/*
 * Collects a wish entry (a required name of up to 100 characters, an optional description of up to
 * 200, an auto-install flag and up to three images) and submits it through WishListViewModel. Each
 * picked image is uploaded as soon as it is chosen. Images live in the shared selectedImages list,
 * where an entry with a null uri is the "add" placeholder. onActivityResult adds picked images,
 * uploadImage3 marks them done or failed, and removeImage and reUpload edit them, each step
 * followed by setList on the adapter. Successful uploads fill uploadedUrls, which becomes the
 * request's pics, and isCommit blocks a second submission until the observer set in initData gets
 * a result.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.click.DebouncedClickListener
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.databinding.ActivityAddWishListBinding
import com.obtezo.gamecenter.module.detail.feedback.AddImageAdapter
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.UploadImageBto
import com.obtezo.gamecenter.network.request.AddWishListReq
import com.obtezo.gamecenter.network.utils.ServerUtils
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.EmojiFilter
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import config.AppConfig
import permissionui.PermissionRationale
import login.LoginCallback
import app.model.DownloadTarget
import app.permission2.PermissionChecker
import app.permission2.PermissionResultListener
import java.io.File

/**
 * Also serves as the touch listener for both inputs and the scroll container; see onTouch.
 */
class AddWishListActivity : BaseTitleVBActivity<ActivityAddWishListBinding>(), View.OnTouchListener {

    private val logTag = "AddWishListActivity : "

    var viewModel: WishListViewModel? = null
    /**
     * URLs from every successful upload, in arrival order; sent as pics on commit and pruned when
     * an image is removed.
     */
    private val uploadedUrls = mutableListOf<String>()
    /**
     * Maps each uploaded local file to the first URL returned for it, so removeImage can find
     * which URL to drop from uploadedUrls.
     */
    private val uploadedUrlMap = HashMap<File, String>()

    /**
     * Set when a request is sent and cleared on every result path; the commit click returns early
     * while it is true.
     */
    var isCommit = false
    private var imageAdapter: AddImageAdapter? = null
    /**
     * Last built request, kept so it can be sent again after a login prompted by error code 2000
     * or by a logged-out commit.
     */
    private var wishRequest: AddWishListReq? = null

    override fun getActivityTitle(): String = getString(R.string.wishlist_add_title)

    override fun initData() {
        viewModel = ViewModelProvider(this).get(WishListViewModel::class.java)
        // Every outcome clears isCommit so the button works again; only success shows the dialog
        // that ends the activity.
        viewModel?.addWishResultData?.observe(
            this, BaseObserver.handleResult(
                apiError = { apiException ->
                    StringBuilder().append(logTag).append("addWishListLiveData api error, ")
                        .append("errorCode = ").append(apiException.errCode).append(" ")
                        .append("errorMsg = ").append(apiException.errMsg)
                    isCommit = false
                    when (apiException.errCode) {
                        1015 -> ToastUtils.showShortToast(resources.getString(R.string.duplicate_submission_hint))
                        1016 -> ToastUtils.showShortToast(apiException.errMsg)
                        // Code 2000 treats the session as invalid: the account is logged out, the
                        // user is asked to sign in, and on success the stored wishRequest is sent
                        // again without going through the commit button.
                        2000 -> {
                            ToastUtils.showShortToast(resources.getString(R.string.login_fail))
                            ZMGameAccount.logout()
                            ZMGameAccount.showLoginDialog(this@AddWishListActivity, object : LoginCallback{
                                override fun success() {
                                    wishRequest?.let { viewModel?.addWishListRequest(it) }
                                }

                            })
                        }
                        else -> ToastUtils.showShortToast(resources.getString(R.string.commit_fail))
                    }
                },
                otherError = { e ->
                    StringBuilder().append(logTag).append("addWishListLiveData error, ")
                        .append("errorMsg = ").append(e.message)
                    isCommit = false
                    ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
                },
                success = {
                    isCommit = false
                    showAddSuccessDialog()
                }
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // A keyword from the caller pre-fills the name and enables commit directly, because this
        // setText runs before the text watcher below is attached.
        val keyWord = intent.getStringExtra("keyWord")
        if (!TextUtils.isEmpty(keyWord)) {
            binding.wishInput.setText(keyWord)
            binding.commitButton.isEnabled = true

            StringBuilder().append(logTag).append("keyWord = ").append(keyWord)
        }

        binding.wishInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val wishText = s.toString()
                // Commit stays disabled while the name is empty; the description has no such
                // requirement.
                binding.commitButton.isEnabled = !TextUtils.isEmpty(wishText)
            }
        })
        // Emojis are rejected and the name is capped at 100 characters.
        binding.wishInput.filters = arrayOf(EmojiFilter.emojiFilter, InputFilter.LengthFilter(100))

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                val wishText = s.toString()
                // Shows the current length against the 200 cap set by the filter below, e.g.
                // "37/200".
                binding.inputLengthText.text = "${wishText.length}/200"
            }
        })
        binding.descriptionInput.filters = arrayOf(EmojiFilter.emojiFilter, InputFilter.LengthFilter(200))

        // Three columns, matching the three-entry limit on selectedImages.
        binding.addImageList.layoutManager = GridLayoutManager(this, 3)
        imageAdapter = AddImageAdapter(this, object : AddImageAdapter.ImageActionListener{
            override fun addImage() {
                // On grant, ImagePermissionCallback opens the image picker, whose result arrives
                // in onActivityResult.
                val permissionList = mutableListOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                PermissionChecker.with(this@AddWishListActivity)
                    .permissions(permissionList)
                    .interceptor(PermissionRationale())
                    .request(ImagePermissionCallback(this@AddWishListActivity, permissionList))

            }

            override fun removeImage(position: Int) {
                // If this file's upload finished, its URL is dropped from uploadedUrls; an upload
                // still pending is cancelled.
                val file = selectedImages[position].file
                file?.let {
                    uploadedUrls.remove(uploadedUrlMap[it])
                    if (selectedImages[position].isPending) {
                        ServerUtils.getClient().cancelUpload(it)
                    }
                }

                selectedImages.removeAt(position)
                // A placeholder is added back only when fewer than three entries remain and none
                // of them is a placeholder, e.g. removing one of three images leaves two images
                // plus the add slot.
                var hasPlaceHolder = false
                selectedImages.forEach { if (it.uri == null) hasPlaceHolder = true }
                if (selectedImages.size < 3 && !hasPlaceHolder) {
                    // 添加一个占位图标
                    selectedImages.add(DownloadTarget())
                }

                imageAdapter?.setList(selectedImages)
                imageAdapter?.notifyItemRemoved(position)
            }

            override fun reUpload(position: Int) {
                // Status 0 is the value new entries start with; the upload callbacks only update
                // an entry that is still reported as pending.
                selectedImages[position].status = 0
                imageAdapter?.setList(selectedImages)
                imageAdapter?.notifyItemChanged(position)
                uploadImage3(selectedImages[position].file, selectedImages[position].uri)
            }
        })
        binding.addImageList.adapter = imageAdapter
        // Seeds the list with one placeholder only when it is empty, since selectedImages is
        // shared through the companion object.
        if (selectedImages.size == 0) {
            selectedImages.add(0, DownloadTarget())
        }
        imageAdapter?.setList(selectedImages)


        // Tapping the background hides the keyboard and clears focus from both inputs.
        binding.addWishListRoot.setOnClickListener { v: View ->
            hideKeyboard(v)
        }

        binding.commitButton.setOnClickListener(DebouncedClickListener { v: View ->
            if (AppUtils.getNetworkType(this) == -1) {
                ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
                return@DebouncedClickListener
            }

            // Submission waits until no image is pending upload, so pics holds only finished URLs.
            var isUploading = false
            selectedImages.forEach { target ->
                if (target.isPending) {
                    isUploading = true
                    return@forEach
                }
            }
            if (isUploading) {
                ToastUtils.showShortToast("正在上传图片，请稍后")
                return@DebouncedClickListener
            }

            // Guards against a second request while one is in flight, on top of the click
            // debounce.
            if (isCommit) return@DebouncedClickListener
            isCommit = true

            val req = AddWishListReq().apply {
                this.wishApkName = binding.wishInput.text.toString()
                // Description is set only when non-empty, and pics only when at least one URL
                // exists.
                if (!TextUtils.isEmpty(binding.descriptionInput.text.toString())) {
                    desc = binding.descriptionInput.text.toString()
                }
                setInstall(binding.autoInstallCheckBox.isChecked)
                if (uploadedUrls.size > 0) {
                    pics = uploadedUrls
                }
            }
            wishRequest = req

            // When logged out, isCommit is released while the login dialog is open and set again
            // just before the deferred send in the login callback.
            if (ZMGameAccount.isLoggedIn()) {
                viewModel?.addWishListRequest(wishRequest!!)
            } else {
                isCommit = false
                ZMGameAccount.showLoginDialog(this, object : LoginCallback {
                    override fun success() {
                        isCommit = true
                        viewModel?.addWishListRequest(wishRequest!!)
                    }
                })
            }
        })

        binding.wishInput.setOnTouchListener(this)
        binding.descriptionInput.setOnTouchListener(this)
        binding.scrollRoot.setOnTouchListener(this)
    }

    /**
     * Uses the description field's window token when no view is given; both inputs lose focus
     * either way.
     */
    private fun hideKeyboard(v: View?) {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            if (v != null) v.windowToken else binding.descriptionInput.windowToken, 0
        )
        binding.descriptionInput.clearFocus()
        binding.wishInput.clearFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While an input can scroll, its parent is told not to intercept touches so the drag
        // scrolls the text rather than the outer view; the lock is released on ACTION_UP.
        if (v === binding.descriptionInput) {
            if (binding.descriptionInput.canScrollVertically(-1) || binding.descriptionInput.canScrollVertically(0)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        if (v === binding.wishInput) {
            if (binding.wishInput.canScrollVertically(-1) || binding.wishInput.canScrollVertically(0)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Touching the scroll container hides the keyboard for whichever view has focus.
        if (v === binding.scrollRoot) {
            val view = currentFocus
            if (view != null) {
                val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        // Returning false leaves normal touch handling, such as cursor placement and scrolling, to
        // the views themselves.
        return false
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picked image is copied into AppConfig.FILE_DIR under a timestamped name, its upload
        // starts right away, and it is appended as a new entry with status 0; request and result
        // codes are not checked.
        if (data != null) {
            try {
                val uri = data.data
                uri?.let { uri ->
                    val inputStream = contentResolver.openInputStream(uri)

                    val bytes = AppUtils.readAllBytes(inputStream)
                    val parentDir = AppConfig.FILE_DIR
                    val fileName = "image_${System.currentTimeMillis()}.jpg"

                    val file = AppUtils.writeBytesToFile(bytes, parentDir, fileName)
                    uploadImage3(file, uri)
                    // Placeholders are taken out before the new image is appended, so the add slot
                    // ends up last.
                    for (i in 0 until selectedImages.size) {
                        if (selectedImages[i].uri == null) {
                            selectedImages.removeAt(i)
                        }
                    }
                    selectedImages.add(DownloadTarget(uri, file, 0))
                    var hasPlaceHolder = false
                    // A new placeholder follows only while fewer than three entries exist, e.g.
                    // one image gives [image, slot] and three images give no slot.
                    if (selectedImages.size < 3) {
                        selectedImages.add(DownloadTarget())
                        hasPlaceHolder = true
                    }
                    imageAdapter?.setList(selectedImages)

                    // Position to refresh: with three entries, 1 when the last one is a
                    // placeholder and 2 otherwise; with any other count, 0.
                    var removeIndex = 0
                    if (selectedImages.size == 3) {
                        if (hasPlaceHolder) {
                            removeIndex = 1
                        } else {
                            removeIndex = 2
                        }
                    }
                    imageAdapter?.notifyItemChanged(removeIndex)
                }

            } catch (e: Exception) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The dialog cannot be dismissed any other way; its only button returns RESULT_OK to the
     * caller and finishes.
     */
    private fun showAddSuccessDialog() {
        val dialog = CommonPromptDialog.Builder()
            .setTitle(getString(R.string.add_success))
            .setContent(getString(R.string.add_success_tip_content))
            .setCancelable(false)
            .setSingleBtnText(getString(R.string.i_see))
            .setListener(object : CommonPromptDialog.ButtonCallback {
                override fun onSingleClick() {
                    super.onSingleClick()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
            .build()
        dialog.showByTag(this)
    }

    /**
     * Shown when storage permission is permanently denied; if the settings screen comes back still
     * denied, the dialog reappears. It is skipped when the activity is finishing.
     */
    fun showPermissionSettingDialog(permissionList: List<String>) {
        val dialogBuilder =
            AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.permission_setting_dialog_title)
                .setMessage(R.string.permission_setting_dialog_content_external_storage)
                .setPositiveButton(R.string.permission_setting_dialog_btn_go_setting) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    PermissionChecker.openPermissionSettings(this, permissionList, object : PermissionResultListener {
                        override fun onGranted() {

                        }

                        override fun onDenied() {
                            showPermissionSettingDialog(permissionList)
                        }
                    })
                }
                .setNegativeButton(R.string.permission_setting_dialog_btn_cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setCancelable(false)
        if (!isFinishing) {
            dialogBuilder.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels all uploads still running through the shared client when the activity is
        // destroyed.
        ServerUtils.getClient().cancelAllUpload()
    }

    /**
     * Uploads one file and, on either outcome, finds the first entry with the same uri that is
     * still pending, setting status 1 on success or 2 on failure. If no entry matches, for example
     * because it was removed, row 0 is refreshed with no status change.
     */
    private fun uploadImage3(file: File, uri: Uri?) {
        ServerUtils.getClient().uploadImage(
            file,
            object : ServerUtils.IServerUploadResponse {
                override fun onResponse(uploadImageBto: UploadImageBto) {
                    if (!uploadImageBto.urls.isNullOrEmpty()) {
                        uploadedUrls.addAll(uploadImageBto.urls)
                        // Every returned URL goes into uploadedUrls, but only the first is
                        // recorded for later removal.
                        uploadedUrlMap[file] = uploadImageBto.urls[0]
                    }
                    var changeIndex = 0
                    for (index in 0 until selectedImages.size) {
                        val target = selectedImages[index]
                        if (target.uri == uri && target.isPending) {
                            target.status = 1
                            changeIndex = index
                            break
                        }
                    }
                    imageAdapter?.setList(selectedImages)
                    // The payload is passed to notifyItemChanged, so the adapter receives a
                    // partial rebind for this row instead of a full one.
                    imageAdapter?.notifyItemChanged(changeIndex, "do not refresh image")
                }

                override fun onFailure(e: Throwable) {
                    "uploadImage error, errorMsg = ${e.message}"
                    var changeIndex = 0
                    for (index in 0 until selectedImages.size) {
                        val target = selectedImages[index]
                        if (target.uri == uri && target.isPending) {
                            target.status = 2
                            changeIndex = index
                            break
                        }
                    }
                    imageAdapter?.setList(selectedImages)
                    imageAdapter?.notifyItemChanged(changeIndex, "do not refresh image")
                }
            }
        )
    }

    override fun finish() {
        super.finish()
        // Clearing the shared list on finish keeps these images from appearing the next time this
        // screen opens.
        selectedImages.clear()
    }

    companion object {
        /**
         * Shared across instances of the activity; a null uri marks the add slot, and this class
         * sets status to 0, 1 or 2.
         */
        val selectedImages = mutableListOf<DownloadTarget>()
    }
}
