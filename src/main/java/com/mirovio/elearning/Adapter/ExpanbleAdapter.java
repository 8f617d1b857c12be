/*
 * Backs an ExpandableListView in which groups are instruction sections and children are each
 * section's instruction entries, both shown with their marks. Drawing an expanded group records
 * that section's name and marks in the shared Constant.currentPaper. Tapping a child card records
 * the instruction's id, marks and name there too, then starts ChapterActivity. Together these
 * leave the section and instruction choice in that static state for the screens launched
 * afterwards.
 */
package com.mirovio.elearning.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mirovio.elearning.ChapterActivity;
import com.mirovio.elearning.Model.clsInstruction;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.Constant;

import java.util.ArrayList;

public class ExpanbleAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Must be non-null, and so must each section's sectionValue list, since the count and lookup
     * methods call size() and get() on them directly.
     */
    private ArrayList<clsInstruction.SectionDataEntity> listparent;


    public ExpanbleAdapter(Context context, ArrayList<clsInstruction.SectionDataEntity> listparent) {
        this.context = context;
        this.listparent = listparent;


    }

    @Override
    public int getGroupCount() {
        return this.listparent.size();
    }


    @Override
    public int getChildrenCount(final int groupPosition) {
        return this.listparent.get(groupPosition).sectionValue.size();

    }

    @Override
    public Object getGroup(final int groupPosition) {
        return this.listparent.get(groupPosition);

    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return this.listparent.get(groupPosition).sectionValue.get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // Group and child ids are plain positions, and hasStableIds reports false, so no id is
        // promised to stay with an item when the data changes.
        return groupPosition;
    }


    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        clsInstruction.SectionDataEntity section = (clsInstruction.SectionDataEntity) getGroup(groupPosition);
        // A passed-in convertView is reused, which is why the header text, typeface and indicator
        // are all set again below rather than only on inflation.
        if (convertView == null) {
            final LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_parent_instruction, null);
        }

        final TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(section.sectionName);

        final TextView tvSectionSelectedMarks = convertView.findViewById(R.id.tvSectionSelectedMarks);
        tvSectionSelectedMarks.setTypeface(null, Typeface.BOLD);
        tvSectionSelectedMarks.setText("Marks: " + section.sectionSelectedMarks);


        final ImageView indicator = convertView.findViewById(R.id.indicator);
        // This runs whenever an expanded group is drawn, not only when it is tapped. With several
        // groups open, the one drawn last decides the section stored in Constant.currentPaper, and
        // sectionName is what gets stored as the section id.
        if (isExpanded) {
            Constant.currentPaper.sectionID = section.sectionName;
            // Concatenating with "" converts the marks to a String.
            Constant.currentPaper.sectionSelectedMarks = section.sectionSelectedMarks + "";
            indicator.setImageResource(R.drawable.ic_keyboard_arrow_up);
        } else {
            indicator.setImageResource(R.drawable.ic_keyboard_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final clsInstruction.SectionValueEntity child = (clsInstruction.SectionValueEntity) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_child_instruction, null);
        }

        final TextView txtListChild = convertView.findViewById(R.id.childName);
        final TextView tvInsSelectedMarks = convertView.findViewById(R.id.tvInsSelectedMarks);
        final CardView cardView = convertView.findViewById(R.id.cardView);

        tvInsSelectedMarks.setText("Marks: " + child.insSelectedMarks);
        txtListChild.setText(child.insText);

        // A fresh listener is set on every call, so a reused child view always opens the
        // instruction it currently shows, with the shared fields written before the activity
        // starts.
        cardView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChapterActivity.class);
            Constant.currentPaper.instructionID = child.insId;
            Constant.currentPaper.insSelectedMarks = child.insSelectedMarks;
            Constant.currentPaper.instructionName = child.insText;
            context.startActivity(intent);

        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled by the card's own listener instead
        // of the list's child-click callback.
        return false;
    }
}
