/*
 * Feeds a ViewPager2 with pages from a caller-supplied list of fragments: createFragment returns
 * the list entry at the requested position and getItemCount its size. Both read the same list,
 * which is stored by reference, so valid positions run from 0 to size minus 1.
 */
package com.zalvavex.itruproq.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;


    public FragmentPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments=fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }


}
