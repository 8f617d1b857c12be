/*
 * Maps a paged library listing of book entries with optional advertisement data. ResponseResult
 * carries book_data, total_page, an is_ad string and an ad_data block. Each Book_data holds book
 * details as strings and can also carry its own ad_data and an isAdvertise flag.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LibraryModel {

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

        @SerializedName(value = "book_data")
        @Expose
        public ArrayList<Book_data> book_data;

        @SerializedName(value = "total_page")
        @Expose
        public int total_page;

        /**
         * is_ad is text, not a boolean, so checks on it compare strings.
         */
        @SerializedName(value = "is_ad")
        @Expose
        public String is_ad;

        /**
         * Read from the key ad_data even though the field is named advertiseDataModel.
         */
        @SerializedName(value = "ad_data")
        @Expose
        public AdvertiseDataModel advertiseDataModel;
    }

    /**
     * Each field is filled from the key named in its annotation, and a key missing from an item
     * leaves that field null.
     */
    public static class Book_data {

        @SerializedName(value = "book_id")
        @Expose
        public String book_id;

        @SerializedName(value = "name")
        @Expose
        public String name;

        @SerializedName(value = "sub_name")
        @Expose
        public String sub_name;

        @SerializedName(value = "post_by_name")
        @Expose
        public String post_by_name;

        @SerializedName(value = "std_name")
        @Expose
        public String std_name;

        @SerializedName(value = "thumbnail")
        @Expose
        public String thumbnail;

        @SerializedName(value = "std")
        @Expose
        public String std;

        @SerializedName(value = "sub")
        @Expose
        public String sub;

        @SerializedName(value = "medium")
        @Expose
        public String medium;

        @SerializedName(value = "material_type")
        @Expose
        public String material_type;

        @SerializedName(value = "material")
        @Expose
        public String material;

        @SerializedName(value = "material_size")
        @Expose
        public String material_size;

        /**
         * amount, material_size, view and downloads are strings, so any arithmetic on them first
         * needs parsing, which can fail on text that is empty or not a number.
         */
        @SerializedName(value = "amount")
        @Expose
        public String amount;

        @SerializedName(value = "view")
        @Expose
        public String view;

        @SerializedName(value = "downloads")
        @Expose
        public String downloads;

        /**
         * This is a boxed Boolean, so null (key absent) is different from false, and unboxing a
         * null throws.
         */
        @SerializedName(value = "download_button")
        @Expose
        public Boolean download_button;

        @SerializedName(value = "preview")
        @Expose
        public String preview;

        @SerializedName(value = "upload_time")
        @Expose
        public String upload_time;

        @SerializedName(value = "description")
        @Expose
        public String description;

        @SerializedName(value = "ad_data")
        @Expose
        public AdvertiseDataModel advertiseDataModel;

        /**
         * Starts as false. Gson keeps this value when the key is absent because the class has a
         * default no-argument constructor.
         */
        @SerializedName(value = "isAdvertise")
        @Expose
        public boolean isAdvertise = false;

    }

}
