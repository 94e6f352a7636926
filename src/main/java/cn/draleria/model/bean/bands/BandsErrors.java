/*
 * Holds a list of BandsMessAge as its message and is Serializable; BandsMessAge is itself
 * Serializable.
 */
package cn.draleria.model.bean.bands;

import java.io.Serializable;
import java.util.List;

public class BandsErrors implements Serializable {
    private List<BandsMessAge> message;

    public void setMessage(List<BandsMessAge> message) {
        this.message = message;
    }

    public List<BandsMessAge> getMessage() {
        return message;
    }
}
