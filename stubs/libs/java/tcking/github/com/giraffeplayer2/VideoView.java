// Stand-in for tcking.github.com.giraffeplayer2.VideoView (GiraffePlayer2), which Maven Central does not
// serve: a view used in XML that plays the video at a path with Android's own android.widget.VideoView.
// Written from the callers in this app (post and ad rows, NewSocialPostActivity's preview).
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    /** The view whose player was started last and not stopped since. */
    private static VideoView currentActive;

    private final VideoInfo videoInfo = new VideoInfo(this);
    private final GiraffePlayer player = new GiraffePlayer(this);
    final android.widget.VideoView surface;
    String path = "";
    private Object fingerprint;
    private boolean controls = true;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new android.widget.VideoView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // AR_MATCH_PARENT stretches the picture over the whole view; otherwise the video keeps its shape.
                if (videoInfo.aspectRatio == VideoInfo.AR_MATCH_PARENT) {
                    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // With controls, a tap pauses or resumes the video.
        setOnClickListener(v -> {
            if (!controls) return;
            if (surface.isPlaying()) surface.pause();
            else player.start();
        });
    }

    /** Plays without the tap control (used for ads). */
    public void initWithoutControll(Context context) {
        controls = false;
    }

    /** A new path stops what was playing; the video is opened when the player starts. */
    public VideoView setVideoPath(String path) {
        String next = path == null ? "" : path;
        if (!next.equals(this.path)) {
            player.stop();
            this.path = next;
        }
        return this;
    }

    public VideoView setFingerprint(Object fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public boolean isCurrentActivePlayer() {
        return currentActive == this;
    }

    void setActive(boolean active) {
        if (active) {
            if (currentActive != null && currentActive != this) currentActive.player.stop();
            currentActive = this;
        } else if (currentActive == this) {
            currentActive = null;
        }
    }
}
