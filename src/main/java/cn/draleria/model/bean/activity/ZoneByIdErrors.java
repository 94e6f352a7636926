/*
 * Wraps one ArrMessAge page as its message, the same shape as AllErrors.
 */
package cn.draleria.model.bean.activity;

public class ZoneByIdErrors {
    private ArrMessAge message;

    public ArrMessAge getMessage() {
        return message;
    }

    public void setMessage(ArrMessAge message) {
        this.message = message;
    }
}
