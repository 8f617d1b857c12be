/*
 * Shows payment transactions in a RecyclerView, one card for each entry of the list passed to the
 * constructor. RecyclerView calls onCreateViewHolder to inflate a card, and the ViewHolder
 * constructor looks up its TextViews once. onBindViewHolder then fills those views from the entry
 * at the given position. The Activity is kept only to resolve colours. The list is held by
 * reference, so changes to it appear only after the owner notifies the adapter.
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

public class PaymentWalletTransactionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * This is the only view type. getItemViewType returns it for every row, so onCreateViewHolder
     * always takes the VIEW_TYPE_NORMAL branch.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private ArrayList<clsWallet.PaymentTransactionEntity> data;
    private Activity activity;

    public PaymentWalletTransactionAdapter(ArrayList<clsWallet.PaymentTransactionEntity> data,Activity activity){
        this.data = data;
        this.activity=activity;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new PaymentWalletTransactionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_transaction_wallet, parent, false));
            default:
                return null;
        }    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
        // The cast holds because onCreateViewHolder only ever builds this adapter's own ViewHolder
        // for the single view type.
        ViewHolder viewHolder=(ViewHolder)holder;

        clsWallet.PaymentTransactionEntity item = data.get(position);

        viewHolder.tvTransDate.setText(item.transDate);
        viewHolder.tvDetail.setText(item.detail);
        viewHolder.tvPaymentID.setText("Payment id: "+item.id);
        // Every payment is shown as a credit, whatever its value: the amount gets a "+ " prefix
        // and is coloured green, so an amount of 100 reads "+ 100".
        viewHolder.tvAmount.setText("+ "+item.amount);
        viewHolder.tvAmount.setTextColor(activity.getColor(R.color.green_dark));

        viewHolder.tvStatus.setText(item.status);
        // The match is exact and case-sensitive. Only "success" turns green, and any other text,
        // such as "Success" or "failed", turns red. Both branches set a colour, so a recycled card
        // never keeps the previous row's colour.
        if(item.status.equals("success")){
            viewHolder.tvStatus.setTextColor(activity.getColor(R.color.green_dark));
        }
        else {
            viewHolder.tvStatus.setTextColor(activity.getColor(R.color.red_dark));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data is set.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    public class ViewHolder extends BaseViewHolder{
        TextView tvTransDate,tvDetail,tvAmount,tvStatus,tvPaymentID;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            tvTransDate=itemView.findViewById(R.id.tvTransDate);
            tvDetail=itemView.findViewById(R.id.tvDetail);
            tvAmount=itemView.findViewById(R.id.tvAmount);
            tvStatus=itemView.findViewById(R.id.tvStatus);
            cardView=itemView.findViewById(R.id.cardView);
            tvPaymentID=itemView.findViewById(R.id.tvPaymentID);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }
}
