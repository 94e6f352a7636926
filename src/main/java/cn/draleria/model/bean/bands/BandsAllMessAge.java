/*
 * Holds band entries as a LinkedList; the accessors accept and return only that list type.
 */
package cn.draleria.model.bean.bands;

import java.util.LinkedList;

public class BandsAllMessAge {
    private LinkedList<BandsMessAge> data;

    public void setData(LinkedList<BandsMessAge> data) {
        this.data = data;
    }

    public LinkedList<BandsMessAge> getData() {
        return data;
    }
}
