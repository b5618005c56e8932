/*
 * Feeds a pager with lazy fragments and their tab titles, held in two parallel lists that callers
 * fill through setFragments and setTitles. The page count comes only from the fragment list, and
 * titles are looked up by the same index.
 */
package com.bralera.yyn.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<BaseLazyFragment> fragments = new ArrayList<BaseLazyFragment>();
    private List<String> titles = new ArrayList<String>();

    /**
     * Copies the given fragments into the adapter's own list instead of keeping the caller's list;
     * the pager is not notified here.
     */
    public void setFragments(List<BaseLazyFragment> fragments) {
        if (this.fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }

    public void setTitles(List<String> titles) {
        if (this.titles != null) {
            this.titles.clear();
            this.titles.addAll(titles);
        }
    }

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return  ListUtils.get(fragments, position);
    }

    @Override
    public int getCount() {
        return ListUtils.size(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  ListUtils.get(titles, position);
    }
}
