/*
 * Holds a mobile number and a code, with verifyType 0 and channel 1.
 */
package com.obvarel.app.network.request;

public class SendVerifyForRegisterRequest {
    String mobile;
    String code;
    int verifyType = 0;
    int channel = 1;

    public SendVerifyForRegisterRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
