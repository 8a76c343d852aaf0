package com.lormeria.chargemanage.api.bean;

/**
 * The signed-in manager account, as the sign-in reply carries it.
 */
public class User {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
