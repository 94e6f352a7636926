package cn.draleria.model.bean.bunner;

import java.util.List;

/**
 * Response wrapper for the slides (banner and recommend lists).
 */
public class BunnerBean {
    private int status_code;
    private BunnerErrors errors;

    public int getStatus_code() {
        return status_code;
    }

    public BunnerErrors getErrors() {
        return errors;
    }

    /**
     * Despite its name, this holds the payload: message is the slide list.
     */
    public static class BunnerErrors {
        private List<BunnerMessAge> message;

        public List<BunnerMessAge> getMessage() {
            return message;
        }

        /**
         * One slide. target "external_link" opens url; otherwise type (activity, site or team)
         * and object_id pick the screen.
         */
        public static class BunnerMessAge {
            private String image;
            private String title;
            private String url;
            private String target;
            private String type;
            private String object_id;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getTarget() {
                return target;
            }

            public String getType() {
                return type;
            }

            public String getObject_id() {
                return object_id;
            }
        }
    }
}
