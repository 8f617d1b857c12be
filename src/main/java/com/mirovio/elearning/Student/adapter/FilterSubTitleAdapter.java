/*
 * Shows the options of one filter heading as a single-choice list of radio buttons, and remembers
 * the chosen option for every heading of three filter screens. filterType and titleType pick which
 * of seven stored strings the current list reads and writes. Each string starts as
 * Constant.PARAM_ALL and can be preset or read back through its getter and setter. Binding checks
 * the row whose text matches the stored string, ignoring case, and a check by the user writes that
 * row's text, lowercased, into the same string. lastCheckedRB tracks the checked button so that a
 * new check unchecks it, which gives radio-group behaviour across separate rows.
 */
package com.mirovio.elearning.Student.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.Constant;

import java.util.ArrayList;

public class FilterSubTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> subTitleList;
    /**
     * Set from Constant values; they are read only at bind time and inside the check listener.
     */
    private int filterType, titleType;
    /**
     * With S_ActionLibraryFilter, B_Std, B_Sub and B_Sel_Type serve the standard, subject and type
     * headings. With S_ActionLearningPointFilter, LP_Std and LP_Sub serve standard and subject,
     * and with S_ActionAskAndAnsFilter, QA_Std and QA_Sub do. Values written by a tap are
     * lowercase.
     */
    private String B_Std = Constant.PARAM_ALL, B_Sub = Constant.PARAM_ALL, B_Sel_Type = Constant.PARAM_ALL, LP_Std = Constant.PARAM_ALL, LP_Sub = Constant.PARAM_ALL, QA_Std = Constant.PARAM_ALL, QA_Sub = Constant.PARAM_ALL;
    private Activity context;
    /**
     * The radio button most recently checked, by binding or by a tap; it is held as a view, not as
     * a position.
     */
    private RadioButton lastCheckedRB = null;

    public FilterSubTitleAdapter(Activity context) {
        this.context = context;
        subTitleList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.student_filter_sub_title_list_row_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvFilterSubTitle.setText(subTitleList.get(position));

        // A recycled view still has the listener of the row it showed before; it is dropped so
        // that setting the checked state here writes no stored value.
        viewHolder.rbFilterSubTitle.setOnCheckedChangeListener(null);
        // Every row starts unchecked and only the row matching the stored value is checked again,
        // so a recycled button does not keep an earlier row's state.
        viewHolder.rbFilterSubTitle.setChecked(false);

        if (filterType == Constant.S_ActionLibraryFilter) {

            if (titleType == Constant.S_Filter_Standard) {

                // Stored values are lowercase after a tap while row texts may not be, so
                // equalsIgnoreCase is what lets them match again; for example, a stored maths
                // matches the row Maths.
                if (B_Std.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }

            } else if (titleType == Constant.S_Filter_Subject) {

                if (B_Sub.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }

            } else if (titleType == Constant.S_Filter_Type) {

                if (B_Sel_Type.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }
            }

        } else if (filterType == Constant.S_ActionLearningPointFilter) {

            if (titleType == Constant.S_Filter_Standard) {

                if (LP_Std.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }

            } else if (titleType == Constant.S_Filter_Subject) {

                if (LP_Sub.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }

            }

        } else if (filterType == Constant.S_ActionAskAndAnsFilter) {

            if (titleType == Constant.S_Filter_Standard) {

                if (QA_Std.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }

            } else if (titleType == Constant.S_Filter_Subject) {

                if (QA_Sub.equalsIgnoreCase(subTitleList.get(position))) {
                    viewHolder.rbFilterSubTitle.setChecked(true);
                    lastCheckedRB = viewHolder.rbFilterSubTitle;
                }

            }

        }

        // The listener is set after the checked state; it also fires on unchecking, including the
        // uncheck below.
        viewHolder.rbFilterSubTitle.setOnCheckedChangeListener((source, checked) -> {

            // findViewById called on the button itself returns that same button, since a view
            // matches its own id.
            RadioButton checkedRadioButton = source.findViewById(source.getId());

            // The listener does not read checked, so a check and an uncheck both write a value.
            // Unchecking the previous button runs that button's own listener first, and since
            // lastCheckedRB still points at it, its row text is stored. This outer call then
            // overwrites the same field. Example: A is checked and the user checks B, so A's text
            // is stored briefly and B's text is stored at the end.
            if (lastCheckedRB != null) {
                lastCheckedRB.setChecked(false);
            }

            lastCheckedRB = checkedRadioButton;

            if (filterType == Constant.S_ActionLibraryFilter) {

                if (titleType == Constant.S_Filter_Standard) {
                    // position is the one captured at bind time, so the stored text is the text
                    // the row showed when it was bound.
                    B_Std = subTitleList.get(position).toLowerCase();
                } else if (titleType == Constant.S_Filter_Subject) {
                    B_Sub = subTitleList.get(position).toLowerCase();
                } else if (titleType == Constant.S_Filter_Type) {
                    B_Sel_Type = subTitleList.get(position).toLowerCase();
                }

            } else if (filterType == Constant.S_ActionLearningPointFilter) {

                if (titleType == Constant.S_Filter_Standard) {
                    LP_Std = subTitleList.get(position).toLowerCase();
                } else if (titleType == Constant.S_Filter_Subject) {
                    LP_Sub = subTitleList.get(position).toLowerCase();
                }

            } else if (filterType == Constant.S_ActionAskAndAnsFilter) {

                if (titleType == Constant.S_Filter_Standard) {
                    QA_Std = subTitleList.get(position).toLowerCase();
                } else if (titleType == Constant.S_Filter_Subject) {
                    QA_Sub = subTitleList.get(position).toLowerCase();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return (subTitleList == null) ? 0 : subTitleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base type, so every row uses the same layout and holder.
        return super.getItemViewType(position);
    }

    public void addAll(ArrayList<String> subTitles) {
        // Appends to the current options; clear first to show another heading's options. Set
        // filterType and titleType before this, because the rebind it triggers reads them.
        subTitleList.addAll(subTitles);
        notifyDataSetChanged();
    }

    public void clear() {
        // Removing the list from itself empties it.
        subTitleList.removeAll(subTitleList);
        notifyDataSetChanged();
    }

    public void setFilterType(int filterType) {
        // Sends no change event; the new type applies from the next bind.
        this.filterType = filterType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public String getB_Std() {
        return B_Std;
    }

    public void setB_Std(String B_Std) {
        this.B_Std = B_Std;
    }

    public String getB_Sub() {
        return B_Sub;
    }

    public void setB_Sub(String b_Sub) {
        B_Sub = b_Sub;
    }

    public String getB_Sel_Type() {
        return B_Sel_Type;
    }

    public void setB_Sel_Type(String b_Sel_Type) {
        B_Sel_Type = b_Sel_Type;
    }

    public String getLP_Std() {
        return LP_Std;
    }

    public void setLP_Std(String LP_Std) {
        this.LP_Std = LP_Std;
    }

    public String getLP_Sub() {
        return LP_Sub;
    }

    public void setLP_Sub(String LP_Sub) {
        this.LP_Sub = LP_Sub;
    }

    public String getQA_Std() {
        return QA_Std;
    }

    public void setQA_Std(String QA_Std) {
        this.QA_Std = QA_Std;
    }

    public String getQA_Sub() {
        return QA_Sub;
    }

    public void setQA_Sub(String QA_Sub) {
        this.QA_Sub = QA_Sub;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilterSubTitle;
        RadioButton rbFilterSubTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFilterSubTitle = itemView.findViewById(R.id.tvFilterSubTitle);
            rbFilterSubTitle = itemView.findViewById(R.id.rbFilterSubTitle);
        }
    }
}
