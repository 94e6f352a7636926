/*
 * Holds the UserLoginMessAge payload that UserLoginBean reaches through getErrors; null until set.
 */
package cn.draleria.model.bean.user;

public class LoginErrors {

    private UserLoginMessAge message;

    public UserLoginMessAge getMessage() {
        return message;
    }

    public void setMessage(UserLoginMessAge message) {
        this.message = message;
    }
}
