/*
 * Fills each permission row by copying the item's t and c values into the title and content text
 * views. It adds no formatting of its own and keeps no state between rows.
 */
package com.evnotix.gamecenter.ui.appdetail.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseRecyclerAdapter
import com.evnotix.gamecenter.base.resp.Permission
import com.evnotix.gamecenter.databinding.ItemPermissionsBinding

class PermissionsListAdapter : BaseRecyclerAdapter<Permission,ItemPermissionsBinding>(R.layout.item_permissions) {
    override fun convert(holder: BaseDataBindingHolder<ItemPermissionsBinding>, item: Permission) {
        holder.dataBinding!!.tvPermissionsTitle!!.text = item.t
        holder.dataBinding!!.tvPermissionsContent!!.text = item.c

    }
}
