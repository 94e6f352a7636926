/*
 * Pair of callbacks that mark when a WheelView starts scrolling and when it finishes.
 */
package cn.draleria.utils.selectCityUtils.view.myinterface;

import cn.draleria.utils.selectCityUtils.view.WheelView;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
