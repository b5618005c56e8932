/*
 * Feeds a tab pager from two parallel lists, fragments and titles, matched by position; getItem,
 * getCount and getPageTitle read them through ListUtils.
 */
package com.bralera.yyn.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bralera.yyn.fragment.BaseFragment;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both setters replace the contents of the owned list rather than the reference, so later
     * changes to the caller's list do not reach the pager; the null check always passes because
     * the field starts non-null and is never reassigned.
     */
    public void setFragments(List<BaseFragment> fragmentList) {
        if (fragments != null) {
            fragments.clear();
            fragments.addAll(fragmentList);
        }
    }

    public void setTitles(List<String> titlesList) {
        if (titles != null) {
            titles.clear();
            titles.addAll(titlesList);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return ListUtils.get(fragments, position);
    }

    @Override
    public int getCount() {
        return ListUtils.size(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ListUtils.get(titles, position);
    }
}
