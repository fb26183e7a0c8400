/*
 * Plays the sound for the fragment's current gun type once, as a coroutine body that never
 * suspends. It looks up the raw resource through GunSound.Companion.getSoundByType, creates a
 * MediaPlayer, stores it in the fragment's mediaPlayer field, attaches a SoundCompletionListener
 * and starts playback. It skips all of this when the fragment has no context.
 */
package app.callback;

import android.media.MediaPlayer;

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.GunSound;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;

import kotlin.jvm.functions.Function2;
import androidx.fragment.app.FragmentActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GunSoundPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GunDetailFragment fragment;

    public GunSoundPlayerCoroutine(GunDetailFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        return new GunSoundPlayerCoroutine(this.fragment, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        GunSoundPlayerCoroutine coroutine = (GunSoundPlayerCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GunDetailFragment fragment = this.fragment;
        if (fragment.getContext() != null) {
            FragmentActivity activity = fragment.getActivity();
            // MediaPlayer.create returns null when the player cannot be prepared. The field then
            // holds null, and the checks below skip both the listener and the start.
            fragment.mediaPlayer = MediaPlayer.create(activity, GunSound.Companion.getSoundByType(fragment.getGun().getType()).getSound());
            MediaPlayer mediaPlayer = fragment.mediaPlayer;
            if (mediaPlayer != null) {
                // The listener is attached before start, so the release on completion is in place
                // even for a very short sound.
                mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            }
            MediaPlayer mediaPlayer2 = fragment.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
        }
        return Unit.INSTANCE;
    }
}
