/*
 * Defines question entries that may carry linked Or_Data entries. Question_data holds one question
 * with its flags and mark, plus Or_Data entries in two shapes: a single object under or_data, or a
 * list of lists under Or_Data.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The outer class has no fields of its own and only groups the two nested types.
 */
public class clsQuestionResponse {

    public static class Question_data {
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * is_checked and is_option are primitives, so missing keys read as false rather than null,
         * unlike the Boolean flags in clsQuestion.
         */
        @Expose
        @SerializedName("is_checked")
        public boolean is_checked;
        @Expose
        @SerializedName("option_number")
        public String option_number;
        @Expose
        @SerializedName("is_option")
        public boolean is_option;
        @Expose
        @SerializedName("mark")
        public String mark;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("q_body")
        public String q_body;
        @Expose
        @SerializedName("or_data")
        public Or_Data or_data;
        /**
         * Gson matches keys case-sensitively, so "Or_Data" and "or_data" are separate JSON keys.
         * This one expects an array of arrays: for example, [[{..},{..}],[{..}]] yields two groups
         * of sizes 2 and 1.
         */
        @Expose
        @SerializedName("Or_Data")
        public ArrayList<ArrayList<Or_Data>> orDataArrayList;
    }

    public static class Or_Data {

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
        @SerializedName("is_instruction")
        public Boolean is_instruction;
    }
}
