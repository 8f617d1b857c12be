/*
 * Gson model for a question list. The result echoes the medium, standard, subject, chapter and
 * instruction, and holds one Question_data per question. In each question, mark stays a string,
 * and is_option and is_checked read as false when their keys are missing.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsFetchQuestion {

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
        @SerializedName("medium")
        public String medium;
        @Expose
        @SerializedName("std")
        public String std;
        @Expose
        @SerializedName("sub")
        public String sub;
        @Expose
        @SerializedName("chap")
        public String chap;
        @Expose
        @SerializedName("inst")
        public String inst;
        /**
         * Left null, not empty, when the response omits question_data.
         */
        @Expose
        @SerializedName("question_data")
        public ArrayList<Question_data> question_data;


    }

    public static class Question_data {

        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("mark")
        public String mark;
        @Expose
        @SerializedName("q_body")
        public String q_body;
        @Expose
        @SerializedName("is_option")
        public boolean is_option;
        @Expose
        @SerializedName("option_number")
        public String option_number;
        @Expose
        @SerializedName("is_checked")
        public boolean is_checked;
        @Expose
        @SerializedName("or_data")
        public ArrayList<Or_Data> or_data;

    }

    /**
     * Declares no fields, so Gson turns each element of or_data into an empty object: the list
     * keeps its length, but none of an element's keys survive.
     */
    public static class Or_Data {
    }



    public static class Or_Question {
        @Expose
        @SerializedName("id")
        public boolean id;
        @Expose
        @SerializedName("is_instruction")
        public String is_instruction;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("mark")
        public String mark;
        @Expose
        @SerializedName("q_body")
        public String q_body;


    }
}
