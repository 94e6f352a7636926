/*
 * GridLayoutManager whose vertical scrolling can be switched off at run time. While off, it
 * reports that it cannot scroll vertically, so the RecyclerView does not scroll vertically itself.
 */
package cn.draleria.utils.myview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可以禁止滑动的GridLayoutManager（嵌在ListView的行里时关掉自身滑动）
 */
public class CustomGridViewLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridViewLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: the flag and the base class's own answer, which is false for a
        // horizontal grid.
        return isScrollEnabled && super.canScrollVertically();
    }
}
