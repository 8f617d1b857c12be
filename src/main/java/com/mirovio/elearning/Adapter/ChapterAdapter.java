/*
 * Shows chapters as cards in a RecyclerView, each with its name, selected marks and question
 * count. The adapter keeps the list and activity it was built with. Binding fills a card from its
 * list entry. Tapping the card writes that chapter's id and name into the shared static
 * Constant.currentPaper and then starts NewQuestionActivity, so the chapter choice travels through
 * that shared state rather than through the intent.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirovio.elearning.Model.clsChapter;
import com.mirovio.elearning.NewQuestionActivity;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;
import com.mirovio.elearning.Utils.Constant;

import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * getItemViewType returns only this value, so onCreateViewHolder takes the inflating branch
     * for every row.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private Activity activity;
    private ArrayList<clsChapter.Chapter_data> data;

    public ChapterAdapter(ArrayList<clsChapter.Chapter_data> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chapter, parent, false));
        } else {
            return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        // The entry is captured as final so the click listener set below refers to the chapter
        // bound here; a later rebind of the holder replaces the listener with one for the new
        // entry.
        final clsChapter.Chapter_data item = data.get(position);

        viewHolder.tvName.setText(item.chap_text);
        viewHolder.tvSelectedChapterMarks.setText("Selected Marks: " + item.chap_selected_marks);
        viewHolder.tvTotalQuestion.setText("Total Question: " + item.chap_question_count);

        viewHolder.cardView.setOnClickListener(v -> {
            // Both fields are written before startActivity, so the shared paper state already
            // names this chapter when the new screen is launched.
            Constant.currentPaper.chapterID = item.chap_id;
            Constant.currentPaper.chapterName = item.chap_text;
            Intent intent = new Intent(activity, NewQuestionActivity.class);
            activity.startActivity(intent);
        });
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
        TextView tvName;
        TextView tvSelectedChapterMarks;
        TextView tvTotalQuestion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // None of the fields carry binding annotations; the findViewById calls below are what
            // assign them.
            ButterKnife.bind(this, itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvSelectedChapterMarks = itemView.findViewById(R.id.tvSelectedChapterMarks);
            tvTotalQuestion = itemView.findViewById(R.id.tvTotalQuestion);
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
