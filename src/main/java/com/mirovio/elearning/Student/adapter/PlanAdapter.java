package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.Model.clsPlan;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.PlanActivityStudent;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;

import java.util.ArrayList;

/**
 * Plan list for PlanActivityStudent, with a loading/retry footer as the last row. The host adds
 * the same std_fee result twice: even positions offer the plan for one standard, odd positions the
 * plan for two standards. The student picks the standard(s) in spinners; the row shows the fee
 * (summed for two) and Purchase hands the choice to PlanActivityStudent.purchasePlan.
 */
public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<clsPlan.ResponseResult> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Activity context;

    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    public PlanAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING)
            return new LoadingVH(inflater.inflate(R.layout.student_item_progress, parent, false));
        return new RowViewHolder(inflater.inflate(R.layout.student_plan_list_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            ((LoadingVH) holder).bind();
            return;
        }
        clsPlan.ResponseResult plan = data.get(position);
        RowViewHolder vh = (RowViewHolder) holder;
        boolean twoStd = position % 2 == 1;
        vh.tvPlanTitle.setText(twoStd ? "Plan for two standards" : "Plan for one standard");
        vh.tvPlanValidity.setText("Validity: " + (twoStd ? plan.std_2_validity : plan.std_1_validity));
        ArrayList<String> names = new ArrayList<>();
        for (clsPlan.Standard_data std : plan.standard_data) {
            names.add(std.name);
        }
        vh.spinnerStd1.setAdapter(new ArrayAdapter<>(context, R.layout.list_spinner_item, names));
        vh.spinnerStd2.setAdapter(new ArrayAdapter<>(context, R.layout.list_spinner_item, names));
        vh.spinnerStd2.setVisibility(twoStd ? View.VISIBLE : View.GONE);
        AdapterView.OnItemSelectedListener showAmount = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                vh.tvPlanAmount.setText("Amount: Rs. " + amount(vh, plan, twoStd));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        vh.spinnerStd1.setOnItemSelectedListener(showAmount);
        vh.spinnerStd2.setOnItemSelectedListener(showAmount);
        vh.tvPlanAmount.setText("Amount: Rs. " + amount(vh, plan, twoStd));
        vh.tvPlanPurchase.setOnClickListener(view -> {
            clsPlan.Standard_data std1 = plan.standard_data.get(vh.spinnerStd1.getSelectedItemPosition());
            clsPlan.Standard_data std2 = plan.standard_data.get(vh.spinnerStd2.getSelectedItemPosition());
            if (twoStd)
                ((PlanActivityStudent) context).purchasePlan(1, std1.id, std1.fee, std2.id, std2.fee);
            else
                ((PlanActivityStudent) context).purchasePlan(0, std1.id, std1.fee, "", "");
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == data.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private void add(clsPlan.ResponseResult r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(ArrayList<clsPlan.ResponseResult> posts) {
        for (clsPlan.ResponseResult r : posts) {
            add(r);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        data.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new clsPlan.ResponseResult());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = data.size() - 1;
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(data.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Fee of the standard chosen in the first spinner, plus the second one's for a two-standard
     * row, as purchasePlan sums them.
     */
    private String amount(RowViewHolder vh, clsPlan.ResponseResult plan, boolean twoStd) {
        if (plan.standard_data.isEmpty())
            return "0";
        String fee1 = plan.standard_data.get(vh.spinnerStd1.getSelectedItemPosition()).fee;
        if (!twoStd)
            return fee1;
        return String.valueOf(Integer.parseInt(fee1) + Integer.parseInt(plan.standard_data.get(vh.spinnerStd2.getSelectedItemPosition()).fee));
    }

    protected class RowViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlanTitle, tvPlanValidity, tvPlanAmount, tvPlanPurchase;
        Spinner spinnerStd1, spinnerStd2;

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPlanTitle = itemView.findViewById(R.id.tvPlanTitle);
            tvPlanValidity = itemView.findViewById(R.id.tvPlanValidity);
            tvPlanAmount = itemView.findViewById(R.id.tvPlanAmount);
            tvPlanPurchase = itemView.findViewById(R.id.tvPlanPurchase);
            spinnerStd1 = itemView.findViewById(R.id.spinnerStd1);
            spinnerStd2 = itemView.findViewById(R.id.spinnerStd2);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        void bind() {
            mErrorLayout.setVisibility(retryPageLoad ? View.VISIBLE : View.GONE);
            mProgressBar.setVisibility(retryPageLoad ? View.GONE : View.VISIBLE);
            if (retryPageLoad)
                mErrorTxt.setText(errorMsg != null ? errorMsg : context.getString(R.string.error_msg_unknown));
        }

        @Override
        public void onClick(View v) {
            // Back to the spinner, and the host loads the page again.
            showRetry(false, null);
            if (context instanceof PaginationAdapterCallback)
                ((PaginationAdapterCallback) context).retryPageLoad();
        }
    }
}
