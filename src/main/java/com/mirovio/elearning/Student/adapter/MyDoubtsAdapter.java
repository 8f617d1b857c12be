package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.AskAnsDetailActivity;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Student.model.MyDoubtsModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;

import java.util.ArrayList;

/**
 * Paged list of the student's own doubts, with a loading/retry footer as the last row. A row opens
 * the thread in AskAnsDetailActivity in "edit" mode, so the student can reply to it or close it
 * (a closed thread is shown read-only there).
 */
public class MyDoubtsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<MyDoubtsModel.Ask_ans_data> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Activity context;

    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    public MyDoubtsAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING)
            return new LoadingVH(inflater.inflate(R.layout.student_item_progress, parent, false));
        return new RowViewHolder(inflater.inflate(R.layout.student_my_doubts_list_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            ((LoadingVH) holder).bind();
            return;
        }
        MyDoubtsModel.Ask_ans_data doubt = data.get(position);
        RowViewHolder vh = (RowViewHolder) holder;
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
            askAnsData.type = "edit";
            Intent intent = new Intent(context, AskAnsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("AskAnsData", askAnsData);
            intent.putExtras(bundle);
            context.startActivity(intent);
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

    public ArrayList<MyDoubtsModel.Ask_ans_data> getPosts() {
        return data;
    }

    private void add(MyDoubtsModel.Ask_ans_data r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(ArrayList<MyDoubtsModel.Ask_ans_data> posts) {
        for (MyDoubtsModel.Ask_ans_data r : posts) {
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
        add(new MyDoubtsModel.Ask_ans_data());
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
