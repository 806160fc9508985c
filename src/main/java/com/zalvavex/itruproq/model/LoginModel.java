/*
 * Mutable bean for one login record: phone, device, IP, create and update times as strings, and
 * mobile type, state and user level as ints, each with a matching getter and setter that does no
 * checks.
 */
package com.zalvavex.itruproq.model;

public class LoginModel {
    /**
     * Both times are kept as raw strings, and nothing here parses or validates their format.
     */
    private String crtTime;
    private String device;
    private String ip;
    /**
     * Int fields stay 0 until set, so a stored 0 cannot be told apart from a field that was never
     * assigned.
     */
    private int mobileType;
    private String phone;
    private int state;
    private String updTime;
    private int userLevel;

    public String getCrtTime() {
        return crtTime;
    }

    public String getDevice() {
        return device;
    }

    public String getIp() {
        return ip;
    }

    public int getMobileType() {
        return mobileType;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    public String getUpdTime() {
        return updTime;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMobileType(int mobileType) {
        this.mobileType = mobileType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
