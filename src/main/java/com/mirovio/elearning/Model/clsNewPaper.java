/*
 * Gson model for a newly created paper. paper_data carries the medium, standard and subject as
 * strings, the selected marks, remaining marks and paper id as ints, and the paper's total marks
 * as a string.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsNewPaper {


    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;
    @SerializedName("ResponseMessage")
    public String responsemessage;

    public static class ResponseresultEntity {

        @SerializedName("paper_data")
        public PaperDataEntity paperData;

    }

    public static class PaperDataEntity {

        @SerializedName("medium")
        public String medium;
        @SerializedName("std")
        public String std;
        @SerializedName("sub")
        public String sub;
        @SerializedName("selected_marks")
        public int selected_marks;
        @SerializedName("remaining_marks")
        public int remaining_marks;
        /**
         * A missing numeric key reads as 0, so a paperId of 0 can mean the key was absent.
         */
        @SerializedName("paper_id")
        public int paperId;
        @SerializedName("paper_marks")
        public String paper_marks;

    }
}
