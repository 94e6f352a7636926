/*
 * Response for one site's details: status_code plus errors, whose message is a single ZoneSites
 * SitesData record rather than a list.
 */
package cn.draleria.model.bean.sites;

public class ZoneSitesDetilas {
 private int status_code;
    private SitesDetilsErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(SitesDetilsErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public SitesDetilsErrors getErrors() {
        return errors;
    }

    public static class SitesDetilsErrors{
        /**
         * Reuses ZoneSites' nested data type, so a detail response and a list entry share one
         * shape; null until set.
         */
        private ZoneSites.SitesErrors.SitesMessAge.SitesData message;

        public void setMessage(ZoneSites.SitesErrors.SitesMessAge.SitesData message) {
            this.message = message;
        }

        public ZoneSites.SitesErrors.SitesMessAge.SitesData getMessage() {
            return message;
        }
    }
}
