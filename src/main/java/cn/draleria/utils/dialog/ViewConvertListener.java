/*
 * Serializable callback that fills a dialog's views through a ViewHolder.
 */
package cn.draleria.utils.dialog;

import java.io.Serializable;

public interface ViewConvertListener extends Serializable {
    long serialVersionUID = System.currentTimeMillis();
    void convertView(ViewHolder holder, final BaseNiceDialog dialog);
}
