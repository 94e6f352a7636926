package cn.draleria.utils.selectCityUtils.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import cn.draleria.utils.selectCityUtils.view.myinterface.OnWheelChangedListener;
import cn.draleria.utils.selectCityUtils.view.myinterface.OnWheelClickedListener;
import cn.draleria.utils.selectCityUtils.view.myinterface.OnWheelScrollListener;
import cn.draleria.utils.selectCityUtils.view.myinterface.WheelViewAdapter;

/**
 * 滚轮选择器（选择城市用）：条目View来自WheelViewAdapter，拖动按条目高度滚动，松手后对齐到中间
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private int scrollingOffset = 0;   //当前条目偏离中间的像素，向下为正
    private boolean isScrolling;
    private boolean justifying;        //正在对齐
    private float lastY, downY;
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    private final ViewConfiguration config;
    // 条目放在一个不挂到窗口上的LinearLayout里测量、绘制
    private final LinearLayout itemsLayout;
    private final List<View> recycled = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
            currentItem = Math.max(0, Math.min(currentItem, count - 1));
            scrollingOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = ViewConfiguration.get(context);
        scroller = new Scroller(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        dataObserver.onChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    // 重新填充当前条目上下各visibleItems/2+1个条目（越界的用空条目），返回条目高度
    private int buildItems(int width) {
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        for (int i = currentItem - half(); viewAdapter != null && i <= currentItem + half(); i++) {
            View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View item = (i >= 0 && i < count) ? viewAdapter.getItem(i, convert, itemsLayout)
                    : viewAdapter.getEmptyItem(convert, itemsLayout);
            if (item == null) {
                item = new View(getContext());
            } else if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        return itemsLayout.getChildCount() == 0 ? 0 : itemsLayout.getChildAt(0).getMeasuredHeight();
    }

    private int half() {
        return visibleItems / 2 + 1;
    }

    private int getItemHeight() {
        int h = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getHeight() : 0;
        return h > 0 ? h : Math.max(1, getHeight() / visibleItems);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = buildItems(width - getPaddingLeft() - getPaddingRight()) * visibleItems;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildItems(getWidth() - getPaddingLeft() - getPaddingRight());
        int itemHeight = getItemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), centerTop + scrollingOffset - half() * itemHeight);
        itemsLayout.draw(canvas);
        canvas.restore();
        // 中间选中框的上下两条线
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            justifying = false;
            lastY = downY = event.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!isScrolling && Math.abs(event.getY() - downY) > config.getScaledTouchSlop()) {
                isScrolling = true;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
            }
            if (isScrolling) {
                doScroll((int) (event.getY() - lastY));
                lastY = event.getY();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (isScrolling) {
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                lastScrollY = 0;
                if (Math.abs(velocity) > config.getScaledMinimumFlingVelocity()) {
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // 点击：算出点中的是第几个条目
                int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                if (index >= 0 && index < viewAdapter.getItemsCount()) {
                    for (OnWheelClickedListener l : clickingListeners) {
                        l.onItemClicked(this, index);
                    }
                }
            }
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return true;
    }

    // 滚动delta像素，每滚过一个条目高度换一次当前条目，到两头停住
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = viewAdapter.getItemsCount();
        int offset = scrollingOffset + delta;
        int passed = offset / itemHeight;
        int pos = Math.max(0, Math.min(currentItem - passed, count - 1));
        offset -= (currentItem - pos) * itemHeight;
        setCurrentItem(pos);
        if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
            offset = 0;
            if (!justifying) {
                scroller.forceFinished(true);
            }
        }
        scrollingOffset = offset;
        invalidate();
    }

    // 松手后把最近的条目移到中间
    private void justify() {
        int itemHeight = getItemHeight();
        int target = -scrollingOffset;
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            target = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
        }
        if (target == 0) {
            justifying = false;
            invalidate();
            if (isScrolling) {
                isScrolling = false;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
            }
            return;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, target, 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (isScrolling && velocityTracker == null) {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
                postInvalidateOnAnimation();
            } else {
                if (justifying) {
                    scrollingOffset = 0; //对齐结束
                }
                justify();
            }
        }
    }
}
