/*
 * Lists an app's permissions, received as a parcelable list in the launching intent, beneath a
 * fixed header line. initView shows the action bar, reads the list and attaches the adapter with a
 * header TextView. initData later gives that same list to the adapter and refreshes it.
 */
package com.evnotix.gamecenter.ui.appdetail

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseActivity
import com.evnotix.gamecenter.base.resp.Permission
import com.evnotix.gamecenter.databinding.ActivityPermissionsDetailBinding
import com.evnotix.gamecenter.ui.appdetail.adapter.PermissionsListAdapter
import lib.kit.core.ui.binding.adapter.ButtonStateHelper

class PermissionsDetailActivity : BaseActivity() {


    val binding: ActivityPermissionsDetailBinding by binding(R.layout.activity_permissions_detail)

    /**
     * Created on first access, so initView and initData both work with the same instance.
     */
    val adapter: PermissionsListAdapter by lazy { PermissionsListAdapter() }

    private var permissions: ArrayList<Permission>? = null

    override fun initView() {
        supportActionBar?.apply {
            show()
        }
        supportActionBar?.let {
            ButtonStateHelper.initActionBar(it,this)
            ButtonStateHelper.setTitle(it, resources.getString(R.string.tabs_permissions))
        }
        permissions = intent.getParcelableArrayListExtra("PERMISSIONS_LIST")
        val headView = TextView(this)
        val para = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Margins are converted from dp to pixels and then truncated to Int. At density 2.0, 15dp
        // gives 30px and 8dp gives 16px.
        para.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()
        para.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        para.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()
        headView.text = "此应用程序需要访问以下内容:"
        // A bare float passed to textSize is read in sp units.
        headView.textSize = 17f
        headView.setTextColor(resources.getColor(R.color.res_color_16))
        headView.layoutParams = para
        adapter.addHeaderView(headView)
        binding.permissionList.adapter = adapter


    }

    // the adapter's data setter is internal to the library
    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        // Relies on initView having already read the list from the intent.
        adapter.data = permissions!!
        adapter.notifyDataSetChanged()
    }
}
