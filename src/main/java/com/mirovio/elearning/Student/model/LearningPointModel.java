/*
 * Maps a paged list of learning point entries together with optional advertisement data.
 * ResponseResult carries the list, total_page, an ad_data block and an is_ad string. Each
 * Point_data can also hold its own ad_data and an isAdvertise flag.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LearningPointModel {

    @SerializedName(value = "ResponseSuccess")
    @Expose
    public boolean ResponseSuccess;

    @SerializedName(value = "ResponseResult")
    @Expose
    public ResponseResult ResponseResult;

    @SerializedName(value = "ResponseMessage")
    @Expose
    public String ResponseMessage;

    public static class ResponseResult {

        @SerializedName(value = "point_data")
        @Expose
        public ArrayList<Point_data> point_data;

        @SerializedName(value = "total_page")
        @Expose
        public int total_page;

        /**
         * The Java field name differs from its JSON key. Gson reads the key ad_data, so renaming
         * the field does not change parsing, but changing the key does.
         */
        @SerializedName(value = "ad_data")
        @Expose
        public AdvertiseDataModel advertiseDataModel;

        /**
         * is_ad arrives as a String, not a boolean, so it has to be compared as text.
         */
        @SerializedName(value = "is_ad")
        @Expose
        public String is_ad;

    }

    /**
     * Items are plain Gson objects. body, thumbnail and type_detail are kept as the raw strings
     * from the server.
     */
    public static class Point_data {

        @SerializedName(value = "point_id")
        @Expose
        public String point_id;

        @SerializedName(value = "title")
        @Expose
        public String title;

        @SerializedName(value = "post_type")
        @Expose
        public String post_type;

        @SerializedName(value = "post_by_name")
        @Expose
        public String post_by_name;

        @SerializedName(value = "type_detail")
        @Expose
        public String type_detail;

        @SerializedName(value = "thumbnail")
        @Expose
        public String thumbnail;

        @SerializedName(value = "std")
        @Expose
        public String std;

        @SerializedName(value = "std_name")
        @Expose
        public String std_name;

        @SerializedName(value = "sub_name")
        @Expose
        public String sub_name;

        @SerializedName(value = "medium")
        @Expose
        public String medium;

        @SerializedName(value = "sub")
        @Expose
        public String sub;

        @SerializedName(value = "body")
        @Expose
        public String body;

        @SerializedName(value = "ad_data")
        @Expose
        public AdvertiseDataModel advertiseDataModel;

        /**
         * Starts as false. Because the class has a default no-argument constructor, Gson keeps
         * this initial value when the key is absent and replaces it only when the JSON supplies
         * one.
         */
        @SerializedName(value = "isAdvertise")
        @Expose
        public boolean isAdvertise = false;

    }


}
