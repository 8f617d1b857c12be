/*
 * Gson model for the instruction sections of a paper style. The result lists sections, and each
 * section has a name, its selected marks as an int and the instruction values under it.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Instruction sections of a paper style. Its entities are Serializable so they can be passed in a
 * Bundle or Intent.
 */
public class clsInstruction {


    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;
    @SerializedName("ResponseMessage")
    public String responsemessage;

    /**
     * Only the entities implement Serializable, not the outer response. ArrayList is Serializable,
     * and so are both element classes, so a whole ResponseresultEntity with its nested lists can
     * be written out.
     */
    public static class ResponseresultEntity implements Serializable {

        @SerializedName("medium")
        public String medium;
        @SerializedName("std")
        public String std;
        @SerializedName("sub")
        public String sub;
        @SerializedName("paper_style")
        public String paper_style;
        @SerializedName("section_data")
        public ArrayList<SectionDataEntity> sectionData;

    }

    public static class SectionDataEntity implements Serializable {

        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("section_selected_marks")
        public int sectionSelectedMarks;
        @SerializedName("section_value")
        public ArrayList<SectionValueEntity> sectionValue;

    }

    public static class SectionValueEntity implements Serializable {

        @SerializedName("ins_id")
        public String insId;
        @SerializedName("ins_text")
        public String insText;
        /**
         * Selected marks arrive as a String here, while the section's total is an int.
         */
        @SerializedName("ins_selected_marks")
        public String insSelectedMarks;

    }
}
