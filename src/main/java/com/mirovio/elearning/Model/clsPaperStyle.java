/*
 * Maps the reply that lists paper styles: a success flag and a message wrap a result whose single
 * list holds id and name pairs.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsPaperStyle {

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
        @SerializedName("paper_style_type_data")
        public ArrayList<Paper_style_type_data> paper_style_type_data;
    }

    public static class Paper_style_type_data {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
    }
}
