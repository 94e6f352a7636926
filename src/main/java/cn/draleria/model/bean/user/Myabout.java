/*
 * Response pairing status_code with MyAboutErrors, whose message is a list of MyAboutMessAge
 * entries; both fields keep their defaults until set.
 */
package cn.draleria.model.bean.user;

public class Myabout {
    private int status_code;
    private MyAboutErrors errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(MyAboutErrors errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public MyAboutErrors getErrors() {
        return errors;
    }
}
