/*
 * Wraps a response of status_code plus errors, whose message groups five lists: activity and site
 * reuse MyCollBean's CollAct and CollSite types, team and collections hold MyAboutMessAge entries,
 * and activity_diy holds OtherDiyAct entries that each pair their own team and site lists. Callers
 * go getErrors().getMessage() and then pick a list; any level can be null until set.
 */
package cn.draleria.model.bean.other;

import cn.draleria.model.bean.collent.MyCollBean;
import cn.draleria.model.bean.user.MyAboutMessAge;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper whose errors.message bundles activity, activity_diy, site, team and collections
 * lists. Unlike MyCollBean, only OtherDiyAct is Serializable, so the reservations tab can keep
 * its list in the fragment's arguments.
 */
public class OtherAboutBean {
    /**
     * Reads 0 when never set.
     */
    private int status_code;
    private OtherAboutError errors;

    public OtherAboutError getErrors() {
        return errors;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(OtherAboutError errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public static class OtherAboutError {
        private OtherMessAge message;

        public OtherMessAge getMessage() {
            return message;
        }

        /**
         * Replaces the whole message; nothing merges old and new lists.
         */
        public void setMessage(OtherMessAge message) {
            this.message = message;
        }

        public static class OtherMessAge {
            /**
             * Shares the CollAct element type with MyCollBean, so one element class serves both
             * responses.
             */
            private List<MyCollBean.MyCollErrors.CollMessAge.CollAct> activity;
            private List<OtherDiyAct> activity_diy;
            private List<MyCollBean.MyCollErrors.CollMessAge.CollSite> site;
            /**
             * Team entries use the same MyAboutMessAge type as MyAboutErrors.message.
             */
            private List<MyAboutMessAge> team;


            public List<MyCollBean.MyCollErrors.CollMessAge.CollAct> getActivity() {
                return activity;
            }

            public List<OtherDiyAct> getActivity_diy() {
                return activity_diy;
            }

            /**
             * Reads the collections field declared further down; field order in the class does not
             * affect access.
             */
            public List<MyAboutMessAge> getCollections() {
                return collections;
            }

            public List<MyCollBean.MyCollErrors.CollMessAge.CollSite> getSite() {
                return site;
            }

            public List<MyAboutMessAge> getTeam() {
                return team;
            }

            /**
             * Same element type as team, but kept as a separate list.
             */
            private List<MyAboutMessAge> collections;

            public void setActivity(List<MyCollBean.MyCollErrors.CollMessAge.CollAct> activity) {
                this.activity = activity;
            }

            public void setActivity_diy(List<OtherDiyAct> activity_diy) {
                this.activity_diy = activity_diy;
            }

            public void setCollections(List<MyAboutMessAge> collections) {
                this.collections = collections;
            }

            public void setSite(List<MyCollBean.MyCollErrors.CollMessAge.CollSite> site) {
                this.site = site;
            }

            public void setTeam(List<MyAboutMessAge> team) {
                this.team = team;
            }

            /**
             * Each entry bundles its own teams and sites lists; serializing an entry also
             * serializes those lists, so their elements must be serializable too.
             */
            public static class OtherDiyAct implements Serializable {
                private List<MyAboutMessAge> teams;
                private List<MyCollBean.MyCollErrors.CollMessAge.CollSite> sites;

                public List<MyAboutMessAge> getTeams() {
                    return teams;
                }

                public List<MyCollBean.MyCollErrors.CollMessAge.CollSite> getSites() {
                    return sites;
                }

                public void setTeams(List<MyAboutMessAge> teams) {
                    this.teams = teams;
                }

                public void setSites(List<MyCollBean.MyCollErrors.CollMessAge.CollSite> sites) {
                    this.sites = sites;
                }
            }
        }
    }
}
