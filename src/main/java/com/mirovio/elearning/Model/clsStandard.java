/*
 * Maps the reply that lists standards: a success flag and a message wrap a result whose
 * standard_data list holds id and name strings.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsStandard {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        /**
         * This has the same shape as clsPlan.Standard_data without the fee, but it is a separate
         * type, so the two are not interchangeable.
         */
        @SerializedName("standard_data")
        public ArrayList<StandardDataEntity> standardData;
    }

    public static class StandardDataEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }
}
