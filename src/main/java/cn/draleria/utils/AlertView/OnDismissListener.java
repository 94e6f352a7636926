/*
 * Callback that receives the dismissed object; UserUtils implements it with an empty body.
 */
package cn.draleria.utils.AlertView;

public interface OnDismissListener {
    void onDismiss(Object object);
}
