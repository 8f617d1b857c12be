/*
 * Shows the shared doubt feed on top of PagedAdapter, which owns the row list, the footer and the
 * retry handling. This class inflates and fills each doubt row and starts the detail screen on
 * tap. It takes its retry callback from the caller instead of from the activity. Rows arrive
 * through PagedAdapter.addAll, and the footer is added and removed by the host around each page
 * load.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.AskAnsDetailActivity;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.Utils;

/**
 * Paged list of the doubts asked by all students, with a loading/retry footer as the last row. A
 * row opens the doubt's thread in AskAnsDetailActivity, read-only unless the server marks the row
 * with another type.
 */
public class AskAndAnsAdapter extends PagedAdapter<AskAnsModel.Ask_ans_data, AskAndAnsAdapter.DoubtViewHolder> {
    /**
     * The explicit host replaces the one the base constructor took from the activity, so retry
     * taps go to this callback even when the activity is not a PaginationAdapterCallback.
     */
    public AskAndAnsAdapter(Activity context, PaginationAdapterCallback host) {
        super(context);
        this.host = host;
    }

    @Override
    protected DoubtViewHolder onCreateRowHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DoubtViewHolder(inflater.inflate(R.layout.student_ask_and_ans_list_row_layout, parent, false));
    }

    @Override
    protected void onBindRow(DoubtViewHolder vh, AskAnsModel.Ask_ans_data doubt, int position) {
        vh.tvDoubtTitle.setText(doubt.title);
        vh.tvDoubtStdSub.setText(doubt.std_name + " - " + doubt.sub_name);
        vh.tvDoubtStatus.setText(doubt.status);
        vh.tvDoubtTime.setText(doubt.asked_time);
        // The listener is set on every bind, so a recycled row always opens the doubt it is
        // showing now.
        vh.itemView.setOnClickListener(view -> {
            // The detail screen chooses its mode from type: others' doubts are only read.
            if (Utils.isEmpty(doubt.type))
                doubt.type = "view";
            Intent intent = new Intent(context, AskAnsDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the row under the key "AskAnsData", the same key
            // MyDoubtsAdapter uses.
            bundle.putParcelable("AskAnsData", doubt);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    protected AskAnsModel.Ask_ans_data newRow() {
        return new AskAnsModel.Ask_ans_data();
    }

    protected class DoubtViewHolder extends RecyclerView.ViewHolder {
        TextView tvDoubtTitle, tvDoubtStdSub, tvDoubtStatus, tvDoubtTime;

        DoubtViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDoubtTitle = itemView.findViewById(R.id.tvDoubtTitle);
            tvDoubtStdSub = itemView.findViewById(R.id.tvDoubtStdSub);
            tvDoubtStatus = itemView.findViewById(R.id.tvDoubtStatus);
            tvDoubtTime = itemView.findViewById(R.id.tvDoubtTime);
        }
    }
}
