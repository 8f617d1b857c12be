/*
 * Maps the response for a book preview request: a success flag, a message, and a result with a
 * preview URL and a view count.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewBookModel {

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

        @SerializedName(value = "book_preview_url")
        @Expose
        public String book_preview_url;

        /**
         * This is an int, so it reads as 0 when the key is missing, just as it would for a real
         * count of zero.
         */
        @SerializedName(value = "updated_view")
        @Expose
        public int updated_view;

    }

}
