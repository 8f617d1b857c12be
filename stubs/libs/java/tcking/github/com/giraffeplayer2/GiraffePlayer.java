// Stand-in for tcking.github.com.giraffeplayer2.GiraffePlayer, the player that VideoView.getPlayer()
// returns (GiraffePlayer2 is not served by Maven Central); it drives the view's android.widget.VideoView.
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {

    private final VideoView view;
    private boolean opened;

    GiraffePlayer(VideoView view) {
        this.view = view;
    }

    /** Opens the view's path if needed and plays it; one view plays at a time. An empty path plays nothing. */
    public void start() {
        if (view.path.isEmpty()) return;
        if (!opened) {
            view.surface.setVideoPath(view.path);
            opened = true;
        }
        view.setActive(true);
        view.surface.start();
    }

    /** Stops playback and releases the media. */
    public void stop() {
        if (opened) {
            view.surface.stopPlayback();
            opened = false;
        }
        view.setActive(false);
    }
}
