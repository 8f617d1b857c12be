package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Maps the reply for a single social post together with its comments. ResponseResult is a list of
 * wrappers, each pairing a Post_info with a page of Post_comment entries and the total number of
 * comment pages. Post_info repeats most fields of clsSocialPost.Post_data, but it lacks the ad_*
 * fields, isAdvertise and post_by_id, and it is not Parcelable. To hand a post to another
 * component as a Parcelable, its values must first be copied into a Post_data.
 */
public class clsSingleSocialPost {

    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Unlike most replies here, the result is a JSON array rather than an object, so callers must
     * handle both an empty list and null before reading an entry.
     */
    @Expose
    @SerializedName("ResponseResult")
    public ArrayList<ResponseResult> ResponseResult;
    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;

    /**
     * The field ResponseResult and this nested type share a name. Inside this class, a bare
     * ResponseResult in an expression resolves to the field, so the type must be written as
     * clsSingleSocialPost.ResponseResult there.
     */
    public static class ResponseResult {
        @Expose
        @SerializedName("post_info")
        public Post_info post_info;
        /**
         * This is an int, so an absent key reads as 0.
         */
        @Expose
        @SerializedName("comment_total_page")
        public int comment_total_page;
        @Expose
        @SerializedName("post_comment")
        public ArrayList<Post_comment> post_comment;
    }
    public static class Post_info {
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("like_status")
        public String like_status;
        @Expose
        @SerializedName("save_status")
        public String save_status;
        @Expose
        @SerializedName("wapp_share_count")
        public String wapp_share_count;
        @Expose
        @SerializedName("fb_share_count")
        public String fb_share_count;
        /**
         * The comment and like counts are ints, while the share counts above are strings, so only
         * these two can be incremented directly.
         */
        @Expose
        @SerializedName("comment_count")
        public int comment_count;
        @Expose
        @SerializedName("like_count")
        public int like_count;
        @Expose
        @SerializedName("post_id")
        public String post_id;
        @Expose
        @SerializedName("post_file")
        public String post_file;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("post_body")
        public String post_body;
        @Expose
        @SerializedName("std")
        public String std;
        @Expose
        @SerializedName("medium")
        public String medium;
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
        @SerializedName("post_type")
        public String post_type;
        @Expose
        @SerializedName("post_by")
        public String post_by;
        @Expose
        @SerializedName("post_by_profile_picture")
        public String post_by_profile_picture;
    }

    /**
     * Each comment keeps its time as the raw comment_at string; no date parsing happens here.
     */
    public static class Post_comment {

        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("comment_at")
        public String comment_at;
        @Expose
        @SerializedName("comment_by")
        public String comment_by;
        @Expose
        @SerializedName("comment_by_photo")
        public String comment_by_photo;
        @Expose
        @SerializedName("comment_body")
        public String comment_body;
    }
}
