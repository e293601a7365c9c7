/*
 * Holds the data part of the login answer as DataBean, with the access token and the mobile
 * number; the outer class has no fields of its own.
 */
package nordatix.zendator.app.bean;

/**
 * Login answer; its data object is parsed as DataBean.
 */
public class LoginBean {

    public static class DataBean {

        /**
         * The underscore matches the JSON key, so a parser mapping by field or accessor name fills
         * it.
         */
        private String access_token;
        private String mobileNo;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }
}
