/*
 * LinearLayoutManager whose vertical scrolling can be switched off at run time. While off, it
 * reports that it cannot scroll vertically.
 */
package cn.draleria.utils.myview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以禁止滑动的LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: the flag and the base answer, which is false for a horizontal
        // orientation.
        return isScrollEnabled && super.canScrollVertically();
    }
}
