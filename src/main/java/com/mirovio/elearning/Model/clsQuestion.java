/*
 * Maps the reply that returns questions. The result carries std, sub, chap, medium and inst
 * strings, plus a list of question entries, each with an id, an image, a body, a mark, an option
 * number and three Boolean flags.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsQuestion {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        @SerializedName("std")
        public String std;
        @SerializedName("sub")
        public String sub;
        @SerializedName("chap")
        public String chap;
        @SerializedName("medium")
        public String medium;
        @SerializedName("inst")
        public String inst;
        @SerializedName("question_data")
        public ArrayList<QuestionDataEntity> questionData;
    }

    public static class QuestionDataEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("image")
        public String image;
        /**
         * These flags are Boolean rather than boolean, so an absent or null JSON value leaves them
         * null, and unboxing them in a condition throws NullPointerException; Boolean.TRUE.equals
         * avoids that.
         */
        @SerializedName("is_option")
        public Boolean isOption;
        @SerializedName("is_checked")
        public Boolean isChecked;
        @SerializedName("is_instruction")
        public Boolean is_instruction;
        @SerializedName("option_number")
        public String option_number;
        @SerializedName("q_body")
        public String qBody;
        @SerializedName("mark")
        public String mark;
    }
}
