/*
 * Maps the wallet reply. The result holds a coin balance, a coin rate and two year values,
 * followed by a list of payment transactions and a list of coin transactions. All values,
 * including amounts and dates, are kept as strings exactly as received.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsWallet {

    @SerializedName("ResponseMessage")
    public String responsemessage;
    @SerializedName("ResponseResult")
    public ResponseresultEntity responseresult;
    @SerializedName("ResponseSuccess")
    public boolean responsesuccess;

    public static class ResponseresultEntity {
        @SerializedName("coin_balance")
        public String coinBalance;
        @SerializedName("coin_rate")
        public String coinRate;
        @SerializedName("1st_year")
        public String first_year;
        @SerializedName("2nd_year")
        public String second_year;
        @SerializedName("payment_transaction")
        public ArrayList<PaymentTransactionEntity> paymentTransaction;
        @SerializedName("coin_transaction")
        public ArrayList<CoinTransactionEntity> coinTransaction;
    }

    /**
     * Payment entries use the key detail while coin entries use details, so the two entry types
     * cannot be parsed with each other's class.
     */
    public static class PaymentTransactionEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("detail")
        public String detail;
        @SerializedName("amount")
        public String amount;
        @SerializedName("trans_date")
        public String transDate;
        @SerializedName("status")
        public String status;
    }

    /**
     * Coin entries add a trans_type string and have no status, unlike payment entries.
     */
    public static class CoinTransactionEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("amount")
        public String amount;
        @SerializedName("details")
        public String details;
        @SerializedName("trans_date")
        public String transDate;
        @SerializedName("trans_type")
        public String transType;
    }
}
