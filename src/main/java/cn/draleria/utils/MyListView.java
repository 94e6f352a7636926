/*
 * ListView that, when its parent sets no height limit, measures tall enough for all rows. Placed
 * in a ScrollView or inside another list's row, it then shows every item instead of about one
 * row's height.
 */
package cn.draleria.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView或列表行里时显示全部行的ListView
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父容器不限制高度（ScrollView、列表行）时撑开到全部行的高度；
        // 高度受限时仍是普通的可滚动ListView
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // AT_MOST with a very large bound makes ListView measure every child and add up their
            // heights; the value is shifted right by two so it fits the size bits of a
            // MeasureSpec, whose top two bits hold the mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
