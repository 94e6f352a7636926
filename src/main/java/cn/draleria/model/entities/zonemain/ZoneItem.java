/*
 * Plain data object for one entry of the discovery home list: a ZonteTyoe tag plus five lists of
 * different item types, one per kind of row. Each setter stores the given list itself, not a copy,
 * so later changes the caller makes to that list show through the getter.
 */
package cn.draleria.model.entities.zonemain;

import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.sites.ZoneSites;

import java.util.List;

/**
 * 发现首页
 */

public class ZoneItem {

    /**
     * Tags the entry so whoever renders it knows which of the lists below to read.
     */
    private ZonteTyoe zonteTyoe ;
    /**
     * Same element type that VpHolder expects for its GOODSMAIN flag, so this list can be passed
     * to setViewPager there.
     */
    private  List<BunnerBean.BunnerErrors.BunnerMessAge> bunnerMessAges ;
    private  List<HotNewsMessAge> hotNewsMessAges ;
    List<BandsMessAge> dataBeen ;
    /**
     * Same element type that VpHolder expects for its ZONESITES flag.
     */
    List<ZoneSites.SitesErrors.SitesMessAge.SitesData> vpData ;
    public List<BunnerBean.BunnerErrors.BunnerMessAge> getBunnerMessAges() {
        return bunnerMessAges;
    }

    public void setBunnerMessAges(List<BunnerBean.BunnerErrors.BunnerMessAge> bunnerMessAges) {
        this.bunnerMessAges = bunnerMessAges;
    }

    private  List<UserMessAge> userMessAges ;

    public void setUserMessAges(List<UserMessAge> userMessAges) {
        this.userMessAges = userMessAges;
    }

    public  List<UserMessAge> getUserMessAges() {
        return userMessAges;
    }

    public void setVpData(List<ZoneSites.SitesErrors.SitesMessAge.SitesData> vpData) {
        this.vpData = vpData;
    }

    public List<ZoneSites.SitesErrors.SitesMessAge.SitesData> getVpData() {
        return vpData;

    }

    /**
     * All fields stay null until their setters are called.
     */
    public ZoneItem() {

    }

    public void setDataBeen(List<BandsMessAge> dataBeen) {
        this.dataBeen = dataBeen;
    }

    public  List<BandsMessAge> getDataBeen() {
        return dataBeen;
    }

    public void setHotNewsMessAges(List<HotNewsMessAge> hotNewsMessAges) {
        this.hotNewsMessAges = hotNewsMessAges;
    }

    public  List<HotNewsMessAge> getHotNewsMessAges() {
        return hotNewsMessAges;
    }

    public void setZonteTyoe(ZonteTyoe zonteTyoe) {
        this.zonteTyoe = zonteTyoe;
    }

    public ZonteTyoe getZonteTyoe() {
        return zonteTyoe;
    }


}
