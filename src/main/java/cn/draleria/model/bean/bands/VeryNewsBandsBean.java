/*
 * Top-level holder pairing an integer status code with BandsErrors, whose message is a plain List
 * of BandsMessAge.
 */
package cn.draleria.model.bean.bands;

public class VeryNewsBandsBean {
    private int status_code;
    private BandsErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(BandsErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public BandsErrors getErrors() {
        return errors;
    }
}
