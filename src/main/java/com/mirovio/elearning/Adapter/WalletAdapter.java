/*
 * Shows coin transactions as cards with a date, details and a signed, coloured amount.
 * onCreateViewHolder inflates list_item_wallet, and the ViewHolder constructor binds its views
 * once per holder. onBindViewHolder fills those views from the entry at each position. The
 * Activity is used only to resolve colours. The constructor takes the Activity first and the list
 * second.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * This is the single view type, returned for every position by getItemViewType.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private ArrayList<clsWallet.CoinTransactionEntity> data;
    private Activity activity;

    public WalletAdapter(Activity activity,ArrayList<clsWallet.CoinTransactionEntity> data){
        this.data = data;
        this.activity =activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new WalletAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet, parent, false));
            default:
                return null;
        }
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
        ViewHolder viewHolder=(ViewHolder)holder;

        clsWallet.CoinTransactionEntity item = data.get(position);
        viewHolder.tvTransDate.setText(item.transDate);
        viewHolder.tvDetail.setText(item.details);

        // transType decides both sign and colour. Exactly "debit" shows "- " in red, and any other
        // value shows "+ " in green, so a debit of 20 reads "- 20". Both branches set text and
        // colour, so a recycled card keeps nothing from its previous row.
        if(item.transType.equals("debit")){
            viewHolder.tvAmount.setText("- "+item.amount);
            viewHolder.tvAmount.setTextColor(activity.getColor(R.color.red_dark));
        }
        else {
            viewHolder.tvAmount.setText("+ "+item.amount);
            viewHolder.tvAmount.setTextColor(activity.getColor(R.color.green_dark));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    public class ViewHolder extends BaseViewHolder{
        TextView tvTransDate,tvDetail,tvAmount;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields are then assigned directly with findViewById, so they are set however the
            // binding call behaves.
            ButterKnife.bind(this,itemView);

            tvTransDate=itemView.findViewById(R.id.tvTransDate);
            tvDetail=itemView.findViewById(R.id.tvDetail);
            tvAmount=itemView.findViewById(R.id.tvAmount);
            cardView=itemView.findViewById(R.id.cardView);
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
