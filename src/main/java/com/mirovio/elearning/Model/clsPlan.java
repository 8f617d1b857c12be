/*
 * Maps the reply that lists plans. Besides the usual message and success flag, the result holds
 * two validity texts and a list of standards, each with an id, a name and a fee.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsPlan {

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
        /**
         * Both validity values are kept as raw strings, with no parsing into dates or numbers.
         */
        @Expose
        @SerializedName("std_1_validity")
        public String std_1_validity;
        @Expose
        @SerializedName("std_2_validity")
        public String std_2_validity;
        @Expose
        @SerializedName("standard_data")
        public ArrayList<Standard_data> standard_data;
    }

    public static class Standard_data {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * The fee stays text as received, so any arithmetic on it needs parsing first.
         */
        @Expose
        @SerializedName("fee")
        public String fee;
    }
}
