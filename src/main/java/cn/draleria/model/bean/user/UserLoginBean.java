/*
 * Response of status_code and LoginErrors, whose message holds a UserLoginMessAge; getErrors
 * returns null until setErrors runs.
 */
package cn.draleria.model.bean.user;

public class UserLoginBean {
    private int status_code;
    private LoginErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(LoginErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public LoginErrors getErrors() {
        return errors;
    }
}
