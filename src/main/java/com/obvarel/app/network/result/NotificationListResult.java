/*
 * Response carrying a results array of Notification. not_read_count sits beside it at the top
 * level, not inside results.
 */
package com.obvarel.app.network.result;

import com.google.gson.annotations.SerializedName;
import com.obvarel.app.network.data.Notification;

import java.util.ArrayList;

public class NotificationListResult extends BaseResult {
    ArrayList<Notification> results;

    @Override
    public ArrayList<Notification> getResult() {
        return results;
    }

    /**
     * An int, so it reads as 0 when the key is absent.
     */
    @SerializedName("not_read_count")
    int notReadCount;

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }
}
