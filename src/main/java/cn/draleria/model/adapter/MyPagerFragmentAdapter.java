/*
 * Pager adapter whose pages are the fragments of the given list, in list order; a null list yields
 * no pages.
 */
package cn.draleria.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，页面就是传入集合里的Fragment
 */
public class MyPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as a list index, so it must be below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
