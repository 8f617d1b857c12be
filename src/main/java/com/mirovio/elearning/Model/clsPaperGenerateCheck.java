/*
 * Gson model for a check made before a paper is generated. paper_data reports the selected and
 * total marks and the per-question coin debits as strings, the total coin debit as an int, and
 * whether generation may go ahead.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsPaperGenerateCheck {


    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;
    @SerializedName("ResponseMessage")
    public String responsemessage;

    public static class ResponseresultEntity {

        @SerializedName("paper_data")
        public PaperDataEntity paperData;

    }

    public static class PaperDataEntity {

        @SerializedName("selected_marks")
        public String selectedMarks;
        @SerializedName("marks")
        public String marks;
        @SerializedName("coins_debit")
        public String coinsDebit;
        @SerializedName("or_question_coins_debit")
        public String orQuestionCoinsDebit;
        @SerializedName("total_coins_debit")
        public int totalCoinsDebit;
        /**
         * A plain boolean, so a missing key reads as false.
         */
        @SerializedName("ready_to_generate")
        public boolean readyToGenerate;

    }
}
