/*
 * Top-level holder pairing an integer status code with AllErrors, through which the paged activity
 * list is reached.
 */
package cn.draleria.model.bean.activity;

public class GetArrAct {
    private int status_code;
    private AllErrors errors;

    public AllErrors getErrors() {
        return errors;
    }

    public void setErrors(AllErrors errors) {
        this.errors = errors;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }
}
