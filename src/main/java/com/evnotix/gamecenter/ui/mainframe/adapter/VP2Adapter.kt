/*
 * Feeds ViewPager2 a fixed list of fragments, one page per entry.
 */
package com.evnotix.gamecenter.ui.mainframe.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VP2Adapter(fragment: Fragment, mFragments: List<Fragment>) : FragmentStateAdapter(fragment){
	protected var fragments  : List<Fragment> = mFragments

	/**
	 * Returns the listed instance itself.
	 */
	override fun createFragment(position: Int) = fragments[position]

	/**
	 * The page count is the list size, so createFragment is only asked for indices inside the
	 * list.
	 */
	override fun getItemCount(): Int {
		return fragments.size
	}

}
