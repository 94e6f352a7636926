package cn.draleria.model.bean.newsuser;

import java.io.Serializable;

/**
 * User summary. avatar may be null. Serializable because it is put in an Intent.
 */
public class UserMessAge implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }
}
