/*
 * Maps the reply to a payment submission: a message, a success flag, and a result with a new_coin
 * count, a status string and a coin_added count.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

public class clsPaymentSubmit {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        /**
         * Coin values are ints, so a non-numeric JSON value here makes parsing fail.
         */
        @SerializedName("new_coin")
        public int newCoin;
        @SerializedName("payment_status")
        public String paymentStatus;
        @SerializedName("coin_added")
        public int coinAdded;
    }
}
