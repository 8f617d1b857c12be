/*
 * Maps the JSON response for one question's detail: a success flag, a message, and a result
 * holding the question data plus a list of comments. Gson fills the public fields from the keys
 * given in @SerializedName. The nested classes are static, so Gson can build them without an outer
 * instance.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AskAnsDetailModel {

    /**
     * This is a primitive boolean, so a response without this key reads as false, not null.
     */
    @SerializedName(value = "ResponseSuccess")
    @Expose
    public boolean ResponseSuccess;

    /**
     * The field has the same name as its type. In a type position, ResponseResult still resolves
     * to the nested class.
     */
    @SerializedName(value = "ResponseResult")
    @Expose
    public ResponseResult ResponseResult;

    @SerializedName(value = "ResponseMessage")
    @Expose
    public String ResponseMessage;

    public static class ResponseResult {
        /**
         * This is null, not an empty list, when the key is absent, so check it before iterating.
         */
        @SerializedName(value = "ask_ans_comment")
        @Expose
        public ArrayList<Ask_ans_comment> ask_ans_comment;

        @SerializedName(value = "ask_ans_data")
        @Expose
        public Ask_ans_data ask_ans_data;
    }

    /**
     * Each comment repeats the ask_ans_id key that Ask_ans_data also carries. comment_time is kept
     * as the raw string from the server.
     */
    public static class Ask_ans_comment {
        @SerializedName(value = "ask_ans_id")
        @Expose
        public String ask_ans_id;

        @SerializedName(value = "comment")
        @Expose
        public String comment;

        @SerializedName(value = "comment_by")
        @Expose
        public String comment_by;

        @SerializedName(value = "comment_by_type")
        @Expose
        public String comment_by_type;

        @SerializedName(value = "comment_time")
        @Expose
        public String comment_time;
        @SerializedName(value = "comment_by_photo")
        @Expose
        public String comment_by_photo;

        @SerializedName(value = "image")
        @Expose
        public String image;

    }

    /**
     * It has the same keys as NewAskAnsModel.ResponseResult plus closed_time. It is still a
     * separate class, so values of one cannot be assigned to the other.
     */
    public static class Ask_ans_data {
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

        @SerializedName(value = "closed_time")
        @Expose
        public String closed_time;

        @SerializedName(value = "ask_ans_id")
        @Expose
        public String ask_ans_id;

    }
}
