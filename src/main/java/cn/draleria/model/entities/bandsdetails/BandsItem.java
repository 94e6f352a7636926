/*
 * Describes one entry of a band details view: a BandsType tag with text content, songs, users and
 * activity news. Each field is written and read only through its own setter and getter, which pass
 * the reference straight through, so callers share the lists they pass in and any field not set is
 * null.
 */
package cn.draleria.model.entities.bandsdetails;

import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.model.bean.newsuser.UserMessAge;

import java.util.List;

public class BandsItem {
    private String content;
    private  List<BandsSongs> bandsSongsList;
    private  List<UserMessAge>bandsUsers;
    private List<HotNewsMessAge> activities;

    public List<HotNewsMessAge> getActivities() {
        return activities;
    }

    public void setActivities(List<HotNewsMessAge> activities) {
        this.activities = activities;
    }

    public void setBandsUsers(List<UserMessAge> bandsUsers) {
        this.bandsUsers = bandsUsers;
    }

    public List<UserMessAge> getBandsUsers() {
        return bandsUsers;
    }

    public List<BandsSongs> getBandsSongsList() {
        return bandsSongsList;
    }

    public void setBandsSongsList(List<BandsSongs> bandsSongsList) {
        this.bandsSongsList = bandsSongsList;
    }

    /**
     * Tag kept with the entry; it holds null unless setBandsType has run.
     */
    private BandsType  bandsType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBandsType(BandsType bandsType) {
        this.bandsType = bandsType;
    }

    public BandsType getBandsType() {
        return bandsType;
    }
}
