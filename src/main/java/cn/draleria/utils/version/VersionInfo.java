/*
 * Holds the version-check reply as nested read-only beans: a status code, then an errors object
 * whose message carries the newest version's number, name, download address and update notes. Only
 * getters exist, so nothing in this code ever sets the fields.
 */
package cn.draleria.utils.version;

/**
 * 版本检测接口返回的Bean
 */
public class VersionInfo {
    private int status_code;
    /**
     * The newest version's details are nested under this errors object, not stored beside
     * status_code.
     */
    private VersionErrors errors;

    public int getStatus_code() {
        return status_code;
    }

    public VersionErrors getErrors() {
        return errors;
    }

    public static class VersionErrors {
        private VersionMessAge message;

        public VersionMessAge getMessage() {
            return message;
        }

        /**
         * 最新版本的信息
         */
        public static class VersionMessAge {
            private int version_code;     //版本号
            private String version_name;  //版本名
            private String url;           //apk下载地址
            private String description;   //更新说明

            public int getVersion_code() {
                return version_code;
            }

            public String getVersion_name() {
                return version_name;
            }

            public String getUrl() {
                return url;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
