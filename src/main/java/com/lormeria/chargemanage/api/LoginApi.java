package com.lormeria.chargemanage.api;

import com.lormeria.chargemanage.api.bean.User;
import com.hjq.http.config.IRequestApi;

/**
 * Password sign-in. The setters without arguments fill the fixed values of a password sign-in for
 * the client "chargerManager" (the same client id AppApplication puts in every request's headers).
 */
public class LoginApi implements IRequestApi {
    private String imageValidate;
    private String refresh_token;
    private String client_id;
    private String client_secret;
    private String grant_type;
    private String username;
    private String password;

    /**
     * No picture captcha is asked for, so it goes out empty.
     */
    public LoginApi setImageValidate() {
        this.imageValidate = "";
        return this;
    }

    /**
     * A first sign-in has no refresh token yet, so it goes out empty.
     */
    public LoginApi setRefresh_token() {
        this.refresh_token = "";
        return this;
    }

    public LoginApi setClient_id() {
        this.client_id = "chargerManager";
        return this;
    }

    public LoginApi setClient_secret() {
        this.client_secret = "chargerManager";
        return this;
    }

    public LoginApi setGrant_type() {
        this.grant_type = "password";
        return this;
    }

    public LoginApi setUsername(String username) {
        this.username = username;
        return this;
    }

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/login";
    }

    public final static class Bean {
        /**
         * Sent back as the Authorization header of every later request.
         */
        private String token;
        private User user;

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }
    }
}
