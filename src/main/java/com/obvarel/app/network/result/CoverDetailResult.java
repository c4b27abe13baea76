/*
 * Response whose results object holds one Cover under cover_detail.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Cover;

public class CoverDetailResult extends BaseResult {
    private Info results;

    @Override
    public Info getResult() {
        return results;
    }

    public class Info {
        @SerializedName("cover_detail")
        public Cover cover;

        public Cover getCover() {
            return cover;
        }

        public void setCover(Cover cover) {
            this.cover = cover;
        }
    }
}
