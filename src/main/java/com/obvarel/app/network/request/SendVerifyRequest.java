/*
 * Holds only a mobile number, with verifyType 0 and channel 1.
 */
package com.obvarel.app.network.request;

public class SendVerifyRequest {
    String mobile;
    int verifyType = 0;
    int channel = 1;

    public SendVerifyRequest(String mobile) {
        this.mobile = mobile;
    }
}
