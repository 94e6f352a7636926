/*
 * Top-level holder pairing an integer status code with ZoneByIdErrors, whose message is a paged
 * ArrMessAge list.
 */
package cn.draleria.model.bean.activity;

public class ZoneByIdAct {
    private int status_code;
    private ZoneByIdErrors errors;

    public ZoneByIdErrors getErrors() {
        return errors;
    }

    public void setErrors(ZoneByIdErrors errors) {
        this.errors = errors;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }
}
