/*
 * Maps a paged list of question entries from JSON and lets each entry pass through an Android
 * Parcel. Gson fills the wrapper and ResponseResult. Ask_ans_data also implements Parcelable:
 * writeToParcel writes its eleven strings, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.mirovio.elearning.Student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AskAnsModel {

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
         * This static class has the same name as the one in MyDoubtsModel but two more fields,
         * type and doubt_subject. Their Parcel layouts differ, so one cannot be read as the other.
         */
        @SerializedName(value = "ask_ans_data")
        @Expose
        public ArrayList<Ask_ans_data> ask_ans_data;
        /**
         * This is an int, so a missing total_page reads as 0.
         */
        @SerializedName(value = "total_page")
        @Expose
        public int total_page;

    }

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

        @SerializedName(value = "type")
        @Expose
        public String type;

        @SerializedName(value = "doubt_subject")
        @Expose
        public String doubt_subject;

        /**
         * Reads the strings in exactly the order writeToParcel writes them. Parcel data is
         * positional, so adding or reordering a field on only one side shifts every later value
         * into the wrong field.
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
            type = in.readString();
            doubt_subject = in.readString();
        }

        /**
         * A no-argument constructor for building an entry in code. Gson also uses it when it
         * creates instances from JSON.
         */
        public Ask_ans_data() {

        }

        /**
         * Android finds this field by reflection, so it must stay public, static and named
         * CREATOR. newArray supplies typed arrays when reading lists of entries.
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
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is unused since only strings are written. A null field is written and read back as
         * null, so a round trip keeps missing values missing.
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
            dest.writeString(type);
            dest.writeString(doubt_subject);
        }
    }
}
