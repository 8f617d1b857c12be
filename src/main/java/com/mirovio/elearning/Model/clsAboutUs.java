/*
 * Gson model for a response whose result holds one string under "data"; fields missing from the
 * JSON stay null or false.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsAboutUs {

    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;
    @SerializedName("ResponseMessage")
    public String responsemessage;

    public static class ResponseresultEntity  {

        @SerializedName("data")
        public String data;

    }
}
