package cn.draleria.model.bean.bands;

import java.io.Serializable;

/**
 * A band member. Serializable because bands and teams carried in extras hold lists of them.
 */
public class BandsMembers implements Serializable {
    private String name;
    private String avatar;
    private String position;

    public BandsMembers() {
    }

    public BandsMembers(String name, String avatar, String position) {
        this.name = name;
        this.avatar = avatar;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }
}
