/*
 * Maps the reply for referral details: a message, a success flag, and a result holding the
 * referral text, code and link as strings, each left null if the server omits it.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsReferrals {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        @SerializedName("refer_text")
        public String referText;
        @SerializedName("refer_code")
        public String referCode;
        @SerializedName("refer_link")
        public String referLink;
    }
}
