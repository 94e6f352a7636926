package cn.draleria.model.bean.sites;

import cn.draleria.model.bean.activity.HotTeams;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the sites (venues) of a zone.
 */
public class ZoneSites {
    private int status_code;
    private SitesErrors errors;

    public int getStatus_code() {
        return status_code;
    }

    public SitesErrors getErrors() {
        return errors;
    }

    /**
     * Despite its name, this holds the payload.
     */
    public static class SitesErrors {
        private SitesMessAge message;

        public SitesMessAge getMessage() {
            return message;
        }

        /**
         * data is the site list as parsed, so callers may add to it.
         */
        public static class SitesMessAge {
            private List<SitesData> data;

            public List<SitesData> getData() {
                return data;
            }

            /**
             * One site. id and zone are Strings because they are passed on as String extras.
             * Serializable because it is put in an Intent.
             */
            public static class SitesData implements Serializable {
                private String id;
                private String title;
                private String img_url;
                private String address;
                private String number;
                private String zone;
                private String content;
                private String label;
                private List<String> image;
                private List<SiteAct> activities;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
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

                public String getZone() {
                    return zone;
                }

                public String getContent() {
                    return content;
                }

                public String getLabel() {
                    return label;
                }

                public List<String> getImage() {
                    return image;
                }

                public List<SiteAct> getActivities() {
                    return activities;
                }

                /**
                 * An activity held at the site, with its teams.
                 */
                public static class SiteAct implements Serializable {
                    private String id;
                    private String img_url;
                    private List<HotTeams> teams;

                    public String getId() {
                        return id;
                    }

                    public String getImg_url() {
                        return img_url;
                    }

                    public List<HotTeams> getTeams() {
                        return teams;
                    }
                }
            }
        }
    }
}
