/*
 * Holds the current user's name, mobile, gender, avatar and city as strings; the no-argument
 * constructor leaves all five null, and the five-argument one sets them in that order.
 */
package cn.draleria.model.bean.user;

import java.io.Serializable;

/**
 * Current user profile. Serializable because it is put in a Bundle.
 */
public class CurrentMessAge implements Serializable {
    private String name;
    private String mobile;
    private String gender;
    private String avatar;
    private String city;

    public CurrentMessAge() {
    }

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public CurrentMessAge(String name, String mobile, String gender, String avatar, String city) {
        this.name = name;
        this.mobile = mobile;
        this.gender = gender;
        this.avatar = avatar;
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }
}
