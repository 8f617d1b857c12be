/*
 * Lists Or_Data entries, with each row showing its marks and rendering the entry's q_body HTML in
 * a WebView. Binding loads the HTML into the row's WebView. It also attaches a click handler to
 * the row's full-screen container, which builds an AlertDialog holding a second WebView. That
 * WebView shows the same HTML scaled to a wide viewport. The handler keeps its dialog in a
 * one-element array, so a repeated tap can dismiss the earlier dialog first.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirovio.elearning.Model.clsQuestionResponse;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;

import java.util.ArrayList;

public class ChildORQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Activity activity;
    private ArrayList<clsQuestionResponse.Or_Data> data;

    /**
     * Package-private, so only code in this package can create the adapter; the list reference is
     * kept as given, not copied.
     */
    ChildORQuestionAdapter(ArrayList<clsQuestionResponse.Or_Data> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_child_or_question, parent, false));
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.onBind(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        final clsQuestionResponse.Or_Data orData = data.get(position);
        // A one-element array lets the click lambda replace the dialog reference, which a captured
        // local variable could not. It is created anew on each bind, so it only tracks dialogs
        // opened since this row was last bound.
        final AlertDialog[] alertDialog = {null};

        viewHolder.tvMarks.setText("Marks:" + data.get(position).mark);

        viewHolder.bodyWV.getSettings().setDomStorageEnabled(true);
        viewHolder.bodyWV.getSettings().setJavaScriptEnabled(true);
        viewHolder.bodyWV.setHapticFeedbackEnabled(false);
        viewHolder.bodyWV.setLongClickable(false);
        // Returning true marks every long press as handled, so together with the two lines above
        // the WebView's own long-press behaviour is not triggered.
        viewHolder.bodyWV.setOnLongClickListener(view -> true);

        //Load body html in body web view
        viewHolder.bodyWV.loadDataWithBaseURL(null, orData.q_body, "text/html", "UTF-8", null);


        //on click body full view dialog invoke
        viewHolder.llFullScreenDisplayChildOrQuestion.setOnClickListener(v -> {
            // A dialog from an earlier tap on this row that is still showing is dismissed before
            // the reference is replaced, so it is not left open and unreachable.
            if (alertDialog[0] != null && alertDialog[0].isShowing())
                alertDialog[0].dismiss();

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Inflated with a null parent because the view becomes the dialog's content rather
            // than a child of an existing layout.
            View dialogView = layoutInflater.inflate(R.layout.view_full_screen_question, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(dialogView);
            alertDialog[0] = alertDialogBuilder.create();
            WebView fullScreenDisplayWV = dialogView.findViewById(R.id.fullScreenWV);


            fullScreenDisplayWV.getSettings().setDomStorageEnabled(true);
            fullScreenDisplayWV.getSettings().setJavaScriptEnabled(true);

            // Overview mode with a wide viewport zooms the page out so its full content width fits
            // the dialog.
            fullScreenDisplayWV.getSettings().setLoadWithOverviewMode(true);
            fullScreenDisplayWV.getSettings().setUseWideViewPort(true);
            fullScreenDisplayWV.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            fullScreenDisplayWV.setScrollbarFadingEnabled(true);
            fullScreenDisplayWV.setHapticFeedbackEnabled(false);
            fullScreenDisplayWV.setLongClickable(false);
            fullScreenDisplayWV.setOnLongClickListener(view -> true);

            fullScreenDisplayWV.loadDataWithBaseURL(null, orData.q_body, "text/html", "UTF-8", null);

            alertDialog[0].show();
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the question, if the list
        // changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. onCreateViewHolder ignores
        // viewType, and a recycled holder can only be reused at the same position.
        return position;
    }


    public class ViewHolder extends BaseViewHolder {
        LinearLayout llFullScreenDisplayChildOrQuestion;
        WebView bodyWV;
        TextView tvMarks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            bodyWV = itemView.findViewById(R.id.bodyWV);
            tvMarks = itemView.findViewById(R.id.tvMarks);
            llFullScreenDisplayChildOrQuestion = itemView.findViewById(R.id.llFullScreenDisplayChildOrQuestion);

        }

        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }
}
