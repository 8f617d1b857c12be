/*
 * Maps a paged list of the user's question entries and lets each entry pass through an Android
 * Parcel. Gson fills the wrapper and ResponseResult from JSON. Ask_ans_data writes its nine
 * strings in writeToParcel and reads them back in the same order in its Parcel constructor, which
 * CREATOR calls when Android rebuilds an entry.
 */
package com.mirovio.elearning.Student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyDoubtsModel {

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
         * Null rather than empty when the key is absent. total_page reads as 0 in that case.
         */
        @SerializedName(value = "ask_ans_data")
        @Expose
        public ArrayList<Ask_ans_data> ask_ans_data;
        @SerializedName(value = "total_page")
        @Expose
        public int total_page;

    }

    /**
     * This class differs from AskAnsModel.Ask_ans_data, which adds type and doubt_subject. The two
     * write different Parcel layouts, so one must not be read as the other.
     */
    public static class Ask_ans_data implements Parcelable {
        @SerializedName(value = "asked_time")
        @Expose
        public String asked_time;

        @SerializedName(value = "sub_name")
        @Expose
        public String sub_name;

        @SerializedName(value = "sub")
        @Expose
        public String sub;

        @SerializedName(value = "std_name")
        @Expose
        public String std_name;

        @SerializedName(value = "std")
        @Expose
        public String std;

        @SerializedName(value = "medium")
        @Expose
        public String medium;

        @SerializedName(value = "status")
        @Expose
        public String status;

        @SerializedName(value = "title")
        @Expose
        public String title;

        @SerializedName(value = "ask_ans_id")
        @Expose
        public String ask_ans_id;

        /**
         * Reads in the same order writeToParcel writes. Parcel values have no names, so reordering
         * either side would put, say, sub_name's text into asked_time.
         */
        public Ask_ans_data(Parcel in) {
            asked_time = in.readString();
            sub_name = in.readString();
            sub = in.readString();
            std_name = in.readString();
            std = in.readString();
            medium = in.readString();
            status = in.readString();
            title = in.readString();
            ask_ans_id = in.readString();
        }

        /**
         * Used to build an entry in code. Gson also calls it when it creates instances from JSON.
         */
        public Ask_ans_data() {

        }

        /**
         * Android finds CREATOR by reflection, so its name and its public static modifiers must
         * not change.
         */
        public static final Creator<Ask_ans_data> CREATOR = new Creator<Ask_ans_data>() {
            @Override
            public Ask_ans_data createFromParcel(Parcel in) {
                return new Ask_ans_data(in);
            }

            @Override
            public Ask_ans_data[] newArray(int size) {
                return new Ask_ans_data[size];
            }
        };

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only strings are written, so flags has no effect. A null string comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(asked_time);
            dest.writeString(sub_name);
            dest.writeString(sub);
            dest.writeString(std_name);
            dest.writeString(std);
            dest.writeString(medium);
            dest.writeString(status);
            dest.writeString(title);
            dest.writeString(ask_ans_id);
        }
    }
}
