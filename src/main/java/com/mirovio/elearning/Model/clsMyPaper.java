/*
 * Gson model for the user's papers, split under the result into generated papers and pending ones.
 * Both entity types read the same keys for id, exam name and date, medium, class, subject, marks,
 * duration, paper and solution URLs, timestamps, status, school and exam day. The pending type
 * adds the total selected marks and the subject and standard ids. Every value is kept as a string,
 * dates and marks included, so any arithmetic or date handling has to parse it first.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsMyPaper {

    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;
    @SerializedName("ResponseMessage")
    public String responsemessage;

    public static class ResponseresultEntity {
        @SerializedName("generated_paper_data")
        public ArrayList<GeneratedPaperDataEntity> generatedPaperData;
        @SerializedName("pending_paper_data")
        public ArrayList<PendingPaperDataEntity> pendingPaperData;

    }

    public static class GeneratedPaperDataEntity {

        @SerializedName("pape_id")
        public String papeId;
        @SerializedName("exam_name")
        public String examName;
        @SerializedName("exam_date")
        public String examDate;
        @SerializedName("medium")
        public String medium;
        @SerializedName("std_name")
        public String stdName;
        @SerializedName("subject_name")
        public String subjectName;
        @SerializedName("marks")
        public String marks;
        @SerializedName("exam_duration")
        public String examDuration;
        @SerializedName("paper_url")
        public String paperUrl;
        @SerializedName("paper_solution_url")
        public String paperSolutionUrl;
        @SerializedName("generated_at")
        public String generatedAt;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("status")
        public String status;
        @SerializedName("school_name")
        public String schoolName;
        @SerializedName("exam_day")
        public String examDay;

    }

    /**
     * A separate class from GeneratedPaperDataEntity, so entries from the two lists cannot share
     * one typed list without conversion.
     */
    public static class PendingPaperDataEntity {

        @SerializedName("pape_id")
        public String papeId;
        @SerializedName("exam_name")
        public String examName;
        @SerializedName("exam_date")
        public String examDate;
        @SerializedName("medium")
        public String medium;
        @SerializedName("std_name")
        public String stdName;
        @SerializedName("subject_name")
        public String subjectName;
        @SerializedName("marks")
        public String marks;
        @SerializedName("total_selected_marks")
        public String total_selected_marks;
        @SerializedName("exam_duration")
        public String examDuration;
        @SerializedName("paper_url")
        public String paperUrl;
        @SerializedName("paper_solution_url")
        public String paperSolutionUrl;
        @SerializedName("generated_at")
        public String generatedAt;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("status")
        public String status;
        @SerializedName("school_name")
        public String schoolName;
        @SerializedName("exam_day")
        public String examDay;
        /**
         * Of the two entity types, only pending papers carry sub_id and std_id, the ids of their
         * subject and standard.
         */
        @SerializedName("sub_id")
        public String sub_id;
        @SerializedName("std_id")
        public String std_id;

    }
}
