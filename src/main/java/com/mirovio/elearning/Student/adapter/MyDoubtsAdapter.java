/*
 * Lists the student's own doubts, using PagedAdapter for the row list, the loading footer and
 * retry. Each bind fills four text views and sets a tap listener that rebuilds the doubt as an
 * AskAnsModel row. That row goes to AskAnsDetailActivity in "edit" mode.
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
import com.mirovio.elearning.Student.model.MyDoubtsModel;

/**
 * Paged list of the student's own doubts, with a loading/retry footer as the last row. A row opens
 * the thread in AskAnsDetailActivity in "edit" mode, so the student can reply to it or close it
 * (a closed thread is shown read-only there).
 */
public class MyDoubtsAdapter extends PagedAdapter<MyDoubtsModel.Ask_ans_data, MyDoubtsAdapter.RowViewHolder> {
    public MyDoubtsAdapter(Activity context) {
        super(context);
    }

    @Override
    protected RowViewHolder onCreateRowHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RowViewHolder(inflater.inflate(R.layout.student_my_doubts_list_row_layout, parent, false));
    }

    @Override
    protected void onBindRow(RowViewHolder vh, MyDoubtsModel.Ask_ans_data doubt, int position) {
        // The row shows the subject after the standard as "std - sub"; a null name prints as
        // "null".
        vh.tvDoubtTitle.setText(doubt.title);
        vh.tvDoubtStdSub.setText(doubt.std_name + " - " + doubt.sub_name);
        vh.tvDoubtStatus.setText(doubt.status);
        vh.tvDoubtTime.setText(doubt.asked_time);
        vh.itemView.setOnClickListener(view -> {
            // AskAnsDetailActivity reads an AskAnsModel row, so the fields are copied over.
            AskAnsModel.Ask_ans_data askAnsData = new AskAnsModel.Ask_ans_data();
            askAnsData.asked_time = doubt.asked_time;
            askAnsData.sub_name = doubt.sub_name;
            askAnsData.sub = doubt.sub;
            askAnsData.std_name = doubt.std_name;
            askAnsData.std = doubt.std;
            askAnsData.medium = doubt.medium;
            askAnsData.status = doubt.status;
            askAnsData.title = doubt.title;
            askAnsData.ask_ans_id = doubt.ask_ans_id;
            // Unlike the shared feed, these rows are always opened in "edit" mode whatever type
            // the server sent.
            askAnsData.type = "edit";
            Intent intent = new Intent(context, AskAnsDetailActivity.class);
            Bundle bundle = new Bundle();
            // Same extra key as the shared feed, so the detail screen reads both the same way.
            bundle.putParcelable("AskAnsData", askAnsData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    protected MyDoubtsModel.Ask_ans_data newRow() {
        return new MyDoubtsModel.Ask_ans_data();
    }

    protected class RowViewHolder extends RecyclerView.ViewHolder {
        TextView tvDoubtTitle, tvDoubtStdSub, tvDoubtStatus, tvDoubtTime;

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDoubtTitle = itemView.findViewById(R.id.tvDoubtTitle);
            tvDoubtStdSub = itemView.findViewById(R.id.tvDoubtStdSub);
            tvDoubtStatus = itemView.findViewById(R.id.tvDoubtStatus);
            tvDoubtTime = itemView.findViewById(R.id.tvDoubtTime);
        }
    }
}
