/*
 * Wraps one HotNewsMessAge as its message, with a plain getter and setter.
 */
package cn.draleria.model.bean.activity;

public class ActivityDetilsErrors {
    private HotNewsMessAge message;

    public void setMessage(HotNewsMessAge message) {
        this.message = message;
    }

    public HotNewsMessAge getMessage() {
        return message;
    }
}
