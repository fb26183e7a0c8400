/*
 * Joins the platform audio-focus callback and the playback callbacks into one listener type.
 */
package ads;

import android.media.AudioManager;

public interface AudioFocusListener extends AudioManager.OnAudioFocusChangeListener, PlaybackListener {}
