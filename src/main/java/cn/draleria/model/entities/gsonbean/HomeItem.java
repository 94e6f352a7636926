/*
 * Represents one entry of a home list: an ItemType tag with lists of zone messages, bands and
 * users. All four fields are reached only through plain setters and getters that store and return
 * references unchanged, so one item may carry any mix of lists and an unset one reads as null.
 */
package cn.draleria.model.entities.gsonbean;

import cn.draleria.model.bean.activity.ZoneBean;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.newsuser.UserMessAge;

import java.util.List;

public class HomeItem {
    /**
     * Tag read back through getItemType; it is null until setItemType is called.
     */
    private ItemType itemType;
    private  List<ZoneBean.ErrorsBean.MessageBean> zoneAgeList;
    private  List<BandsMessAge> bandsMessAges;
    private List<UserMessAge> userMessAges;

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setZoneAgeList(List<ZoneBean.ErrorsBean.MessageBean> zoneAgeList) {
        this.zoneAgeList = zoneAgeList;
    }

    public void setBandsMessAges(List<BandsMessAge> bandsMessAges) {
        this.bandsMessAges = bandsMessAges;
    }

    public void setUserMessAges(List<UserMessAge> userMessAges) {
        this.userMessAges = userMessAges;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public List<ZoneBean.ErrorsBean.MessageBean> getZoneAgeList() {
        return zoneAgeList;
    }

    public List<BandsMessAge> getBandsMessAges() {
        return bandsMessAges;
    }

    public List<UserMessAge> getUserMessAges() {
        return userMessAges;
    }
}
