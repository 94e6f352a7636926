/*
 * Holds the MyAboutMessAge list that Myabout returns through getErrors; the list stays null until
 * set.
 */
package cn.draleria.model.bean.user;

import java.util.List;

public class MyAboutErrors {
    private List<MyAboutMessAge> message;

    public void setMessage(List<MyAboutMessAge> message) {
        this.message = message;
    }

    public List<MyAboutMessAge> getMessage() {
        return message;
    }
}
