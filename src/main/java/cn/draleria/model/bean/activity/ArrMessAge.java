/*
 * Holds one page of results: the current page number and a list of HotNewsMessAge entries, both
 * stored and returned as given.
 */
package cn.draleria.model.bean.activity;

import java.util.List;

public class ArrMessAge {
    private int current_page;
    private List<HotNewsMessAge> data;
    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
    public void setData(List<HotNewsMessAge> data) {
        this.data = data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<HotNewsMessAge> getData() {
        return data;
    }
}
