/*
 * Preview screen whose content comes from two intent extras, a type and a data string. onCreate
 * picks one of three branches from the type and shows the matching view. The toolbar's home arrow
 * closes the screen.
 */
package com.mirovio.elearning.Student.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Full-screen preview of a post: the image at the URL in Constant.S_PreviewData when
 * Constant.S_PreviewType is "image", the video at that URL when it is "video", otherwise the HTML
 * text in Constant.S_PreviewData.
 */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.tvPreview)
    TextView tvPreview;
    @BindView(R.id.videoPreview)
    VideoView videoPreview;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        // getStringExtra returns null for a missing extra. The constant-first equals calls then
        // fail without throwing, so a missing type falls to the HTML branch.
        String previewType = getIntent().getStringExtra(Constant.S_PreviewType);
        String previewData = getIntent().getStringExtra(Constant.S_PreviewData);
        if (Constant.S_TYPE_IMAGE.equals(previewType)) {
            imgPreview.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.GONE);
            // The placeholder is shown while loading, and dontAnimate() skips the crossfade when
            // the image arrives.
            Glide.with(this)
                    .load(previewData)
                    .placeholder(R.drawable.placeholder_sm)
                    .dontAnimate()
                    .into(imgPreview);
        } else if (Constant.S_TYPE_VIDEO.equals(previewType)) {
            imgPreview.setVisibility(View.GONE);
            tvPreview.setVisibility(View.GONE);
            videoPreview.setVisibility(View.VISIBLE);
            // setVideoPath returns the view, so the chained getPlayer().start() begins playback as
            // soon as the screen opens.
            videoPreview.setVideoPath(previewData).getPlayer().start();
        } else {
            imgPreview.setVisibility(View.GONE);
            tvPreview.setVisibility(View.VISIBLE);
            // API 24 and later take the flags overload, here compact mode. Older releases only
            // have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPreview.setText(Html.fromHtml(previewData, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPreview.setText(Html.fromHtml(previewData));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
