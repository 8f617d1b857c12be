/*
 * Maps a paged social feed reply and makes each feed entry Parcelable so it can move between
 * Android components. ResponseResult carries total_page, the post_data list, an is_ad string and
 * one AdvertiseDataModel. A Post_data is filled either by Gson from JSON or by the Parcel
 * constructor. writeToParcel and that constructor must handle the same fields in the same order.
 */
package com.mirovio.elearning.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovio.elearning.Student.model.AdvertiseDataModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsSocialPost {

    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @Expose
    @SerializedName("ResponseResult")
    public ResponseResult ResponseResult;
    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;

    public static class ResponseResult {
        @Expose
        @SerializedName("total_page")
        public int total_page;
        @Expose
        @SerializedName("post_data")
        public ArrayList<Post_data> post_data;
        @Expose
        @SerializedName("is_ad")
        public String is_ad;
        /**
         * ad_data maps to a single AdvertiseDataModel, not a list, while is_ad is kept as the raw
         * string the server sends.
         */
        @Expose
        @SerializedName("ad_data")
        public AdvertiseDataModel advertiseDataModel;
    }

    /**
     * The ad_name, description, ad_link_text, ad_link and isAdvertise fields sit beside the post
     * fields in this one type, so a single list can hold both kinds of entry.
     */
    public static class Post_data implements Parcelable {
        /**
         * Declaring the Parcel constructor removes Java's implicit default constructor, so this
         * explicit no-arg constructor is what Gson and callers use to create an empty entry.
         */
        public Post_data() {}

        /**
         * Reads the 26 values in exactly the order writeToParcel wrote them. A Parcel stores no
         * field names, so swapping two reads or adding a field on one side only misaligns every
         * later value; for example, post_file would receive the text meant for status.
         */
        protected Post_data(Parcel in) {
            ad_name = in.readString();
            description = in.readString();
            ad_link_text = in.readString();
            ad_link = in.readString();
            // The boolean travels as a single byte, and any non-zero value reads back as true.
            isAdvertise = in.readByte() != 0;
            post_position = in.readInt();
            post_file = in.readString();
            status = in.readString();
            wapp_share_count = in.readString();
            fb_share_count = in.readString();
            comment_count = in.readInt();
            like_count = in.readInt();
            save_status = in.readString();
            like_status = in.readString();
            sub_name = in.readString();
            sub = in.readString();
            std_name = in.readString();
            std = in.readString();
            medium = in.readString();
            title = in.readString();
            post_body = in.readString();
            post_type = in.readString();
            post_by_profile_picture = in.readString();
            post_by = in.readString();
            post_by_id = in.readString();
            post_id = in.readString();
        }

        /**
         * Writes every field in the order the Parcel constructor reads them, with null strings
         * kept as null by writeString; a new field must be added at the same position in both
         * methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ad_name);
            dest.writeString(description);
            dest.writeString(ad_link_text);
            dest.writeString(ad_link);
            // isAdvertise is written as 1 or 0, matching the != 0 test on the read side.
            dest.writeByte((byte) (isAdvertise ? 1 : 0));
            dest.writeInt(post_position);
            dest.writeString(post_file);
            dest.writeString(status);
            dest.writeString(wapp_share_count);
            dest.writeString(fb_share_count);
            dest.writeInt(comment_count);
            dest.writeInt(like_count);
            dest.writeString(save_status);
            dest.writeString(like_status);
            dest.writeString(sub_name);
            dest.writeString(sub);
            dest.writeString(std_name);
            dest.writeString(std);
            dest.writeString(medium);
            dest.writeString(title);
            dest.writeString(post_body);
            dest.writeString(post_type);
            dest.writeString(post_by_profile_picture);
            dest.writeString(post_by);
            dest.writeString(post_by_id);
            dest.writeString(post_id);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR to rebuild Post_data from a Parcel, so
         * unparcelling from an Intent or Bundle depends on it; it delegates to the protected
         * constructor.
         */
        public static final Creator<Post_data> CREATOR = new Creator<Post_data>() {
            @Override
            public Post_data createFromParcel(Parcel in) {
                return new Post_data(in);
            }

            // Returns an array of the requested size, filled with nulls, for when a Post_data
            // array is unparcelled.
            @Override
            public Post_data[] newArray(int size) {
                return new Post_data[size];
            }
        };


        @Expose
        @SerializedName("ad_name")
        public String ad_name;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("ad_link_text")
        public String ad_link_text;
        @Expose
        @SerializedName("ad_link")
        public String ad_link;
        /**
         * This is a primitive, so a JSON entry without isAdvertise parses as false.
         */
        @Expose
        @SerializedName("isAdvertise")
        public boolean isAdvertise;
        /**
         * post_position defaults to 0 when the key is absent, so a real 0 cannot be told apart
         * from a missing position.
         */
        @Expose
        @SerializedName("post_position")
        public int post_position;
        @Expose
        @SerializedName("post_file")
        public String post_file;
        @Expose
        @SerializedName("status")
        public String status;
        /**
         * Share counts are strings, while comment_count and like_count are ints. Gson accepts
         * numeric strings such as "3" for the int fields but fails on non-numeric text.
         */
        @Expose
        @SerializedName("wapp_share_count")
        public String wapp_share_count;
        @Expose
        @SerializedName("fb_share_count")
        public String fb_share_count;
        @Expose
        @SerializedName("comment_count")
        public int comment_count;
        @Expose
        @SerializedName("like_count")
        public int like_count;
        @Expose
        @SerializedName("save_status")
        public String save_status;
        @Expose
        @SerializedName("like_status")
        public String like_status;
        @Expose
        @SerializedName("sub_name")
        public String sub_name;
        @Expose
        @SerializedName("sub")
        public String sub;
        @Expose
        @SerializedName("std_name")
        public String std_name;
        @Expose
        @SerializedName("std")
        public String std;
        @Expose
        @SerializedName("medium")
        public String medium;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("post_body")
        public String post_body;
        @Expose
        @SerializedName("post_type")
        public String post_type;
        @Expose
        @SerializedName("post_by_profile_picture")
        public String post_by_profile_picture;
        @Expose
        @SerializedName("post_by")
        public String post_by;
        /**
         * post_by_id is the one author field with no counterpart in clsSingleSocialPost.Post_info.
         */
        @Expose
        @SerializedName("post_by_id")
        public String post_by_id;
        @Expose
        @SerializedName("post_id")
        public String post_id;
    }
}
