/*
 * Holds the app configuration answer as private fields read through getters only. The tests drive
 * the same values through the local server's appMail, smsGraph, codeLogin, selectLogin and
 * videoTape fields.
 */
package com.zalvavex.itruproq.model;

/**
 * App config from getConfig and getValue. backCom is the AES-encrypted ApiBean JSON.
 */
public class AppDefaultModel {
    /**
     * The customer-service address; the me tab's clKF row shows it in a prompt and can copy it.
     */
    private String appMail;
    private String backCom;
    private String registerProtocol;
    private String privacyProtocol;
    /**
     * A number, unlike the string flags that follow it.
     */
    private int is_sms_graph;
    private String isCodeLogin;
    private String isSelectLogin;
    /**
     * Compared as the string "1" or "0". The tests show "1" leading to NO_RECORD being stored as
     * true and the window being made secure.
     */
    private String videoTape;

    public String getAppMail() {
        return appMail;
    }

    public String getBackCom() {
        return backCom;
    }

    public String getRegisterProtocol() {
        return registerProtocol;
    }

    public String getPrivacyProtocol() {
        return privacyProtocol;
    }

    public int getIs_sms_graph() {
        return is_sms_graph;
    }

    public String getIsCodeLogin() {
        return isCodeLogin;
    }

    public String getIsSelectLogin() {
        return isSelectLogin;
    }

    public String getVideoTape() {
        return videoTape;
    }
}
