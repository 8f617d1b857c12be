/*
 * Paper settings kept as one flat object with no success or message envelope. Its keys are mostly
 * camelCase, with a few snake_case ones such as std_name, paper_id, subject_name and exam_day.
 * Plain selected questions are stored as strings, while questions with options use
 * clsSelectedQuestion entries. All numbers and dates, including marks and duration, are strings.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsPaper {
    @SerializedName("paperSet")
    public String paperSet;
    @SerializedName("medium")
    public String medium;
    @SerializedName("stdID")
    public String stdID;
    @SerializedName("subID")
    public String subID;
    @SerializedName("sectionID")
    public String sectionID;
    @SerializedName("std_name")
    public String stdName;
    @SerializedName("instructionID")
    public String instructionID;
    @SerializedName("chapterID")
    public String chapterID;
    @SerializedName("examType")
    public String examType;
    @SerializedName("paperStyle")
    public String paperStyle;
    @SerializedName("examDate")
    public String examDate;
    @SerializedName("examDisplayDate")
    public String examDisplayDate;
    @SerializedName("examDuration")
    public String examDuration;
    @SerializedName("instructionName")
    public String instructionName;
    @SerializedName("chapterName")
    public String chapterName;
    @SerializedName("paper_id")
    public String paperId;
    @SerializedName("totalMarks")
    public String totalMarks;
    @SerializedName("subject_name")
    public String subName;
    @SerializedName("totalSelectedMarks")
    public String totalSelectedMarks;
    @SerializedName("selectedQuestionList")
    public ArrayList<String> selectedQuestionList;
    @SerializedName("selectedOrQuestionList")
    public ArrayList<clsSelectedQuestion> selectedOrQuestionList;
    @SerializedName("exam_day")
    public String examDay;
    @SerializedName("schoolName")
    public String schoolName;

    @SerializedName("ins_selected_marks")
    public String insSelectedMarks;
    @SerializedName("section_selected_marks")
    public String sectionSelectedMarks;
    /**
     * Gson uses a no-argument constructor when one exists, so both lists start empty instead of
     * null and can be appended to at once; a matching key in the JSON replaces them.
     */
    public clsPaper() {

        this.selectedQuestionList = new ArrayList<>();
        this.selectedOrQuestionList = new ArrayList<>();
    }

    public static class clsSelectedQuestion {

        @SerializedName("is_option")
        public Boolean isOption;
        @SerializedName("question_number")
        public String question_number;
        @SerializedName("option_number")
        public String option_number;
    }
}
