/*
 * Response of status_code and MyUserErrors, whose message is a list of UserMessAge; status_code
 * defaults to 0 and errors to null.
 */
package cn.draleria.model.bean.newsuser;

import java.io.Serializable;

public class NewsUser implements Serializable {
    private int status_code;
    private MyUserErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(MyUserErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public MyUserErrors getErrors() {
        return errors;
    }
}
