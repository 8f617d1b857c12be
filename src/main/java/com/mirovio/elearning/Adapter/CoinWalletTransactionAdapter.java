/*
 * Shows coin wallet transactions as rows with a date, details, coin id and a signed, coloured
 * amount. Each row is filled from the list given at construction. The transaction type decides the
 * amount's sign and colour, and this adapter attaches no click handling to the rows.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;

import java.util.ArrayList;

public class CoinWalletTransactionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;
    private Activity activity;
    private ArrayList<clsWallet.CoinTransactionEntity> data;

    public CoinWalletTransactionAdapter(ArrayList<clsWallet.CoinTransactionEntity> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only VIEW_TYPE_NORMAL, so the inflating branch is the one taken.
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coin_transaction_wallet, parent, false));
        } else {
            return null;
        }
    }

    /**
     * The API N requirement also covers Context.getColor(int), which needs API 23.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        final clsWallet.CoinTransactionEntity item = data.get(position);

        viewHolder.tvTransDate.setText(item.transDate);
        viewHolder.tvDetail.setText(item.details);
        viewHolder.tvPaymentID.setText("Coin id: " + item.id);
        // The comparison is exact and case-sensitive. Only "debit" gives the red "- " form; any
        // other value, such as "credit" or "Debit", gives the green "+ " form. For an amount of 50
        // the texts are "- 50" and "+ 50". A null transType throws here.
        if (item.transType.equals("debit")) {
            viewHolder.tvAmount.setText("- " + item.amount);
            viewHolder.tvAmount.setTextColor(activity.getColor(R.color.red_dark));
        } else {
            viewHolder.tvAmount.setText("+ " + item.amount);
            viewHolder.tvAmount.setTextColor(activity.getColor(R.color.green_dark));
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {

        return VIEW_TYPE_NORMAL;
    }


    public class ViewHolder extends BaseViewHolder {
        CardView cardView;
        TextView tvTransDate;
        TextView tvDetail;
        TextView tvAmount;
        TextView tvPaymentID;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // None of the fields carry binding annotations; the findViewById calls below are what
            // assign them.
            ButterKnife.bind(this, itemView);

            tvTransDate = itemView.findViewById(R.id.tvTransDate);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvPaymentID = itemView.findViewById(R.id.tvPaymentID);
            cardView = itemView.findViewById(R.id.cardView);
        }

        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }
}
