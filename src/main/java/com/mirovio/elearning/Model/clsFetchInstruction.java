/*
 * Gson model for paper-instruction data. Every field is private and no accessors appear here, so
 * Gson fills the fields by reflection. The result nests sections, and each section holds its
 * instruction values. Both the result and each value carry lists of the same Chapter_data type.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class clsFetchInstruction {

    @Expose
    @SerializedName("ResponseSuccess")
    private boolean ResponseSuccess;
    @Expose
    @SerializedName("ResponseMessage")
    private String ResponseMessage;
    @Expose
    @SerializedName("ResponseResult")
    private ResponseResult ResponseResult;

    public static class ResponseResult {

        @Expose
        @SerializedName("medium")
        private String medium;
        @Expose
        @SerializedName("std")
        private String std;
        @Expose
        @SerializedName("sub")
        private String sub;
        @Expose
        @SerializedName("paper_style")
        private String paper_style;
        @Expose
        @SerializedName("section_data")
        private List<Section_data> section_data;
        @Expose
        @SerializedName("chapter_data")
        private List<Chapter_data> chapter_data;
    }

    public static class Section_data {

        @Expose
        @SerializedName("section_name")
        private String section_name;
        /**
         * An int that reads 0 when the key is absent; ins_selected_marks below behaves the same
         * way.
         */
        @Expose
        @SerializedName("section_selected_marks")
        private int section_selected_marks;
        @Expose
        @SerializedName("section_value")
        private List<Section_value> section_value;
    }

    public static class Section_value {

        @Expose
        @SerializedName("ins_id")
        private String ins_id;
        @Expose
        @SerializedName("ins_text")
        private String ins_text;
        @Expose
        @SerializedName("ins_selected_marks")
        private int ins_selected_marks;
        /**
         * Uses the same Chapter_data class as the result-level list, so at both levels each
         * chapter is parsed into just an id and a name.
         */
        @Expose
        @SerializedName("chapter_data")
        private List<Chapter_data> chapter_data;
    }

    public static class Chapter_data {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
    }
}
