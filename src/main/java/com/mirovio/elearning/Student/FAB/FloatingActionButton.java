/*
 * Round button drawn in code: an oval filled with the app's primary colour, at least 56dp square
 * with 8dp padding, white centred text. FloatingActionMenu builds its own button through the
 * one-argument constructor.
 */
package com.mirovio.elearning.Student.FAB;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.mirovio.elearning.R;

/**
 * A small round clickable button that shows its text (a word or "+"); used in XML with
 * android:text.
 */
public class FloatingActionButton extends AppCompatTextView {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        setBackground(background);
        // Converts dp to pixels and truncates. For example, density 2.0 gives size 112 and padding
        // 16, and density 1.5 gives 84 and 12. These are minimums, so longer text widens the view
        // and stretches the circle into an oval.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (56 * density);
        int padding = (int) (8 * density);
        setMinWidth(size);
        setMinHeight(size);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
    }
}
