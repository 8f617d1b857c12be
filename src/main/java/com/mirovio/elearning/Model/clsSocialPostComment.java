/*
 * Maps the reply to posting a comment: besides the message and success flag, the result only
 * returns comment_count as an int.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsSocialPostComment {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        @SerializedName("comment_count")
        public int comment_count;
    }
}
