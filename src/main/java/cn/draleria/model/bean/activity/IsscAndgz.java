package cn.draleria.model.bean.activity;

/**
 * Collection check response. errors.message is 0 when the object is not collected.
 */
public class IsscAndgz {
    private IsscErrors errors;

    public IsscErrors getErrors() {
        return errors;
    }

    /**
     * Holds the collection flag as message.
     */
    public static class IsscErrors {
        private int message;

        public int getMessage() {
            return message;
        }
    }
}
