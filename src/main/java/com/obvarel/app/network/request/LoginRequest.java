/*
 * Holds account and password login fields, with login_type and channel both fixed at 1.
 */
package com.obvarel.app.network.request;

public class LoginRequest {
    String account;
    String password;
    int login_type = 1;
    int channel = 1;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
