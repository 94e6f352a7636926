/*
 * Wraps one BandsAllMessAge as its message with plain accessors.
 */
package cn.draleria.model.bean.bands;

public class BandsAllErrors {
    private BandsAllMessAge message;

    public void setMessage(BandsAllMessAge message) {
        this.message = message;
    }

    public BandsAllMessAge getMessage() {
        return message;
    }
}
