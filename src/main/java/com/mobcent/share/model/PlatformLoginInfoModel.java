/*
 * Sign-in result data: the platform openid, a validation flag and an action string.
 */
package com.mobcent.share.model;

public class PlatformLoginInfoModel {
    public String openId;
    public boolean validation;
    public String action;

    public void setValidation(boolean validation) {
        this.validation = validation;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
