package cn.draleria.model.bean.user;

/**
 * Login payload: the token and the user's name and mobile.
 */
public class UserLoginMessAge {
    private String token;
    private String name;
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
