/*
 * Maps the response for a book purchase request: a success flag, a message, and a result holding
 * one book URL.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseBook {

    /**
     * Reads as false when the key is absent.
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

    public static class ResponseResult {

        /**
         * Null when the result object has no book_url key, and the whole ResponseResult is null
         * when that object itself is missing.
         */
        @SerializedName(value = "book_url")
        @Expose
        public String book_url;

    }
}
