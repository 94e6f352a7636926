/*
 * Holds the UserMessAge list that NewsUser exposes through getErrors; null until setMessage is
 * called.
 */
package cn.draleria.model.bean.newsuser;

import java.io.Serializable;
import java.util.List;

public class MyUserErrors implements Serializable {
    private List<UserMessAge> message;

    public void setMessage(List<UserMessAge> message) {
        this.message = message;
    }

    public List<UserMessAge> getMessage() {
        return message;
    }
}
