/*
 * Lists the filter headings as tappable rows and marks the selected one with a white background,
 * while the others use offWhite. The selection is kept as a position, starting at 0, and a tap or
 * selectTitle changes it and rebinds every row. During binding, the selected row reports itself to
 * the host FilterActivityStudent through FilterTitleRowClick, so the activity learns of a
 * selection when that row is bound.
 */
package com.mirovio.elearning.Student.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.FilterActivityStudent;

import java.util.ArrayList;

public class FilterTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> titleList;
    private Activity context;
    /**
     * Index of the selected heading; it stays 0 until a tap or selectTitle, so the first row is
     * selected at start.
     */
    private int filterTitleSelectedItem;

    public FilterTitleAdapter(Activity context) {
        this.context = context;
        titleList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.student_filter_title_list_row_layout, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvFilterTitle.setText(titleList.get(position));

        // The context must be a FilterActivityStudent, because it is cast to call
        // FilterTitleRowClick. The call runs on every bind of the selected row, not only after a
        // tap, so it also runs at first layout and after each notifyDataSetChanged.
        if (filterTitleSelectedItem == position) {
            viewHolder.tvFilterTitle.setBackgroundColor(context.getColor(R.color.white));
            ((FilterActivityStudent) context).FilterTitleRowClick(position);
        } else {
            viewHolder.tvFilterTitle.setBackgroundColor(context.getColor(R.color.offWhite));
        }

        // A tap only records the bound position and rebinds all rows; the activity callback then
        // comes from binding the selected row.
        viewHolder.tvFilterTitle.setOnClickListener(v -> {
            filterTitleSelectedItem = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return (titleList == null) ? 0 : titleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void addAll(ArrayList<String> titles) {
        titleList.addAll(titles);
        notifyDataSetChanged();
    }

    public void clear() {
        titleList.removeAll(titleList);
        notifyDataSetChanged();
    }

    /**
     * Changes the selection from code through the same rebind and callback path that a tap uses.
     */
    public void selectTitle(int selectedPosition) {
        filterTitleSelectedItem = selectedPosition;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilterTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFilterTitle = itemView.findViewById(R.id.tvFilterTitle);
        }
    }

}
