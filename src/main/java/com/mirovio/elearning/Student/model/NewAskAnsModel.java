/*
 * Maps the response returned after a question is created: a success flag, a message, and one
 * question record as the result.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewAskAnsModel {

    /**
     * This is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName(value = "ResponseSuccess")
    @Expose
    public boolean ResponseSuccess;

    @SerializedName(value = "ResponseResult")
    @Expose
    public ResponseResult ResponseResult;

    @SerializedName(value = "ResponseMessage")
    @Expose
    public String ResponseMessage;

    /**
     * It has the same keys as AskAnsDetailModel.Ask_ans_data minus closed_time, but it is a
     * separate class, so values of one cannot be assigned to the other.
     */
    public static class ResponseResult {
        @SerializedName(value = "title")
        @Expose
        public String title;

        @SerializedName(value = "std_name")
        @Expose
        public String std_name;

        @SerializedName(value = "std")
        @Expose
        public String std;

        @SerializedName(value = "sub_name")
        @Expose
        public String sub_name;

        @SerializedName(value = "medium")
        @Expose
        public String medium;

        @SerializedName(value = "sub")
        @Expose
        public String sub;

        @SerializedName(value = "asked_by")
        @Expose
        public String asked_by;

        @SerializedName(value = "asked_time")
        @Expose
        public String asked_time;

        @SerializedName(value = "status")
        @Expose
        public String status;

        /**
         * Like every field here, this keeps the server's string as is and is null if the key is
         * absent.
         */
        @SerializedName(value = "ask_ans_id")
        @Expose
        public String ask_ans_id;

    }

}
