package app.callback;

import android.media.MediaPlayer;

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.GunSound;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;

import functions.CoroutineBlock;
import androidx.fragment.app.FragmentActivity;
import utils.ResultUtils;
import lang.Unit;
import coroutines.CoroutineScopeType;
import continuations.ContinuationType;
import intrinsics.SuspendMarker;
import lambdas.SuspendLambdaBase;

/**
 * Creates and starts a new MediaPlayer for the sound of the current gun's type.
 */
public final class GunSoundPlayerCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final GunDetailFragment fragment;

    public GunSoundPlayerCoroutine(GunDetailFragment fragment, ContinuationType continuationType) {
        super(2, continuationType);
        this.fragment = fragment;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationType create(Object obj, ContinuationType continuationType) {
        return new GunSoundPlayerCoroutine(this.fragment, continuationType);
    }

    @Override // functions.CoroutineBlock
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs it at once. The body never
        // suspends and always yields Unit.
        GunSoundPlayerCoroutine coroutine = (GunSoundPlayerCoroutine) create((CoroutineScopeType) obj, (ContinuationType) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        SuspendMarker flare = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        GunDetailFragment fragment = this.fragment;
        // Does nothing when the fragment is detached, since MediaPlayer.create needs a context.
        if (fragment.getContext() != null) {
            FragmentActivity activity = fragment.getActivity();
            GunSound.Companion companion = GunSound.Companion;
            int i = GunDetailFragment.initialValue;
            // MediaPlayer.create returns null if the sound cannot be prepared, which is why each
            // use below checks for null.
            fragment.mediaPlayer = MediaPlayer.create(activity, companion.getSoundByType(fragment.getGun().getType()).getSound());
            MediaPlayer mediaPlayer = fragment.mediaPlayer;
            if (mediaPlayer != null) {
                // After completion the player is released, but the field still refers to it.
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
