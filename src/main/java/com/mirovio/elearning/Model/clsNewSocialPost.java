/*
 * Gson model for a list of social posts. Unlike the wrapped results elsewhere, ResponseResult is
 * itself the list, with one PostInfo per post. Each post carries its id, medium, standard and
 * subject ids with their names, body, type, file, status and title, all as strings.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsNewSocialPost {


    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;
    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @Expose
    @SerializedName("ResponseResult")
    public ArrayList<PostInfo> ResponseResult;


    public static class PostInfo {

        @Expose
        @SerializedName("post_id")
        public String post_id;
        @Expose
        @SerializedName("medium")
        public String medium;
        @Expose
        @SerializedName("std")
        public String std;
        @Expose
        @SerializedName("std_name")
        public String std_name;
        @Expose
        @SerializedName("sub")
        public String sub;
        @Expose
        @SerializedName("sub_name")
        public String sub_name;
        @Expose
        @SerializedName("post_body")
        public String post_body;
        @Expose
        @SerializedName("post_type")
        public String post_type;
        @Expose
        @SerializedName("post_file")
        public String post_file;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("title")
        public String title;
    }
}
