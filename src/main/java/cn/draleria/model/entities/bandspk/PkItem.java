/*
 * Models one entry of the band contest screens: a PkType tag with hot songs, hot teams, a text
 * field and two music lists. The class does no work beyond plain accessors, each storing or
 * returning the caller's reference, so an unset field is null and a caller that later changes a
 * list it passed in changes what this item returns.
 */
package cn.draleria.model.entities.bandspk;

import cn.draleria.model.bean.activity.HotSongs;
import cn.draleria.model.bean.activity.HotTeams;
import cn.draleria.model.bean.cust.CustBandsSongBean;

import java.util.List;

public class PkItem {
    private List<HotSongs> songsList;
    private List<HotTeams> teamses;
    private String ycConent;
    /**
     * Typed with the YcMusic element class, while pkMusics below uses PkMusic.
     */
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> fcMusics;
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics;

    public List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> getFcMusics() {
        return fcMusics;
    }

    public List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> getPkMusics() {
        return pkMusics;
    }

    public void setFcMusics(List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> fcMusics) {
        this.fcMusics = fcMusics;
    }

    public void setPkMusics(List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics) {
        this.pkMusics = pkMusics;
    }

    public List<HotSongs> getSongsList() {
        return songsList;
    }

    public List<HotTeams> getTeamses() {
        return teamses;
    }

    public void setSongsList(List<HotSongs> songsList) {
        this.songsList = songsList;
    }

    public void setTeamses(List<HotTeams> teamses) {
        this.teamses = teamses;
    }

    public String getYcConent() {
        return ycConent;
    }

    public void setYcConent(String ycConent) {
        this.ycConent = ycConent;
    }

    public void setPkType(PkType pkType) {
        this.pkType = pkType;
    }

    public PkType getPkType() {
        return pkType;
    }

    /**
     * Set and read through setPkType and getPkType; it is null until set.
     */
    private PkType pkType;
}
