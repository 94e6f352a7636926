/*
 * Response of status_code and a Myerrors object; since Myerrors declares no fields, status_code is
 * the only data it carries.
 */
package cn.draleria.model.bean.user;

public class RegiestUser {
    private int status_code;
    private Myerrors errors;
    public int getStatus_code() {
        return status_code;
    }

    public Myerrors getErrors() {
        return errors;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(Myerrors errors) {
        this.errors = errors;
    }
}
