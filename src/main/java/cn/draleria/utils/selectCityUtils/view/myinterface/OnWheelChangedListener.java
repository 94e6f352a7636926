/*
 * Notified with the wheel and its old and new values whenever a change is reported.
 */
package cn.draleria.utils.selectCityUtils.view.myinterface;

import cn.draleria.utils.selectCityUtils.view.WheelView;

public interface OnWheelChangedListener {

    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
