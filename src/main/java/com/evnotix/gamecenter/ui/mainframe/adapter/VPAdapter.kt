/*
 * Serves a fixed fragment list to a ViewPager, and only the page on screen is resumed.
 */
package com.evnotix.gamecenter.ui.mainframe.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VPAdapter(fm: FragmentManager, mFragments : List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

	private var fragments: List<Fragment> = emptyList()
	init {
		this.fragments = mFragments
	}

	override fun getItem(position: Int): Fragment {
		return fragments[position]
	}

	override fun getCount(): Int {
		return fragments.size
	}

	/**
	 * Returning POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged and
	 * rebuild them.
	 */
	override fun getItemPosition(`object`: Any): Int {
		return POSITION_NONE
	}

}
