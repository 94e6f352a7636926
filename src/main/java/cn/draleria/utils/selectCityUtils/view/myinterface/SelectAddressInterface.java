/*
 * Callback that receives the chosen area as a single string.
 */
package cn.draleria.utils.selectCityUtils.view.myinterface;

public interface SelectAddressInterface {
    void setAreaString(String area);
}
