/*
 * Offers the subscription plans as rows of a PagedAdapter, which keeps the list and the
 * loading/retry footer. Each bind fills two spinners from the plan's standards and shows the fee
 * for the current choice. A listener shared by both spinners recomputes that fee. Purchase reads
 * the chosen standards and passes their ids and fees to PlanActivityStudent.purchasePlan.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.Model.clsPlan;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.PlanActivityStudent;

import java.util.ArrayList;

/**
 * Plan list for PlanActivityStudent, with a loading/retry footer as the last row. The host adds
 * the same std_fee result twice: even positions offer the plan for one standard, odd positions the
 * plan for two standards. The student picks the standard(s) in spinners; the row shows the fee
 * (summed for two) and Purchase hands the choice to PlanActivityStudent.purchasePlan.
 */
public class PlanAdapter extends PagedAdapter<clsPlan.ResponseResult, PlanAdapter.RowViewHolder> {
    public PlanAdapter(Activity context) {
        super(context);
    }

    @Override
    protected RowViewHolder onCreateRowHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RowViewHolder(inflater.inflate(R.layout.student_plan_list_row_layout, parent, false));
    }

    @Override
    protected void onBindRow(RowViewHolder vh, clsPlan.ResponseResult plan, int position) {
        // Position parity picks the row kind: with the pair added from index 0, positions 0 and 2
        // are one-standard rows and 1 and 3 two-standard rows.
        boolean twoStd = position % 2 == 1;
        vh.tvPlanTitle.setText(twoStd ? "Plan for two standards" : "Plan for one standard");
        vh.tvPlanValidity.setText("Validity: " + (twoStd ? plan.std_2_validity : plan.std_1_validity));
        ArrayList<String> names = new ArrayList<>();
        // The empty footer row made by newRow never reaches this method, since the last row is
        // bound as the footer while loading.
        for (clsPlan.Standard_data std : plan.standard_data) {
            names.add(std.name);
        }
        // New spinner adapters on each bind reset the selection to the first standard, so a
        // recycled row does not keep another plan's choice.
        vh.spinnerStd1.setAdapter(new ArrayAdapter<>(context, R.layout.list_spinner_item, names));
        vh.spinnerStd2.setAdapter(new ArrayAdapter<>(context, R.layout.list_spinner_item, names));
        // The second spinner is still filled on one-standard rows but hidden, and its choice is
        // ignored there.
        vh.spinnerStd2.setVisibility(twoStd ? View.VISIBLE : View.GONE);
        // One listener serves both spinners and always reads both current selections, so changing
        // either one updates the total.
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
        // The amount is set right away from the current selections instead of waiting for a
        // selection callback.
        vh.tvPlanAmount.setText("Amount: Rs. " + amount(vh, plan, twoStd));
        vh.tvPlanPurchase.setOnClickListener(view -> {
            clsPlan.Standard_data std1 = plan.standard_data.get(vh.spinnerStd1.getSelectedItemPosition());
            clsPlan.Standard_data std2 = plan.standard_data.get(vh.spinnerStd2.getSelectedItemPosition());
            // The first argument is 1 for a two-standard purchase and 0 for one; a single standard
            // sends empty strings as the second id and fee.
            if (twoStd)
                ((PlanActivityStudent) context).purchasePlan(1, std1.id, std1.fee, std2.id, std2.fee);
            else
                ((PlanActivityStudent) context).purchasePlan(0, std1.id, std1.fee, "", "");
        });
    }

    /**
     * The object made here only stands for the footer and is never shown as a plan.
     */
    @Override
    protected clsPlan.ResponseResult newRow() {
        return new clsPlan.ResponseResult();
    }

    /**
     * Fee of the standard chosen in the first spinner, plus the second one's for a two-standard
     * row, as purchasePlan sums them.
     */
    private String amount(RowViewHolder vh, clsPlan.ResponseResult plan, boolean twoStd) {
        // An empty list leaves the spinner with no selection, position -1, so this check avoids
        // get(-1) and shows 0.
        if (plan.standard_data.isEmpty())
            return "0";
        String fee1 = plan.standard_data.get(vh.spinnerStd1.getSelectedItemPosition()).fee;
        // One-standard fees are shown as the server sent them, without parsing.
        if (!twoStd)
            return fee1;
        // Both fees must be whole numbers or parseInt throws; for example "1500" and "1200" give
        // "2700".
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
}
