/*
 * Maps the reply to a like or save action on a post: the result returns like_count as an int, with
 * like_status and save_status as strings.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class clsSocialPostLikeSave {

    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @Expose
    @SerializedName("ResponseResult")
    public ResponseResult ResponseResult;
    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;

    public static class ResponseResult {
        /**
         * like_count is a primitive, so an absent key reads as 0.
         */
        @Expose
        @SerializedName("like_count")
        public int like_count;
        @Expose
        @SerializedName("like_status")
        public String like_status;
        @Expose
        @SerializedName("save_status")
        public String save_status;
    }
}
