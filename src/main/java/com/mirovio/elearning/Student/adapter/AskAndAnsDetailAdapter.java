/*
 * Renders one doubt's comments as rows of a PagedAdapter, which keeps the list, the loading footer
 * and retry. Each bind sets the texts and starts Glide loads for the author photo and the optional
 * attached picture. The activity passed in is the Glide context and, when it implements
 * PaginationAdapterCallback, the retry host.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.model.AskAnsDetailModel;
import com.mirovio.elearning.Utils.Utils;

/**
 * Paged comment thread of one doubt, with a loading/retry footer as the last row. Each comment
 * shows its author, time and text, and its picture when it has one.
 */
public class AskAndAnsDetailAdapter extends PagedAdapter<AskAnsDetailModel.Ask_ans_comment, AskAndAnsDetailAdapter.RowViewHolder> {
    public AskAndAnsDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    protected RowViewHolder onCreateRowHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RowViewHolder(inflater.inflate(R.layout.student_ask_and_ans_detail_list_row_layout, parent, false));
    }

    @Override
    protected void onBindRow(RowViewHolder vh, AskAnsDetailModel.Ask_ans_comment comment, int position) {
        vh.tvCommentBy.setText(comment.comment_by);
        vh.tvCommentTime.setText(comment.comment_time);
        // Empty comment text hides the view, so a picture-only comment takes no blank line; the
        // visibility is set on every bind because rows are recycled.
        vh.tvComment.setVisibility(Utils.isNotEmpty(comment.comment) ? View.VISIBLE : View.GONE);
        vh.tvComment.setText(comment.comment);
        // The author photo is loaded on every bind with a small placeholder shown until the image
        // arrives.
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
            // Hiding the view without loading leaves any earlier picture in it unseen.
            vh.imgComment.setVisibility(View.GONE);
        }
    }

    @Override
    protected AskAnsDetailModel.Ask_ans_comment newRow() {
        return new AskAnsDetailModel.Ask_ans_comment();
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
}
