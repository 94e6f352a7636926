/*
 * Holds a response with an integer status code plus a nested errors object carrying one
 * BandsMessAge.
 */
package cn.draleria.model.bean.bands;

public class BandsDataById {
    private int status_code;
    private BandsErrorsById errors;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setErrors(BandsErrorsById errors) {
        this.errors = errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public BandsErrorsById getErrors() {
        return errors;
    }

    /**
     * Static nested, so it can be created without an outer instance; its message is one
     * BandsMessAge, not a list as in BandsErrors.
     */
    public static  class BandsErrorsById {
        private BandsMessAge message;

        public BandsMessAge getMessage() {
            return message;
        }

        public void setMessage(BandsMessAge message) {
            this.message = message;
        }
    }
}
