/*
 * Holds the Gson-parsed reply to a paper generation request: a message, a success flag, and a
 * result with the paper's id and two URLs.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsPaperGenerateFinal {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        /**
         * All three result values arrive as strings, including the id.
         */
        @SerializedName("paper_id")
        public String paperId;
        @SerializedName("paper_url")
        public String paperUrl;
        @SerializedName("paper_solution_url")
        public String paperSolutionUrl;
    }
}
