/*
 * RecyclerView decoration that spaces a grid evenly. From an item's adapter position it takes the
 * column as position modulo spanCount, treating each item as one span. It then splits the spacing
 * between left and right so every column loses the same width, and it adds gaps between rows.
 */
package cn.draleria.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格RecyclerView的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;   //列数
    private int spacing;     //间距(px)
    private boolean includeEdge; //是否包含四周的边距

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps whatever offsets
        // outRect already holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, 3 columns and spacing 30 give left/right 30/10, 20/20 and 10/30, so each
            // column loses 40px and every gap is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; every row gets a bottom one.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the same example gives 0/20, 10/10 and 20/0: outer sides are flush and
            // inner gaps are 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so there is no space above the grid or
            // below its last row.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
