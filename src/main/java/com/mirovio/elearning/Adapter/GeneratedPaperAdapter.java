/*
 * Shows generated papers as cards with the school, exam and subject names and the exam date split
 * into a day part and a month-year part. Tapping a card stores the whole entry in the shared
 * static Constant.generatedPaper and starts GeneratedPaperActivity. The date is re-parsed and
 * re-formatted on every bind. The holder's clear() blanks only the two date views.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import com.mirovio.elearning.GeneratedPaperActivity;
import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;
import com.mirovio.elearning.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GeneratedPaperAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_NORMAL = 1;
    private Activity activity;
    private ArrayList<clsMyPaper.GeneratedPaperDataEntity> data;

    public GeneratedPaperAdapter(ArrayList<clsMyPaper.GeneratedPaperDataEntity> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_generated_paper, parent, false));
        } else {
            return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        final clsMyPaper.GeneratedPaperDataEntity item = data.get(position);

        viewHolder.tvSchoolName.setText(item.schoolName);
        viewHolder.tvExamName.setText(item.examName);
        viewHolder.tvSubjectName.setText(item.subjectName);

        viewHolder.cardView.setOnClickListener(v -> {
            // The entry object itself is stored, not a copy of its fields, before the activity is
            // launched.
            Constant.generatedPaper = item;
            Intent intent = new Intent(activity, GeneratedPaperActivity.class);
            activity.startActivity(intent);
        });

        String inputPattern = "yyyy-MM-dd";
        final String outputPattern = "MMM dd, yy";
        // Locale.ENGLISH fixes the month abbreviations and layout regardless of the device locale,
        // which the split below depends on. Both formatters are local to this call, so no
        // SimpleDateFormat instance is shared between binds.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
        // On a parse failure or a null examDate the exception is logged and the date views stay
        // empty, as clear() left them.
        try {
            // parse(String) reads from the start of the string and ignores any text after the
            // yyyy-MM-dd part, such as a time. A string that does not begin with that pattern
            // throws ParseException.
            Date date = inputFormat.parse(item.examDate);
            if (date != null) {
                String day, month, year;
                // The output is a three-letter month, a two-digit day, a comma and a two-digit
                // year. Dropping the comma leaves three space-separated tokens in the order month,
                // day, year, which the indexes below rely on.
                String dateText = outputFormat.format(date).replace(",", "");
                String dateArray[] = dateText.split(" ");

                month = dateArray[0];
                day = dateArray[1];
                year = dateArray[2];

                viewHolder.tvDate_day.setText(day);
                // The day goes to its own view, and the month and year are rejoined with a comma
                // and a space into the second view.
                viewHolder.tvDate_month.setText(month + ", " + year);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {

        return VIEW_TYPE_NORMAL;
    }


    public class ViewHolder extends BaseViewHolder {
        CardView cardView;
        TextView tvSchoolName;
        TextView tvExamName;
        TextView tvDate_day;
        TextView tvDate_month;
        TextView tvSubjectName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cardView = itemView.findViewById(R.id.cardView);
            tvSchoolName = itemView.findViewById(R.id.tvSchoolName);
            tvExamName = itemView.findViewById(R.id.tvExamName);
            tvDate_day = itemView.findViewById(R.id.tvDate_day);
            tvDate_month = itemView.findViewById(R.id.tvDate_month);
            tvSubjectName = itemView.findViewById(R.id.tvSubjectName);
        }

        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {
            // Only the date views are reset here; the name views are overwritten on every bind in
            // onBindViewHolder.
            tvDate_day.setText("");
            tvDate_month.setText("");
        }
    }
}
