/*
 * Holds the single CurrentMessAge payload under message; null until setMessage is called.
 */
package cn.draleria.model.bean.user;

public class CurrentErrors {

    private CurrentMessAge message;

    public void setMessage(CurrentMessAge message) {
        this.message = message;
    }

    public CurrentMessAge getMessage() {
        return message;
    }
}
