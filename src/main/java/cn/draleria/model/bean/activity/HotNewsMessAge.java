/*
 * Carries one activity record: id, name, content, image URL, time, site, fee and about text, all
 * kept as strings, plus lists of teams, songs, cover songs and music. It is Serializable, so it
 * can travel in an Intent or Bundle as long as every referenced list element type is serializable
 * too.
 */
package cn.draleria.model.bean.activity;

import cn.draleria.model.bean.cust.CustBandsSongBean;

import java.io.Serializable;
import java.util.List;

public class HotNewsMessAge implements Serializable {
    private String id;
    private String name;
    private String content;
    private String img_url;
    private String time;
    private String site;
    /**
     * Fee and time are strings, so no number or date parsing happens here.
     */
    private String fee;
    private String about;
    private List<HotTeams> teams;
    private List<HotSongs> songs;
    /**
     * These element types are nested classes of CustBandsSongBean, so the two beans share the same
     * song models.
     */
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> cover_songs;
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> music;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSite() {
        return site;
    }

    public List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> getCover_songs() {
        return cover_songs;
    }

    public List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> getMusic() {
        return music;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setCover_songs(List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> cover_songs) {
        this.cover_songs = cover_songs;
    }

    public void setMusic(List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> music) {
        this.music = music;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAbout() {
        return about;
    }

    public List<HotTeams> getTeams() {
        return teams;
    }

    public void setTeams(List<HotTeams> teams) {
        this.teams = teams;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    /**
     * getAddress and setAddress read and write the site field, so setting either address or site
     * changes what both getters return.
     */
    public String getAddress() {
        return site;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public List<HotSongs> getSongs() {
        return songs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.site = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSongs(List<HotSongs> songs) {
        this.songs = songs;
    }
}
