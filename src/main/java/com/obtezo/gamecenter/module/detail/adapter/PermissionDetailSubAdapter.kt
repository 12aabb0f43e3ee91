/*
 * Lists the detail entries of one permission group, showing each entry's title and explanation in
 * two text views with a divider between entries. The list is fixed at construction, and
 * PermissionDetailAdapter makes a new instance for each bound group rather than updating an
 * existing one.
 */
package com.obtezo.gamecenter.module.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtezo.gamecenter.network.data.PermissionListInfo
import com.evnotix.gamecenter.R

class PermissionDetailSubAdapter(list: List<PermissionListInfo.Detail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var details = list

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_permission_sub_detail, parent, false)
        return VH(view)
    }

    /**
     * The count comes straight from the constructor list, so an empty detail list shows no rows.
     */
    override fun getItemCount(): Int  = details.size

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val desc: TextView = itemView.findViewById(R.id.tv_permission_desc)
        val subDesc: TextView = itemView.findViewById(R.id.tv_permission_sub_desc)
        val divider: View = itemView.findViewById(R.id.sub_item_divider)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).apply {
            desc.text = details[position].title
            subDesc.text = details[position].explain
            // The divider is hidden under the last entry only, so a two-entry list shows a single
            // divider.
            divider.visibility = if(position == details.size -1){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }
}
