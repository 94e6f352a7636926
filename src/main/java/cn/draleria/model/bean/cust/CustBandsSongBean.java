package cn.draleria.model.bean.cust;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the songs of the chosen teams.
 */
public class CustBandsSongBean {
    private int status_code;
    private SongsErrors errors;

    public int getStatus_code() {
        return status_code;
    }

    public SongsErrors getErrors() {
        return errors;
    }

    /**
     * Despite its name, this holds the payload: message carries the song lists.
     */
    public static class SongsErrors {
        private SongsMessAge message;

        public SongsMessAge getMessage() {
            return message;
        }

        /**
         * Original songs (song), cover songs (cover_song) and PK songs (music).
         */
        public static class SongsMessAge {
            private List<YcMusic> song;
            private List<YcMusic> cover_song;
            private List<PkMusic> music;

            public List<YcMusic> getSong() {
                return song;
            }

            public List<YcMusic> getCover_song() {
                return cover_song;
            }

            public List<PkMusic> getMusic() {
                return music;
            }

            /**
             * An original or cover song. type is the UI tick flag, not server data. Serializable
             * because picked lists travel in extras.
             */
            public static class YcMusic implements Serializable {
                private String id;
                private String name;
                private String style;
                private String team;
                private boolean type;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getTeam() {
                    return team;
                }

                public boolean getType() {
                    return type;
                }

                public void setType(boolean type) {
                    this.type = type;
                }
            }

            /**
             * A PK song with its original singer. type is the UI tick flag, not server data.
             */
            public static class PkMusic implements Serializable {
                private String id;
                private String name;
                private String style;
                private String singer;
                private boolean type;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getSinger() {
                    return singer;
                }

                public boolean getType() {
                    return type;
                }

                public void setType(boolean type) {
                    this.type = type;
                }
            }
        }
    }
}
