/*
 * Gson model for a chapter-list response. The result echoes the medium, standard, subject, paper,
 * section and instruction ids as strings and carries one Chapter_data per chapter. @Expose only
 * matters when Gson is set to skip fields that lack it.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsChapter {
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
        @SerializedName("paper_id")
        public String paper_id;
        @Expose
        @SerializedName("section_id")
        public String section_id;
        @Expose
        @SerializedName("inst_id")
        public String inst_id;
        @Expose
        @SerializedName("chapter_data")
        public ArrayList<Chapter_data> chapter_data;

    }
    /**
     * chap_selected_marks and chap_question_count are ints and read as 0 when their keys are
     * absent.
     */
    public static class Chapter_data {
        @Expose
        @SerializedName("chap_id")
        public String chap_id;
        @Expose
        @SerializedName("chap_text")
        public String chap_text;
        @Expose
        @SerializedName("chap_selected_marks")
        public int chap_selected_marks;
        @Expose
        @SerializedName("chap_question_count")
        public int chap_question_count;

    }
}
