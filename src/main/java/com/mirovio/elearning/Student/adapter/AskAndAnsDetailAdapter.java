package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.model.AskAnsDetailModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.Utils;

import java.util.ArrayList;

/**
 * Paged comment thread of one doubt, with a loading/retry footer as the last row. Each comment
 * shows its author, time and text, and its picture when it has one.
 */
public class AskAndAnsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AskAnsDetailModel.Ask_ans_comment> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Activity context;

    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    public AskAndAnsDetailAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING)
            return new LoadingVH(inflater.inflate(R.layout.student_item_progress, parent, false));
        return new RowViewHolder(inflater.inflate(R.layout.student_ask_and_ans_detail_list_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            ((LoadingVH) holder).bind();
            return;
        }
        AskAnsDetailModel.Ask_ans_comment comment = data.get(position);
        RowViewHolder vh = (RowViewHolder) holder;
        vh.tvCommentBy.setText(comment.comment_by);
        vh.tvCommentTime.setText(comment.comment_time);
        vh.tvComment.setVisibility(Utils.isNotEmpty(comment.comment) ? View.VISIBLE : View.GONE);
        vh.tvComment.setText(comment.comment);
        Glide.with(context)
                .load(comment.comment_by_photo)
                .placeholder(R.drawable.placeholder_sm)
                .into(vh.imgCommentByPhoto);
        // Rows are recycled, so the picture view is hidden again for comments without one.
        if (Utils.isNotEmpty(comment.image)) {
            vh.imgComment.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(comment.image)
                    .placeholder(R.drawable.placeholder_sm)
                    .into(vh.imgComment);
        } else {
            vh.imgComment.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == data.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private void add(AskAnsDetailModel.Ask_ans_comment r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(ArrayList<AskAnsDetailModel.Ask_ans_comment> posts) {
        for (AskAnsDetailModel.Ask_ans_comment r : posts) {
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
        add(new AskAnsDetailModel.Ask_ans_comment());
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
        TextView tvCommentBy, tvCommentTime, tvComment;
        ImageView imgCommentByPhoto, imgComment;

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCommentBy = itemView.findViewById(R.id.tvCommentBy);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvComment = itemView.findViewById(R.id.tvComment);
            imgCommentByPhoto = itemView.findViewById(R.id.imgCommentByPhoto);
            imgComment = itemView.findViewById(R.id.imgComment);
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
