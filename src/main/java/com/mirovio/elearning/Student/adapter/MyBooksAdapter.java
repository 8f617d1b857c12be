/*
 * Lists the student's purchased books with PagedAdapter handling the rows, the footer and retry.
 * Each bind fills the texts and thumbnail and checks the device for a downloaded copy of the book
 * file to choose the action icon. Taps on that icon go back to the hosting MyBooksActivityStudent,
 * which receives the book and the icon view to update.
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
import com.mirovio.elearning.Student.activity.MyBooksActivityStudent;
import com.mirovio.elearning.Student.model.LibraryModel;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;

/**
 * Paged list of the books the student has bought, with a loading/retry footer as the last row.
 * The action icon shows "preview" when the book file is already on the device and "download"
 * otherwise; tapping it hands the book to MyBooksActivityStudent.imgMyBookActionClick.
 */
public class MyBooksAdapter extends PagedAdapter<LibraryModel.Book_data, MyBooksAdapter.RowViewHolder> {
    public MyBooksAdapter(Activity context) {
        super(context);
    }

    @Override
    protected RowViewHolder onCreateRowHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RowViewHolder(inflater.inflate(R.layout.student_my_books_list_row_layout, parent, false));
    }

    @Override
    protected void onBindRow(RowViewHolder vh, LibraryModel.Book_data book, int position) {
        vh.tvBookName.setText(book.name);
        vh.tvBookStdSub.setText(book.std_name + " - " + book.sub_name);
        // Empty descriptions are hidden; the visibility is reset on each bind because recycled
        // rows may hold an earlier book's state.
        vh.tvBookDescription.setVisibility(Utils.isNotEmpty(book.description) ? View.VISIBLE : View.GONE);
        vh.tvBookDescription.setText(book.description);
        Glide.with(context)
                .load(book.thumbnail)
                .placeholder(R.drawable.placeholder_sm)
                .into(vh.imgMyBook);
        // Same file name and folder as the host uses to find the downloaded copy.
        String filename = book.material.substring(book.material.lastIndexOf('/'));
        // A non-null result is taken to mean the book is already downloaded.
        if (Utils.checkFileAvailable(context, filename, Constant.BOOK_DOWNLOAD, null, null, vh.imgMyBookAction) != null)
            vh.imgMyBookAction.setImageResource(R.drawable.ic_preview);
        else
            vh.imgMyBookAction.setImageResource(R.drawable.ic_download);
        // The adapter must be built with a MyBooksActivityStudent, since the tap casts its context
        // to that class; the icon view is passed so the host can change it.
        vh.imgMyBookAction.setOnClickListener(view ->
                ((MyBooksActivityStudent) context).imgMyBookActionClick(book, vh.imgMyBookAction));
    }

    @Override
    protected LibraryModel.Book_data newRow() {
        return new LibraryModel.Book_data();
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
}
