package cn.draleria.model.bean.activity;

import java.util.List;

/**
 * Response wrapper for the zone list: status_code plus errors, whose message is the list of
 * zones.
 */
public class ZoneBean {
    private int status_code;
    private ErrorsBean errors;

    public int getStatus_code() {
        return status_code;
    }

    public ErrorsBean getErrors() {
        return errors;
    }

    /**
     * Despite its name, this holds the payload: message is the zone list.
     */
    public static class ErrorsBean {
        private List<MessageBean> message;

        public List<MessageBean> getMessage() {
            return message;
        }

        /**
         * One zone. id is a String because it is passed on as a String extra.
         */
        public static class MessageBean {
            private String id;
            private String name;
            private String image;
            private String square_image;
            private List<ActivityTeam> activity_team;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getSquare_image() {
                return square_image;
            }

            public List<ActivityTeam> getActivity_team() {
                return activity_team;
            }

            /**
             * A team of the zone's featured activity; only its name is read.
             */
            public static class ActivityTeam {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
