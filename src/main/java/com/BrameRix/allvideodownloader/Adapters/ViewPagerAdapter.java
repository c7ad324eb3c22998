/*
 * Keeps the fragments in a list and returns them by page index, so page 0 is the first fragment
 * added and page 2 the third.
 */
package com.BrameRix.allvideodownloader.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through the fragments given to addFragment, in that order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Add fragments before the adapter is set on a pager, or call notifyDataSetChanged afterwards,
     * so that getCount matches the pages shown.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
