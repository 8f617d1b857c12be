/*
 * Gson model for the list of mediums, each a display name with a value string, wrapped in the
 * usual success flag, message and result object.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsMedium {


    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;
    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @Expose
    @SerializedName("ResponseResult")
    public ResponseResult ResponseResult;

    public static class ResponseResult {
        @Expose
        @SerializedName("medium_data")
        public ArrayList<Medium_data> medium_data;

    }

    public static class Medium_data {

        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("value")
        public String value;
    }
}
