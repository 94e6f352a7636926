/*
 * Holds one entry for a custom activity screen: a CustActType tag, a band name, flag and image
 * URL, and lists of members, site strings and music. It has no logic; each setter keeps the given
 * reference and each getter returns it, so unset fields are null and lists are shared with the
 * caller.
 */
package cn.draleria.model.entities.custact;

import cn.draleria.model.bean.bands.BandsMembers;
import cn.draleria.model.bean.cust.CustBandsSongBean;

import java.util.List;

public class CustActItem {
    private CustActType custActType;
    /**
     * Exposed through both getBandsFlag and isBandsFlag, which return this same String;
     * setBandsFlag is the only writer.
     */
    private String  bandsFlag;

    public List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> getPkMusics() {
        return pkMusics;
    }

    public void setPkMusics(List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics) {
        this.pkMusics = pkMusics;
    }

    private  List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics;


    public List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> getFcSongses() {
        return fcSongses;
    }

    public void setFcSongses(List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> fcSongses) {
        this.fcSongses = fcSongses;
    }

    /**
     * fcSongses and bandsSongses hold the same YcMusic element type but are separate fields with
     * separate accessors.
     */
    private  List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> fcSongses;

    public List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> getBandsSongses() {
        return bandsSongses;
    }

    public void setBandsSongses(List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> bandsSongses) {
        this.bandsSongses = bandsSongses;
    }

    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> bandsSongses;

    public List<String> getSitesDatas() {
        return sitesDatas;
    }

    public void setSitesDatas(List<String> sitesDatas) {
        this.sitesDatas = sitesDatas;
    }

    /**
     * Site entries are kept as plain strings, in whatever order the caller supplies.
     */
    private  List<String> sitesDatas;


    public List<BandsMembers> getMemberses() {
        return memberses;
    }

    public String getBandsFlag() {
        return bandsFlag;
    }

    public void setMemberses(List<BandsMembers> memberses) {
        this.memberses = memberses;
    }

    private List<BandsMembers>memberses;

    public void setBansName(String bansName) {
        this.bansName = bansName;
    }

    public String getBansName() {
        return bansName;
    }

    private  String bansName;
    private  String imgUrl;

    /**
     * Returns the same value as getBandsFlag despite the is prefix; the result is a String, so it
     * can be null.
     */
    public String isBandsFlag() {
        return bandsFlag;
    }

    public void setBandsFlag(String bandsFlag) {
        this.bandsFlag = bandsFlag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCustActType(CustActType custActType) {
        this.custActType = custActType;
    }

    public CustActType getCustActType() {
        return custActType;
    }
}
