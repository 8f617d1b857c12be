/*
 * Maps a paged response holding a list of social posts plus one profile record. It reuses
 * clsSocialPost.Post_data and clsUser.UserInfoEntity for their JSON shapes.
 */
package com.mirovio.elearning.Student.model;

import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FetchPostByProfileModel {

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

        /**
         * Gson maps each element using the annotations of clsSocialPost.Post_data.
         */
        @SerializedName(value = "post_data")
        @Expose
        public ArrayList<clsSocialPost.Post_data> post_data;

        @SerializedName(value = "profile_data")
        @Expose
        public clsUser.UserInfoEntity profile_data;

        /**
         * Reads as 0 when the key is missing, the default for an int.
         */
        @SerializedName(value = "total_page")
        @Expose
        public int total_page;
    }

}
