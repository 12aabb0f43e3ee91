package com.evnotix.gamecenter.ui.mainframe.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VP2Adapter protected constructor() : FragmentStateAdapter(null as Fragment?){
	protected lateinit var fragments  : List<Fragment>

	/**
	 * Returns the listed instance itself. fragments must be assigned first, or lateinit access
	 * throws.
	 */
	override fun createFragment(position: Int) = fragments[position]

	override fun getItemCount(): Int {
		return fragments.size
	}

}
