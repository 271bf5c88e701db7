package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Numeric fields are boxed Integers, so a missing key leaves null. Unboxing one into an int throws
 * NullPointerException.
 */
public class LoginResponse{


    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("login_action")
    private Integer loginAction;
    /**
     * The field name differs from the accessors, which call it userData.
     */
    @Expose
    @SerializedName("user_data")
    private LoginResponse2.LoginData login;
    @Expose
    @SerializedName("is_finished")
    private Integer isFinished;
    /**
     * Kept as the raw string from the server, with no parsing.
     */
    @Expose
    @SerializedName("today_date")
    private String todayDate;


    /**
     * @return The isFinished
     */
    public Integer getIsFinished() {
        return isFinished;
    }

    /**
     * @param isFinished The is_finished
     */
    public void setIsFinished(Integer isFinished) {
        this.isFinished = isFinished;
    }

    /**
     * @return The loginAction
     */
    public Integer getLoginAction() {
        return loginAction;
    }

    /**
     * @param loginAction The login_action
     */
    public void setLoginAction(Integer loginAction) {
        this.loginAction = loginAction;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The todayDate
     */
    public String getTodayDate() {
        return todayDate;
    }

    /**
     * @param todayDate The today_date
     */
    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    /**
     * @return The userData
     */
    public LoginResponse2.LoginData getUserData() {
        return login;
    }

    /**
     * @param login The user_data
     */
    public void setUserData(LoginResponse2.LoginData login) {
        this.login = login;
    }

}
