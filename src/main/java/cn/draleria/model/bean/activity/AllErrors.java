/*
 * Wraps an ArrMessAge page of activities as its message, with plain accessors.
 */
package cn.draleria.model.bean.activity;

public class AllErrors {
    private ArrMessAge message;
    public void setMessage(ArrMessAge message) {
        this.message = message;
    }

    public ArrMessAge getMessage() {
        return message;
    }
}
