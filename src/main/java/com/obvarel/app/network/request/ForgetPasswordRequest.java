/*
 * Holds only a mobile number and channel 1, with no credential.
 */
package com.obvarel.app.network.request;

public class ForgetPasswordRequest {
    String mobile;
    int channel = 1;

    public ForgetPasswordRequest(String mobile) {
        this.mobile = mobile;
    }
}
