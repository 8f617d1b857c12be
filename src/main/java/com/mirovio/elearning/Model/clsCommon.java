/*
 * Gson model for a response whose result is a plain list of strings, together with the usual
 * success flag and message.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsCommon {

    @SerializedName("ResponseResult")
    public ArrayList<String> responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;
    @SerializedName("ResponseMessage")
    public String responsemessage;
}
