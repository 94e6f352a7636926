/*
 * Wraps one BandsIdMessAge as its message with plain accessors.
 */
package cn.draleria.model.bean.bands;

public class BandsIdErrors {
    private BandsIdMessAge message;

    public void setMessage(BandsIdMessAge message) {
        this.message = message;
    }

    public BandsIdMessAge getMessage() {
        return message;
    }
}
