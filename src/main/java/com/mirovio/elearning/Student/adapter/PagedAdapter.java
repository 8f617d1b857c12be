package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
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
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;

import java.util.ArrayList;

/**
 * Paged list of rows of type T with a loading/retry footer as the last row (an empty T while
 * isLoadingAdded). Tapping the retry row asks the host, as PaginationAdapterCallback, to load the
 * page again: the Activity, unless a subclass names another host. Subclasses make and bind their
 * own row view holder VH.
 */
public abstract class PagedAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<T> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    protected Activity context;
    protected PaginationAdapterCallback host;

    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    protected PagedAdapter(Activity context) {
        this.context = context;
        if (context instanceof PaginationAdapterCallback) host = (PaginationAdapterCallback) context;
        data = new ArrayList<>();
    }

    protected abstract VH onCreateRowHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindRow(VH vh, T row, int position);

    /** The empty row that stands for the loading footer. */
    protected abstract T newRow();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING)
            return new LoadingVH(inflater.inflate(R.layout.student_item_progress, parent, false));
        return onCreateRowHolder(inflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            ((LoadingVH) holder).bind();
            return;
        }
        onBindRow((VH) holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == data.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public ArrayList<T> getPosts() {
        return data;
    }

    private void add(T r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(ArrayList<T> posts) {
        for (T r : posts) {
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
        add(newRow());
    }

    public void removeLoadingFooter() {
        // With no footer the last row is a real one, as when a next page was asked for while a
        // filter's first page reloaded; it stays.
        if (!isLoadingAdded) return;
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
            if (host != null)
                host.retryPageLoad();
        }
    }
}
