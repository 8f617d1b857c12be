/*
 * Shows the student's notifications through PagedAdapter, which holds the list and the
 * loading/retry footer. Each bind sets the texts and the title weight from the read status. Taps
 * are forwarded with the row's current position to NotificationListActivityStudent, which marks
 * the notification read and routes it. getItem lets that host read a row back by position.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Student.model.NotificationModel;
import com.mirovio.elearning.Utils.Constant;

/**
 * Paged list of the student's notifications, with a loading/retry footer as the last row. Unread
 * notifications are shown in bold; tapping a row hands it to
 * NotificationListActivityStudent.readNotificationStudent, which marks it read and routes it.
 */
public class NotificationAdapter extends PagedAdapter<NotificationModel.Notification_data, NotificationAdapter.RowViewHolder> {
    public NotificationAdapter(Activity context) {
        super(context);
    }

    @Override
    protected RowViewHolder onCreateRowHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RowViewHolder(inflater.inflate(R.layout.student_notification_list_row_layout, parent, false));
    }

    @Override
    protected void onBindRow(RowViewHolder vh, NotificationModel.Notification_data notification, int position) {
        vh.tvNotificationTitle.setText(notification.title);
        vh.tvNotificationDescription.setText(notification.description);
        vh.tvNotificationDate.setText(notification.notification_date);
        // Passing a null typeface keeps the default family and only changes the style; bold or
        // normal is set each time because recycled rows keep the last style.
        vh.tvNotificationTitle.setTypeface(null,
                Constant.NOTIFICATION_STATUS_UNREAD.equals(notification.status) ? Typeface.BOLD : Typeface.NORMAL);
        // The position is read at tap time, so it follows rows inserted or removed since binding;
        // it is -1 when the row is no longer in the adapter.
        vh.itemView.setOnClickListener(view ->
                ((NotificationListActivityStudent) context).readNotificationStudent(notification, vh.getAdapterPosition()));
    }

    @Override
    protected NotificationModel.Notification_data newRow() {
        return new NotificationModel.Notification_data();
    }

    /**
     * No bounds check: the index must be within getItemCount(), and while loading the last index
     * returns the empty footer row.
     */
    public NotificationModel.Notification_data getItem(int position) {
        return getPosts().get(position);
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
}
