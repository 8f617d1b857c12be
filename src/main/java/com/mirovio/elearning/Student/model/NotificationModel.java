/*
 * Maps a notification list response. Its result holds a list of notification entries, and each
 * entry is a set of strings filled by Gson from the keys in @SerializedName.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationModel {

    @SerializedName(value = "ResponseSuccess")
    @Expose
    public boolean ResponseSuccess;

    @SerializedName(value = "ResponseResult")
    @Expose
    public ResponseResult ResponseResult;

    @SerializedName(value = "ResponseMessage")
    @Expose
    public String ResponseMessage;

    public static class ResponseResult {

        /**
         * There is no total_page here, unlike the other list responses, so this result carries no
         * paging count. The list is null when the key is absent.
         */
        @SerializedName(value = "notification_data")
        @Expose
        public ArrayList<Notification_data> notification_data;
    }

    /**
     * Every field is a String, including id, status and notification_date, so any comparison or
     * date handling needs parsing first.
     */
    public static class Notification_data {

        @SerializedName(value = "id")
        @Expose
        public String id;

        @SerializedName(value = "notification_type")
        @Expose
        public String notification_type;

        /**
         * notification_type and notification_type_id are kept as two separate raw strings; nothing
         * here combines them.
         */
        @SerializedName(value = "notification_type_id")
        @Expose
        public String notification_type_id;

        @SerializedName(value = "title")
        @Expose
        public String title;

        @SerializedName(value = "description")
        @Expose
        public String description;

        @SerializedName(value = "image")
        @Expose
        public String image;

        @SerializedName(value = "status")
        @Expose
        public String status;

        @SerializedName(value = "notification_date")
        @Expose
        public String notification_date;

    }

}
