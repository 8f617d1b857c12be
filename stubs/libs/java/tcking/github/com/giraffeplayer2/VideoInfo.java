// Stand-in for tcking.github.com.giraffeplayer2.VideoInfo, the settings object that
// VideoView.getVideoInfo() returns (GiraffePlayer2 is not served by Maven Central).
package tcking.github.com.giraffeplayer2;

public class VideoInfo {

    /** Aspect ratio 3: the picture fills the view. */
    public static final int AR_MATCH_PARENT = 3;

    private final VideoView view;
    int aspectRatio;

    VideoInfo(VideoView view) {
        this.view = view;
    }

    public VideoInfo setBgColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public VideoInfo setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        view.surface.requestLayout();
        return this;
    }
}
