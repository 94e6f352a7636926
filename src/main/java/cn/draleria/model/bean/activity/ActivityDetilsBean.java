/*
 * Holds a response with an integer status code and an ActivityDetilsErrors object whose message
 * carries a single HotNewsMessAge.
 */
package cn.draleria.model.bean.activity;

public class ActivityDetilsBean {
    private int status_code;
    private ActivityDetilsErrors errors;
    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
    public void setErrors(ActivityDetilsErrors errors) {
        this.errors = errors;
    }
    public ActivityDetilsErrors getErrors() {
        return errors;
    }

    public int getStatus_code() {
        return status_code;
    }
}
