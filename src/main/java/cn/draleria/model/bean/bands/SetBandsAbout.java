/*
 * Top-level holder pairing an integer status code with BandsAboutErrors, whose message lists
 * BandsSites.
 */
package cn.draleria.model.bean.bands;

public class SetBandsAbout {
    private int status_code;
    private BandsAboutErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(BandsAboutErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public BandsAboutErrors getErrors() {
        return errors;
    }
}
