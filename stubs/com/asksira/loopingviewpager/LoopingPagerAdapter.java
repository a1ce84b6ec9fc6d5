package com.asksira.loopingviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Small replacement for LoopingPagerAdapter (loopingviewpager, served by no registry here): a
 * PagerAdapter whose pages are inflateView() bound by bindView to their list position, one page an
 * item of itemList, so a plain ViewPager shows them.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected ArrayList<T> itemList;

    /**
     * isInfinite asks the library's own LoopingViewPager to wrap around; a plain ViewPager does not.
     */
    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
    }

    public abstract View inflateView();

    public abstract void bindView(View convertView, int listPosition);

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflateView();
        bindView(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
