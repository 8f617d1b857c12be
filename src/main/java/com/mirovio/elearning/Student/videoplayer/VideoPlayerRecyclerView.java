/*
 * Keeps a list of posts next to the RecyclerView and stops playback by walking its view tree.
 * releasePlayer starts a depth-first search at the list itself. The search stops each VideoView
 * that reports being the current active player and goes down into every other ViewGroup, so a
 * video nested at any depth inside a row is reached.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovio.elearning.Model.clsSocialPost;

import java.util.ArrayList;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * The feeds' RecyclerView. It keeps the list of posts its host has loaded, and releasePlayer stops
 * whichever post video among its rows is the active player.
 */
public class VideoPlayerRecyclerView extends RecyclerView {

    private ArrayList<clsSocialPost.Post_data> posts = new ArrayList<>();

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends rather than replaces, so adding the same page twice keeps duplicates. Call
     * removeAllPost first to start over.
     */
    public void addAllPost(ArrayList<clsSocialPost.Post_data> postList) {
        posts.addAll(postList);
    }

    public void removeAllPost() {
        posts.clear();
    }

    public void releasePlayer() {
        stopVideos(this);
    }

    private void stopVideos(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The VideoView branch is tested first, so a VideoView is never searched further even
            // if it is a ViewGroup.
            if (child instanceof VideoView) {
                VideoView videoView = (VideoView) child;
                // Only the active player is stopped. Other VideoViews keep their state.
                if (videoView.isCurrentActivePlayer()) {
                    videoView.getPlayer().stop();
                }
            } else if (child instanceof ViewGroup) {
                stopVideos((ViewGroup) child);
            }
        }
    }
}
