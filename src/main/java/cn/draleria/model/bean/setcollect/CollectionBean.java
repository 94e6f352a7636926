/*
 * Response carrying only status_code; reading it before setStatus_code gives 0.
 */
package cn.draleria.model.bean.setcollect;

public class CollectionBean {
    private int status_code;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }
}
