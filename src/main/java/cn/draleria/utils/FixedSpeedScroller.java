/*
 * Scroller that discards the duration callers request and animates every scroll over mDuration.
 * initViewPagerScroll swaps it into a ViewPager's private scroller field by reflection, so page
 * changes take that fixed time.
 */
package cn.draleria.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 固定ViewPager翻页速度的Scroller
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Used by both startScroll overloads; 1500 until setScrollDuration changes it.
     */
    private int mDuration = 1500; //翻页时长(毫秒)

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so the time ViewPager computes from the swipe never
        // takes effect.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form is covered too, so it also uses mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setScrollDuration(int ms) {
        // Affects only scrolls started after the call.
        mDuration = ms;
    }

    /**
     * 通过反射把ViewPager的mScroller换成自己
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        try {
            // Depends on ViewPager having a private field named mScroller; if it is absent, the
            // exception is logged and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            Log.e("FixedSpeedScroller", "set mScroller failed", e);
        }
    }
}
