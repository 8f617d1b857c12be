/*
 * Lists pending exam papers as cards that show school, exam, subject and the exam date split into
 * two views. Tapping a card opens PendingPaperActivity for that paper. onBindViewHolder fills the
 * text views from the entry at each position and attaches a click listener. The listener hands the
 * entry over through the static Constant.pendingPaper field. onBindViewHolder also reformats
 * examDate into a day view and a month-and-year view. Views are looked up once in the ViewHolder
 * constructor and reused as rows scroll.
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

import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.PendingPaperActivity;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;
import com.mirovio.elearning.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PendingPaperAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Held by reference, so edits to the caller's list appear only after the adapter is notified.
     */
    private ArrayList<clsMyPaper.PendingPaperDataEntity> data;
    private Activity activity;

    public PendingPaperAdapter(ArrayList<clsMyPaper.PendingPaperDataEntity> data,Activity activity){
        this.data = data;
        this.activity=activity;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new PendingPaperAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pending_paper, parent, false));
            default:
                return null;
        }    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
        ViewHolder viewHolder=(ViewHolder)holder;

        clsMyPaper.PendingPaperDataEntity item = data.get(position);

        viewHolder.tvSchoolName.setText(item.schoolName);
        viewHolder.tvExamName.setText(item.examName);
        viewHolder.tvSubjectName.setText(item.subjectName);

        // The lambda captures this row's item, and a new listener replaces the old one on every
        // bind. A recycled card therefore always opens the paper it currently shows.
        viewHolder.cardView.setOnClickListener(view->{
            // The paper travels through a static field rather than Intent extras. The field is set
            // before startActivity, so it already holds this row when the new activity is
            // launched.
            Constant.pendingPaper=item;
            Intent intent=new Intent(activity, PendingPaperActivity.class);
            activity.startActivity(intent);
        });

        // examDate is expected as "yyyy-MM-dd". A parse failure is logged and the two date views
        // stay empty, as clear() left them.
        try {
            // Locale.ENGLISH keeps parsing and the month abbreviation the same whatever the device
            // language is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yy",Locale.ENGLISH);
            Date date = sdf.parse(item.examDate);
            if (date != null) {
                // Removing the comma turns the "MMM dd, yy" output into three space-separated
                // tokens: the month abbreviation, the two-digit day and the two-digit year. The
                // split therefore yields exactly indices 0 to 2. The month view gets month and
                // year joined again with ", ".
                String dateForRow = sdf2.format(date).replace(",","");
                String[] stringArray= dateForRow.split(" ");
                String month=stringArray[0];
                String day=stringArray[1];
                String year=stringArray[2];

                viewHolder.tvDate_day.setText(day);
                viewHolder.tvDate_month.setText(month+", "+year);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows until data is supplied.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the default branch of onCreateViewHolder is never
        // reached.
        return VIEW_TYPE_NORMAL;
    }

    public class ViewHolder extends BaseViewHolder{
        TextView tvSchoolName,tvExamName,tvDate_day,tvDate_month,tvSubjectName;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            cardView=itemView.findViewById(R.id.cardView);
            tvSchoolName=itemView.findViewById(R.id.tvSchoolName);
            tvExamName=itemView.findViewById(R.id.tvExamName);
            tvDate_day=itemView.findViewById(R.id.tvDate_day);
            tvDate_month=itemView.findViewById(R.id.tvDate_month);
            tvSubjectName=itemView.findViewById(R.id.tvSubjectName);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

        }

        @Override
        protected void clear() {
            // Only the two date views are reset here. The name and exam views are overwritten on
            // every bind anyway.
            tvDate_day.setText("");
            tvDate_month.setText("");
        }
    }
}
