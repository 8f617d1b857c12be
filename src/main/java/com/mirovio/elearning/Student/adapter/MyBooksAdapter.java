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
import com.mirovio.elearning.Student.activity.MyBooksActivityStudent;
import com.mirovio.elearning.Student.model.LibraryModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;

import java.util.ArrayList;

/**
 * Paged list of the books the student has bought, with a loading/retry footer as the last row.
 * The action icon shows "preview" when the book file is already on the device and "download"
 * otherwise; tapping it hands the book to MyBooksActivityStudent.imgMyBookActionClick.
 */
public class MyBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<LibraryModel.Book_data> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Activity context;

    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    public MyBooksAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING)
            return new LoadingVH(inflater.inflate(R.layout.student_item_progress, parent, false));
        return new RowViewHolder(inflater.inflate(R.layout.student_my_books_list_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            ((LoadingVH) holder).bind();
            return;
        }
        LibraryModel.Book_data book = data.get(position);
        RowViewHolder vh = (RowViewHolder) holder;
        vh.tvBookName.setText(book.name);
        vh.tvBookStdSub.setText(book.std_name + " - " + book.sub_name);
        vh.tvBookDescription.setVisibility(Utils.isNotEmpty(book.description) ? View.VISIBLE : View.GONE);
        vh.tvBookDescription.setText(book.description);
        Glide.with(context)
                .load(book.thumbnail)
                .placeholder(R.drawable.placeholder_sm)
                .into(vh.imgMyBook);
        // Same file name and folder as the host uses to find the downloaded copy.
        String filename = book.material.substring(book.material.lastIndexOf('/'));
        if (Utils.checkFileAvailable(context, filename, Constant.BOOK_DOWNLOAD, null, null, vh.imgMyBookAction) != null)
            vh.imgMyBookAction.setImageResource(R.drawable.ic_preview);
        else
            vh.imgMyBookAction.setImageResource(R.drawable.ic_download);
        vh.imgMyBookAction.setOnClickListener(view ->
                ((MyBooksActivityStudent) context).imgMyBookActionClick(book, vh.imgMyBookAction));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == data.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public ArrayList<LibraryModel.Book_data> getPosts() {
        return data;
    }

    private void add(LibraryModel.Book_data r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(ArrayList<LibraryModel.Book_data> posts) {
        for (LibraryModel.Book_data r : posts) {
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
        add(new LibraryModel.Book_data());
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
        TextView tvBookName, tvBookStdSub, tvBookDescription;
        ImageView imgMyBook, imgMyBookAction;

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvBookStdSub = itemView.findViewById(R.id.tvBookStdSub);
            tvBookDescription = itemView.findViewById(R.id.tvBookDescription);
            imgMyBook = itemView.findViewById(R.id.imgMyBook);
            imgMyBookAction = itemView.findViewById(R.id.imgMyBookAction);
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
