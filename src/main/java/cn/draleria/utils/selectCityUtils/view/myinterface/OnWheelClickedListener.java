/*
 * Notified with the wheel and the index of the item clicked on it.
 */
package cn.draleria.utils.selectCityUtils.view.myinterface;

import cn.draleria.utils.selectCityUtils.view.WheelView;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
