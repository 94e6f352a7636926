/*
 * Top-level holder pairing an integer status code with BandsIdErrors, which leads to a list of
 * BandsThisActivity.
 */
package cn.draleria.model.bean.bands;

public class BandsIDAct {
    private int status_code;
    private BandsIdErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(BandsIdErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public BandsIdErrors getErrors() {
        return errors;
    }
}
