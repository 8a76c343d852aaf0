package com.lormeria.chargemanage.api.bean;

/**
 * The signed-in manager account, as the sign-in reply carries it.
 */
public class User {

    private Integer id;
    private String userName;
    private String phone;

    public Integer getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
