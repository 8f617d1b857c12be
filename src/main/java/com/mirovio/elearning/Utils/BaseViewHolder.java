/*
 * Base row holder for RecyclerView lists: onBind records the bound adapter position and then calls
 * the subclass's clear, so stale content is reset before new data is shown.
 */
package com.mirovio.elearning.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView){
        super(itemView);
    }

    public void onBind(int position){
        mCurrentPosition = position;
        clear();
    }
    public int getCurrentPosition(){
        return mCurrentPosition;
    }
    protected abstract void clear();
}
