/*
 * Pages over a fixed fragment list. Fragments stay in the FragmentManager when pages leave, since
 * destroyItem does nothing. removeFragments later removes them all in one immediate transaction,
 * finding each one by rebuilding the tag FragmentPagerAdapter gives its fragments from the
 * container id and getItemId.
 */
package com.obtezo.gamecenter.module.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentManager fragmentManager;

    public FragmentTransaction transaction;

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, which is held, not copied.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
        // recreate existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // fragments are not destroyed here; see removeFragments
    }

    /**
     * 手动删除fragment
     *
     * @param container viewpager
     */

    public void removeFragments(ViewGroup container) {
        // A new transaction is created for each call and kept in the field until it is committed.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        for (int i = 0; i < fragments.size(); i++) {
            // 获取ItemId
            long itemId = getItemId(i);
            // 根据规则生成真实fragment对应的tag
            String name = makeFragmentName(container.getId(), itemId);
            // 尝试获取对应的fragment
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                transaction.remove(fragment); // 删除fragment
            }
        }
        // commitNowAllowingStateLoss also works after state is saved and runs before returning.
        // Clearing the field makes the next call begin a fresh transaction.
        transaction.commitNowAllowingStateLoss(); // 相当于commit + executePendingTransactions
        transaction = null;
    }

    /**
     * 根据规则命名fragment，参考FragmentPagerAdapter源码
     *
     * @param viewId viewpager的Id
     * @param id     fragment的id
     */
    public static String makeFragmentName(int viewId, long id) {
        // Must match FragmentPagerAdapter's tag format exactly, otherwise findFragmentByTag
        // returns null and nothing is removed.
        return "android:switcher:" + viewId + ":" + id;
    }
}
