/*
 * Models a login reply that nests two levels deep. The outer object holds status, msg,
 * login_action and a user_data object read as LoginData. That object has its own login_action and
 * msg, plus a further user_data that becomes a UserInfo. Callers reach the user through
 * getUserData().getUserDetails().
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse2 {
    @Expose
    @SerializedName("login_action")
    private int loginAction;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * The user_data key maps to LoginData, not straight to UserInfo; the same key name appears
     * again one level down, where it does map to UserInfo.
     */
    @Expose
    @SerializedName("user_data")
    private LoginData userData1;

    public int getLoginAction() {
        return this.loginAction;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }

    public LoginData getUserData() {
        return this.userData1;
    }

    public void setLoginAction(int loginAction) {
        this.loginAction = loginAction;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserData(LoginData userData1) {
        this.userData1 = userData1;
    }

    /**
     * Non-static inner class, so code that creates one with new must supply an enclosing
     * LoginResponse2 instance.
     */
    public class LoginData {

        @Expose
        @SerializedName("login_action")
        private int loginAction;

        @Expose
        @SerializedName("msg")
        String msg;

        @Expose
        @SerializedName("user_data")
        private UserInfo userData;

        public LoginData() {
        }

        public int getLoginAction() {
            return this.loginAction;
        }

        public String getMsg() {
            return this.msg;
        }

        public UserInfo getUserDetails() {
            return this.userData;
        }

        public void setLoginAction(int loginAction) {
            this.loginAction = loginAction;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUserData(UserInfo userData) {
            this.userData = userData;
        }
    }
}
