/*
 * Holds a response made of a numeric status_code and a nested errors object whose message carries
 * two lists: collected sites and collected activities. Each site carries its own team and song
 * lists, and each activity carries a list of SiteAct entries, so data goes MyCollBean →
 * MyCollErrors → CollMessAge → CollSite or CollAct. Every level here implements Serializable, so
 * the whole tree can go through Java serialization, which succeeds only if MyAboutMessAge and
 * BandsSongs elements are serializable too. All members are plain setters and getters with no
 * validation, and every object field stays null until set.
 */
package cn.draleria.model.bean.collent;

import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.model.bean.user.MyAboutMessAge;

import java.io.Serializable;
import java.util.List;

public class MyCollBean implements Serializable {
    /**
     * Stored as received; reads 0 if setStatus_code was never called.
     */
    private int status_code;
    /**
     * Carries the message payload rather than only failures; null until set, so check it before
     * reaching for the lists.
     */
    private MyCollErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(MyCollErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public MyCollErrors getErrors() {
        return errors;
    }

    public static class MyCollErrors implements Serializable {
        private CollMessAge message;

        public static class CollMessAge implements Serializable{
            /**
             * Either list is null until its setter runs, so callers that iterate them need a null
             * check.
             */
            private List<CollSite> sites;
            private List<CollAct> activities;

             /**
              * The accessor pair is spelled getAcitivties/setAcitivties, but both read and write
              * the activities field.
              */
             public List<CollAct> getAcitivties() {
                return activities;
            }

            public List<CollSite> getSites() {
                return sites;
            }

            public void setAcitivties(List<CollAct> acitivties) {
                this.activities = acitivties;
            }

            public void setSites(List<CollSite> sites) {
                this.sites = sites;
            }
            /**
             * One collected site: string id, number, image URL, address and title, plus its team
             * members and songs.
             */
            public static class CollSite implements Serializable{
                private String id;
                /**
                 * Kept as a String, so any numeric comparison needs parsing first.
                 */
                private String number;
                private String img_url;
                private String address;
                private String title;
                private List<MyAboutMessAge> team;
                private List<BandsSongs> song;

                public List<BandsSongs> getSong() {
                    return song;
                }

                public void setSong(List<BandsSongs> song) {
                    this.song = song;
                }

                public List<MyAboutMessAge> getTeam() {
                    return team;
                }

                public void setTeam(List<MyAboutMessAge> team) {
                    this.team = team;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
                public String getImg_url() {
                    return img_url;
                }

                public String getAddress() {
                    return address;
                }

                public String getNumber() {
                    return number;
                }

                public String getTitle() {
                    return title;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
            /**
             * One collected activity; fee and time are plain strings stored as received, with no
             * parsing or format check.
             */
            public static class CollAct implements Serializable {
                private String name;
                private String id;
                private String img_url;
                private String fee;
                private String time;
                private List<SiteAct> site;

                public List<SiteAct> getSite() {
                    return site;
                }

                public void setSite(List<SiteAct> site) {
                    this.site = site;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
                public String getFee() {
                    return fee;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getName() {
                    return name;
                }

                public String getTime() {
                    return time;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                /**
                 * Holds a single value: getName and setName read and write the title field, so a
                 * name set here is the title.
                 */
                public static class SiteAct implements Serializable{
                    private String title;

                    public String getName() {
                        return title;
                    }

                    public void setName(String title) {
                        this.title = title;
                    }
                }
            }
        }
        /**
         * Returns null until setMessage has been called.
         */
        public CollMessAge getMessage() {
            return message;
        }

        public void setMessage(CollMessAge message) {
            this.message = message;
        }
    }
}
