/*
 * Generic pull-to-refresh container in which a subclass supplies the scrolling content, placed
 * between a header and a footer. Touches are taken from the content only when it is already at its
 * top or bottom and the gesture is mostly vertical. A drag scrolls the whole layout by a damped
 * finger distance, and releasing beyond the header height enters refreshing. Refreshing parks the
 * header or footer in view and calls the listener. A four-value state drives the labels and blocks
 * new drags until the caller invokes onRefreshComplete, which animates back to scroll 0.
 */
package cn.draleria.utils.myview.putorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的基类：竖直的LinearLayout，依次放头部、可刷新的View、尾部，
 * 头部和尾部用负的padding藏在外面，拉动时用scrollTo露出来
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Finger distance is divided by this, so a 240px drag moves the layout 120px.
     */
    private static final float FRICTION = 2.0f; //拉动阻尼
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;       //拉动中，未到刷新距离
    private static final int STATE_RELEASE = 2;    //松手即可刷新
    private static final int STATE_REFRESHING = 3; //刷新中

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled = true;  //默认可以上拉加载
    /**
     * While it is STATE_REFRESHING no drag can start, and onRefreshComplete is what returns it to
     * reset.
     */
    private int state = STATE_RESET;
    /**
     * Set when a drag starts; it picks which layout setState updates and which way pullEvent may
     * scroll.
     */
    private boolean pullingDown;           //当前是下拉（true）还是上拉
    private boolean isBeingDragged;
    /**
     * initialY is the drag origin and lastY the latest finger Y; initialX is only used to compare
     * horizontal and vertical movement.
     */
    private float initialY, initialX, lastY;
    private final int touchSlop;
    /**
     * 60dp in pixels; both the hidden offset of header and footer and the pull distance that
     * triggers a refresh.
     */
    private final int loadingSize;         //头部、尾部的高度
    /**
     * Kept so a new drag or settle can cancel an animation still running.
     */
    private ValueAnimator scrollAnimator;

    /**
     * 下拉和上拉的回调
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Minimum movement before a gesture counts as a drag, so taps and small jitters reach the
        // content.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载...");
        // Called from this constructor, so a subclass's own fields are not yet initialised when
        // createRefreshableView runs; it should rely only on its arguments.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // Height 0 with weight 1 makes the content fill the space left between header and footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // With this padding, scroll 0 shows only the content; scrollY of -loadingSize reveals the
        // header and +loadingSize the footer.
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    /**
     * 创建可刷新的View（如GridView），attrs是本控件在布局里的属性
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Covers both header and footer.
     */
    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * @param includeStart 是否包含头部（下拉）
     * @param includeEnd   是否包含尾部（上拉）
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Each call builds a new proxy whose changes go straight to the chosen layouts, so there
        // is no need to keep it.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    /**
     * 刷新结束，收起头部或尾部
     */
    public void onRefreshComplete() {
        // Does nothing unless a refresh is running, so extra or early calls are harmless.
        if (state == STATE_REFRESHING) {
            setState(STATE_RESET);
            smoothScrollTo(0);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        // refreshableView is null until the constructor creates it, so calls before then affect
        // only this layout.
        if (refreshableView != null) {
            refreshableView.setVerticalScrollBarEnabled(enabled);
        }
    }

    // 内容已在顶部，可以下拉
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) false means there is no more content above.
        return !refreshableView.canScrollVertically(-1);
    }

    // 内容已在底部，可以上拉
    protected boolean isReadyForPullEnd() {
        // Content too short to scroll either way counts as ready for both pulls.
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // End of gesture: clear the drag flag and let the child receive the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once dragging, every later event of the gesture goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // The origin is recorded on every down, but the down itself is never intercepted, so
            // the child can still handle taps and its own scrolling.
            initialY = lastY = event.getY();
            initialX = event.getX();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && state != STATE_REFRESHING) {
            float dy = event.getY() - initialY;
            // Needs more than touchSlop in Y and more Y than X movement, so horizontal swipes stay
            // with the child; with slop 24, dy 30 and dx 10 qualifies, dy 30 and dx 40 does not.
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - initialX)) {
                // A downward move counts only at the top and an upward move only at the bottom.
                if (dy > 0 && pullDownEnabled && isReadyForPullStart()) {
                    startDrag(true, event.getY());
                } else if (dy < 0 && pullUpEnabled && isReadyForPullEnd()) {
                    startDrag(false, event.getY());
                }
            }
        }
        return isBeingDragged;
    }

    private void startDrag(boolean down, float y) {
        pullingDown = down;
        isBeingDragged = true;
        // Resetting the origin where the slop was crossed makes the layout start moving from 0
        // instead of jumping by the slop distance.
        initialY = lastY = y;
        // Stops a settle from an earlier release so it does not fight the finger.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子View没有接收的按下（如空白处），在边缘时自己处理
                initialY = lastY = event.getY();
                initialX = event.getX();
                // Claiming the down only when a pull is possible lets later moves over empty space
                // arrive here.
                return state != STATE_REFRESHING
                        && ((pullDownEnabled && isReadyForPullStart()) || (pullUpEnabled && isReadyForPullEnd()));
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // Reuses the intercept checks to decide whether this move starts a drag.
                    onInterceptTouchEvent(event);
                }
                if (isBeingDragged) {
                    lastY = event.getY();
                    pullEvent();
                }
                // Every move is consumed once the down was accepted, even before a drag starts.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh starts only when released beyond loadingSize and a listener is
                    // set; otherwise the layout springs back.
                    if (state == STATE_RELEASE && onRefreshListener != null) {
                        setState(STATE_REFRESHING);
                        // Settles so exactly the header (negative) or the footer (positive) stays
                        // visible while loading.
                        smoothScrollTo(pullingDown ? -loadingSize : loadingSize);
                        if (pullingDown) {
                            // State and animation are set before the listener runs, so a listener
                            // that calls onRefreshComplete at once still resets correctly.
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    } else {
                        setState(STATE_RESET);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    // 按拉动的距离移动，并切换“下拉/松开”提示
    private void pullEvent() {
        // Finger moved down 200px gives (initialY - lastY) / 2 = -100, a negative scroll that
        // reveals the header.
        int scroll = Math.round((initialY - lastY) / FRICTION);
        // Clamps to the pull direction, so dragging back past the start stops at 0 instead of
        // revealing the other end.
        scroll = pullingDown ? Math.min(0, scroll) : Math.max(0, scroll);
        scrollTo(0, scroll);
        // At scroll 0 the label is left as it was. With loadingSize 180px (60dp at density 3.0), a
        // 360px drag reaches -180 and switches to release.
        if (scroll != 0) {
            setState(Math.abs(scroll) >= loadingSize ? STATE_RELEASE : STATE_PULL);
        }
    }

    private void setState(int newState) {
        state = newState;
        // pullingDown from the latest drag selects which layout shows a non-reset state.
        LoadingLayout layout = pullingDown ? headerLayout : footerLayout;
        if (newState == STATE_RESET) {
            // Reset puts both layouts back to the pull label, whichever one was used.
            headerLayout.show(STATE_PULL);
            footerLayout.show(STATE_PULL);
        } else {
            layout.show(newState);
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // Already at the target, so no animator is created.
        if (getScrollY() == y) {
            return;
        }
        // Animates from wherever the layout is now, always over 200 ms whatever the distance.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * 头部/尾部：进度圈 + 提示文字 + 最后更新时间
     */
    private static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final ProgressBar progressBar;
        private final TextView labelText;
        private final TextView updatedText;
        private CharSequence pullLabel, releaseLabel, refreshingLabel;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            // Hidden until the layout shows the refreshing state.
            progressBar.setVisibility(GONE);
            addView(progressBar);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            // 10dp of side padding in pixels between the spinner and the text.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            texts.setPadding(pad, 0, pad, 0);
            labelText = new TextView(context);
            labelText.setTextColor(Color.GRAY);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            updatedText = new TextView(context);
            updatedText.setTextColor(Color.GRAY);
            updatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            updatedText.setVisibility(GONE);
            texts.addView(labelText);
            texts.addView(updatedText);
            addView(texts);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            // Starts on the pull label with the spinner hidden.
            show(STATE_PULL);
        }

        void show(int state) {
            // setState never passes STATE_RESET here; any value other than release or refreshing
            // shows the pull label.
            progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            labelText.setText(state == STATE_REFRESHING ? refreshingLabel
                    : state == STATE_RELEASE ? releaseLabel : pullLabel);
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            // Only stored; it appears at the next switch to the release state.
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            // A hidden spinner means no refresh is running, so the new pull label is shown at
            // once.
            if (progressBar.getVisibility() != VISIBLE) {
                labelText.setText(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            // Only stored; it appears when the next refresh starts.
            this.refreshingLabel = refreshingLabel;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updatedText.setText(label);
            // Null or empty text hides the line, so the main label stays centred on its own.
            updatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            progressBar.setIndeterminateDrawable(drawable);
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            labelText.setTypeface(tf);
            updatedText.setTypeface(tf);
        }
    }

    /**
     * 同时设置多个头部/尾部的代理
     */
    private static class LoadingLayoutProxy implements ILoadingLayout {
        /**
         * Filled by getLoadingLayoutProxy with the header, the footer, both or neither; every
         * setter below is applied to each entry.
         */
        final List<LoadingLayout> layouts = new ArrayList<>();

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingLayout l : layouts) {
                l.setReleaseLabel(releaseLabel);
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingLayout l : layouts) {
                l.setPullLabel(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingLayout l : layouts) {
                l.setRefreshingLabel(refreshingLabel);
            }
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            for (LoadingLayout l : layouts) {
                l.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            for (LoadingLayout l : layouts) {
                l.setLoadingDrawable(drawable);
            }
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            for (LoadingLayout l : layouts) {
                l.setTextTypeface(tf);
            }
        }
    }
}
