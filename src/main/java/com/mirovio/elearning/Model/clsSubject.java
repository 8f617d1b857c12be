/*
 * Maps the reply that lists subjects: a success flag and a message wrap a result whose
 * subject_data list holds id and name strings.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsSubject {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        /**
         * The list is null, not empty, when subject_data is absent, so check before iterating.
         */
        @SerializedName("subject_data")
        public ArrayList<SubjectDataEntity> subjectData;
    }

    public static class SubjectDataEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }
}
