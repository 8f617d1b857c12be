package com.mirovio.elearning.Student.FAB;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical group, declared in XML around FloatingActionButton children, that adds its own "+"
 * button below them; the button shows or hides the children. Laid out over the screen content
 * (match_parent, gravity bottom|end), a touch on its empty area closes an open menu when
 * setClosedOnTouchOutside(true) was called, and otherwise passes through.
 */
public class FloatingActionMenu extends LinearLayout {

    private final FloatingActionButton menuButton;
    private boolean opened = false;
    private boolean closedOnTouchOutside = false;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuButton = new FloatingActionButton(context);
        menuButton.setText("+");
        menuButton.setOnClickListener(view -> toggle());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void toggle() {
        opened = !opened;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(opened ? View.VISIBLE : View.GONE);
            }
        }
        menuButton.setText(opened ? "x" : "+");
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closedOnTouchOutside && opened) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                toggle();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
