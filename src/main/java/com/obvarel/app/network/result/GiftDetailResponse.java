/*
 * Response whose results object holds one Gift under my_gift_cert_info.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Gift;

public class GiftDetailResponse extends BaseResult {
    /**
     * Package-private and returned unchanged by getResult; it is null if results is absent.
     */
    GiftDetailInfo results;

    @Override
    public GiftDetailInfo getResult() {
        return results;
    }

    public class GiftDetailInfo {
        @SerializedName("my_gift_cert_info")
        Gift giftDetail;

        public Gift getGiftDetail() {
            return giftDetail;
        }

        public void setGiftDetail(Gift giftDetail) {
            this.giftDetail = giftDetail;
        }
    }
}
