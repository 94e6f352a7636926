/*
 * Top-level holder pairing an integer status code with BandsAllErrors, whose message holds a
 * LinkedList of BandsMessAge.
 */
package cn.draleria.model.bean.bands;

public class GetAllBands {
    private int status_code;
    private BandsAllErrors errors;

    public BandsAllErrors getErrors() {
        return errors;
    }

    public void setErrors(BandsAllErrors errors) {
        this.errors = errors;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }
}
