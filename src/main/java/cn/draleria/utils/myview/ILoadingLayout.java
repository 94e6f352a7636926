package cn.draleria.utils.myview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 下拉控件
 */
public interface ILoadingLayout {
    /**
     * 定义松手后要刷的词语
     *
     * @param releaseLabel
     */
    public void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 定义下拉的时候的词语
     *
     * @param pullLabel
     */
    public void setPullLabel(CharSequence pullLabel);

    /**
     * 定义刷新的时候的词语
     *
     * @param refreshingLabel
     */
    public void setRefreshingLabel(CharSequence refreshingLabel);


    /**
     * 定义最后刷新的时间
     *
     * @param label
     */
    public void setLastUpdatedLabel(CharSequence label);


    /**
     * 定义图标
     *
     * @param drawable
     */
    public void setLoadingDrawable(Drawable drawable);

    /**
     * 设置字体
     *
     * @param tf
     */
    public void setTextTypeface(Typeface tf);
}
