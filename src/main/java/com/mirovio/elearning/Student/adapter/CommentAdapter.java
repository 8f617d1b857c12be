/*
 * Backs a RecyclerView of comments on a social post. It can also show a footer row that displays a
 * spinner while the next page loads, or an error with a retry button. The footer is a blank
 * Post_comment appended to the same list as the comments, and the isLoadingAdded flag makes
 * getItemViewType draw the last entry as that footer. For that reason addLoadingFooter and
 * removeLoadingFooter are meant to be called in pairs around each page load. showRetry switches
 * the footer between spinner and error, and a tap on the error area hands the retry to the host
 * activity through PaginationAdapterCallback.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.text.Html;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mirovio.elearning.Model.clsSingleSocialPost;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the comments and, while a page is loading, the blank footer entry as its last element;
     * indexes in this list are adapter positions.
     */
    private ArrayList<clsSingleSocialPost.Post_comment> data;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Activity context;

    /**
     * Last non-null message passed to showRetry; a later call with null keeps it.
     */
    private String errorMsg;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear; while true, the last
     * list entry is drawn as the footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the footer shows the error layout instead of the spinner; changed only through
     * showRetry.
     */
    private boolean retryPageLoad = false;

    public CommentAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                view = inflater.inflate(R.layout.student_home_post_comment_list_row_layout, parent, false);
                viewHolder = new CommentViewHolder(view);
                break;

            case LOADING:
                view = inflater.inflate(R.layout.student_item_progress, parent, false);
                viewHolder = new LoadingVH(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type check, so the footer row also fetches its blank
        // Post_comment, which the LOADING branch does not use.
        clsSingleSocialPost.Post_comment comment = data.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

                // Load image with Glide
                Glide.with(context)
                        .load(comment.comment_by_photo)
                        .placeholder(R.drawable.placeholder_sm)
                        .into(commentViewHolder.imgCommentByPhoto);
                // The author name is wrapped in bold tags and followed by two spaces and the body;
                // the whole string is parsed as HTML, so markup inside a name or body is rendered.
                // Example: name Ann and body Hi show a bold Ann, two spaces, then Hi.
                commentViewHolder.txtCommentBody.setText(Html.fromHtml("<b>" + comment.comment_by + "</b>" + "  " + comment.comment_body));
                commentViewHolder.txtCommentDate.setText(comment.comment_at);

                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    // If no message was ever given, the error_msg_unknown string resource is
                    // shown.
                    loadingVH.mErrorTxt.setText((errorMsg != null) ? errorMsg : context.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // data can be null after setPosts(null), in which case the adapter reports no rows.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is reported as ITEM even while the footer flag is set; any later position is
        // LOADING only when it is the last entry and the flag is on. Example: 5 comments plus the
        // footer give size 6, so position 5 is LOADING and 0 to 4 are ITEM.
        if (position == 0)
            return ITEM;
        return (position == data.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public ArrayList<clsSingleSocialPost.Post_comment> getPosts() {
        return data;
    }

    /**
     * Replaces the backing list itself, so later add and remove calls change the caller's list; no
     * change event is sent here.
     */
    public void setPosts(ArrayList<clsSingleSocialPost.Post_comment> comments) {
        data = comments;
    }

    /**
     * Appends and reports one insertion at the new last index, for example index 3 when the list
     * held 3 entries.
     */
    public void add(clsSingleSocialPost.Post_comment r) {
        data.add(r);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Adds one at a time, so the RecyclerView receives one insertion event per comment rather than
     * a single range event.
     */
    public void addAll(ArrayList<clsSingleSocialPost.Post_comment> comments) {
        for (clsSingleSocialPost.Post_comment comment : comments) {
            add(comment);
        }
    }

    /**
     * Removes the first entry equal to r by Post_comment's equals; an entry that is not found
     * leaves both the list and the view unchanged.
     */
    public void remove(clsSingleSocialPost.Post_comment r) {
        int position = data.indexOf(r);
        if (position > -1) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The footer flag is reset first; entries are then removed from the front one by one, each
     * sending its own removal event at position 0.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The flag is set before adding, so when add reports the insertion the new last row is already
     * typed LOADING. Each call appends another blank entry.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new clsSingleSocialPost.Post_comment());
    }

    /**
     * Removes whatever entry is last, treating it as the footer. The list must not be empty: with
     * no entries the index is -1 and getItem throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = data.size() - 1;
        clsSingleSocialPost.Post_comment result = getItem(position);

        if (result != null) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public clsSingleSocialPost.Post_comment getItem(int position) {
        return data.get(position);
    }

    /**
     * Rebinds only the last position, which is the footer while isLoadingAdded is true. The
     * message is stored after the notify, and the rebind still sees it because RecyclerView binds
     * on a later layout pass.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(data.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    protected class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView txtCommentBody, txtCommentDate;
        CircleImageView imgCommentByPhoto;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCommentByPhoto = itemView.findViewById(R.id.imgCommentByPhoto);
            txtCommentBody = itemView.findViewById(R.id.txtCommentBody);
            txtCommentDate = itemView.findViewById(R.id.txtCommentDate);

        }
    }

    /**
     * Footer holder; the retry button and the whole error layout share one click handler.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;

        private ImageButton mRetryBtn;

        private TextView mErrorTxt;

        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Tapping the error area or the retry button resets the footer to its spinner state,
            // and the host activity loads the page again.
            if (id == R.id.loadmore_errorlayout || id == R.id.loadmore_retry) {
                showRetry(false, null);
                if (context instanceof PaginationAdapterCallback)
                    ((PaginationAdapterCallback) context).retryPageLoad();
            }
        }

    }


}
