/*
 * Shows a vertical list of permission groups, each row with a group title, an icon loaded by Glide
 * and a nested list of that group's details. setData replaces the whole list and redraws every
 * row. onBindViewHolder builds a fresh PermissionDetailSubAdapter for each bound row from that
 * group's detail list, so the two adapters together form a two-level list.
 */
package com.obtezo.gamecenter.module.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtezo.gamecenter.network.data.PermissionListInfo
import com.evnotix.gamecenter.R

class PermissionDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<PermissionListInfo>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_permission_detail, parent, false)
        return AppDetailImageHolder(view)
    }

    /**
     * A null list counts as empty, so no rows are bound until setData supplies data.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    class AppDetailImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val subRecycler: RecyclerView = itemView.findViewById(R.id.rv_sub_permission)
        val icon: ImageView = itemView.findViewById(R.id.iv_permission_icon)
        val title: TextView = itemView.findViewById(com.fenvezo.polyunion.R.id.tv_permission_title)
        val divider: View = itemView.findViewById(R.id.v_item_divider)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PermissionListInfo>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AppDetailImageHolder).apply {
            title.text = items?.get(position)?.group
            // When the image cannot be loaded, the setting icon drawable is shown in its place.
            Glide.with(holder.itemView.context)
                .load(items?.get(position)?.url)
                .error(R.drawable.zy_ic_setting)
                .into(icon)

            subRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)
            // A group whose detail list is null gets a null adapter, which leaves its nested list
            // empty.
            subRecycler.adapter = items?.get(position)?.detail?.let { PermissionDetailSubAdapter(it) }

            // Hides the divider under the last row only; with three groups, positions 0 and 1 show
            // it and position 2 does not.
            divider.visibility = if(position == items!!.size - 1){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }


}
