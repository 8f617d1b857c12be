/*
 * Maps the reply that carries instruction text for a pop-up: the result holds a list of id and
 * text pairs, alongside medium, std and sub strings.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsPopUpInstruction {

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
         * Gson leaves this list null, not empty, when inst_data is absent, so callers that iterate
         * it should check first.
         */
        @Expose
        @SerializedName("inst_data")
        public ArrayList<Inst_data> inst_data;
        @Expose
        @SerializedName("medium")
        public String medium;
        @Expose
        @SerializedName("std")
        public String std;
        @Expose
        @SerializedName("sub")
        public String sub;
    }
    public static class Inst_data {
        @Expose
        @SerializedName("ins_id")
        public String ins_id;
        @Expose
        @SerializedName("ins_text")
        public String ins_text;
    }
}
