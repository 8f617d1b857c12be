/*
 * Gson model for a user's notification count. The result holds the notification and user ids as
 * strings and the count as an int, which reads 0 when its key is missing.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class clsNotificationCount {


    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;
    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @Expose
    @SerializedName("ResponseResult")
    public ResponseResult ResponseResult;

    public static class ResponseResult {

        @Expose
        @SerializedName("notification_id")
        public String notification_id;
        @Expose
        @SerializedName("user_id")
        public String user_id;
        @Expose
        @SerializedName("notification_count")
        public int notification_count;
    }
}
