/*
 * Maps the reply to an OTP resend request, whose result only echoes a mobile string; absent keys
 * leave ResponseResult or mobile null.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class clsResendOtp {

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
        @Expose
        @SerializedName("mobile")
        public String mobile;
    }
}
