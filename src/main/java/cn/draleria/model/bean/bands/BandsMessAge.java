/*
 * Carries one band record: id, name, image URL, content, label, follower count, invited value and
 * zone, all as strings, plus lists of members, songs, activities and users. It is Serializable, so
 * it can be passed whole between screens if each list element type is serializable as well.
 */
package cn.draleria.model.bean.bands;

import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.newsuser.UserMessAge;

import java.io.Serializable;
import java.util.List;

public class BandsMessAge implements Serializable{
    private String id;
    private String name;
    private String img_url;
    private String content;
    private String label;
    /**
     * Follower count is a string, so callers must parse it before doing arithmetic.
     */
    private String followers_count;
    private String invited;
    private String zone;

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * getMembers and getMember return the same list, and setMembers and setMember both replace it;
     * either pair works on one shared field.
     */
    public List<BandsMembers> getMembers() {
        return members;
    }

    public String getInvited() {
        return invited;
    }

    public void setMembers(List<BandsMembers> members) {
        this.members = members;
    }

    public void setInvited(String invited) {

        this.invited = invited;
    }

    private List<BandsMembers> members;
    private List<BandsSongs> songs;

    public List<HotNewsMessAge> getActivities() {
        return activities;
    }

    public void setActivities(List<HotNewsMessAge> activities) {
        this.activities = activities;
    }

    /**
     * Activities reuse the HotNewsMessAge type, so these entries have the same shape as those in
     * the activity beans.
     */
    private List<HotNewsMessAge> activities;

    public void setUsers(List<UserMessAge> users) {
        this.users = users;
    }

    public List<UserMessAge> getUsers() {
        return users;
    }

    private List<UserMessAge> users;
    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMember(List<BandsMembers> member) {
        this.members = member;
    }

    public void setSongs(List<BandsSongs> songs) {
        this.songs = songs;
    }

    public String getContent() {
        return content;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public List<BandsMembers> getMember() {
        return members;
    }

    public List<BandsSongs> getSongs() {
        return songs;
    }
}
