/*
 * Wraps one BandsAboutMessAge as its message with a plain getter and setter.
 */
package cn.draleria.model.bean.bands;

public class BandsAboutErrors {
    private BandsAboutMessAge message;

    public BandsAboutMessAge getMessage() {
        return message;
    }

    public void setMessage(BandsAboutMessAge message) {
        this.message = message;
    }
}
