/*
 * Maps a status-check response whose result is a plain string rather than a nested object.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserStatusModel {

    /**
     * This is a boxed Boolean, so an absent key leaves it null, and unboxing it in an if statement
     * would then throw.
     */
    @SerializedName(value = "ResponseSuccess")
    @Expose
    public Boolean ResponseSuccess;

    @SerializedName(value = "ResponseResult")
    @Expose
    public String ResponseResult;

    @SerializedName(value = "ResponseMessage")
    @Expose
    public String ResponseMessage;
}
