package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Student.model.NotificationModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.Constant;

import java.util.ArrayList;

/**
 * Paged list of the student's notifications, with a loading/retry footer as the last row. Unread
 * notifications are shown in bold; tapping a row hands it to
 * NotificationListActivityStudent.readNotificationStudent, which marks it read and routes it.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<NotificationModel.Notification_data> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Activity context;

    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    public NotificationAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING)
            return new LoadingVH(inflater.inflate(R.layout.student_item_progress, parent, false));
        return new RowViewHolder(inflater.inflate(R.layout.student_notification_list_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            ((LoadingVH) holder).bind();
            return;
        }
        NotificationModel.Notification_data notification = data.get(position);
        RowViewHolder vh = (RowViewHolder) holder;
        vh.tvNotificationTitle.setText(notification.title);
        vh.tvNotificationDescription.setText(notification.description);
        vh.tvNotificationDate.setText(notification.notification_date);
        vh.tvNotificationTitle.setTypeface(null,
                Constant.NOTIFICATION_STATUS_UNREAD.equals(notification.status) ? Typeface.BOLD : Typeface.NORMAL);
        vh.itemView.setOnClickListener(view ->
                ((NotificationListActivityStudent) context).readNotificationStudent(notification, vh.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == data.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public ArrayList<NotificationModel.Notification_data> getPosts() {
        return data;
    }

    private void add(NotificationModel.Notification_data r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(ArrayList<NotificationModel.Notification_data> posts) {
        for (NotificationModel.Notification_data r : posts) {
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
        add(new NotificationModel.Notification_data());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = data.size() - 1;
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NotificationModel.Notification_data getItem(int position) {
        return data.get(position);
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(data.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    protected class RowViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotificationTitle, tvNotificationDescription, tvNotificationDate;

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNotificationTitle = itemView.findViewById(R.id.tvNotificationTitle);
            tvNotificationDescription = itemView.findViewById(R.id.tvNotificationDescription);
            tvNotificationDate = itemView.findViewById(R.id.tvNotificationDate);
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
