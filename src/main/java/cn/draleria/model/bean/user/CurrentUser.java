package cn.draleria.model.bean.user;

/**
 * Response wrapper for the current user: status_code plus errors, whose message is the profile.
 */
public class CurrentUser {
    private int status_code;
    private CurrentErrors errors;

    public int getStatus_code() {
        return status_code;
    }

    public CurrentErrors getErrors() {
        return errors;
    }
}
