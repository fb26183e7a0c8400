/*
 * Operations a video player offers: start, pause, seek, prepare, mute, view access and teardown.
 */
package ads;

public interface VideoPlayer {

    void start();

    void pause();

    void seekTo(int milliseconds);

    void prepare();

    void setMuted(boolean muted);

    AdSdkRegistry getView();

    void destroy();
}
