/*
 * Callbacks for media playback: duration and progress updates, start, pause, resume, mute and
 * unmute, completion, close and error events.
 */
package ads;

public interface PlaybackListener {

    void onDurationChanged(float duration);

    void onProgressChanged(float progress, float duration);

    void onStart();

    void onPause();

    void onResume();

    void onMute();

    void onUnmute();

    void onComplete();

    void onClose();

    void onPlaybackError(String error);
}
