/*
 * Holds a list of BandsThisActivity entries under activities, stored and returned by reference.
 */
package cn.draleria.model.bean.bands;

import java.util.List;

public class BandsIdMessAge {
    private List<BandsThisActivity> activities;

    public List<BandsThisActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<BandsThisActivity> activities) {
        this.activities = activities;
    }
}
