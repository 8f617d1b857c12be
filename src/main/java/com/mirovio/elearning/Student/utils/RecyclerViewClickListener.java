/*
 * Click callback that hands over the clicked view together with an integer position.
 */
package com.mirovio.elearning.Student.utils;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
