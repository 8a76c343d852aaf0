package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Changes the signed-in account's password; the server checks oldPassword.
 */
public class ModifyPasswordApi implements IRequestApi {
    private String oldPassword;
    private String newPassword;
    private String confirmNewPassword;

    public ModifyPasswordApi setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public ModifyPasswordApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ModifyPasswordApi setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/modifyPassword";
    }

    public final static class Bean {

        private String reason;
        /**
         * A primitive, so a reply without this key reads as false, never null.
         */
        private boolean result;

        public String getReason() {
            return reason;
        }

        public boolean isResult() {
            return result;
        }
    }
}
