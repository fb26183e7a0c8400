/*
 * Runs one shot sequence for GunDetailFragment and does nothing if the fragment has no context. It
 * ends the shoot animation, restarts the gunfire frames, vibrates, may start a torch blink,
 * launches GunSoundPlayerCoroutine for the sound, and starts the shoot animation again. The body
 * never suspends, so invoke runs it to the end in one call.
 */
package app.callback;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.wallpaper.TorchBlinkCoroutine;
import app.wallpaper.TorchController;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GunDetailShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GunDetailFragment fragment;

    public GunDetailShowCoroutine(GunDetailFragment gunDetailFragment, Continuation completion) {
        super(2, completion);
        this.fragment = gunDetailFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        return new GunDetailShowCoroutine(this.fragment, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        GunDetailShowCoroutine coroutine = (GunDetailShowCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GunDetailFragment fragment = this.fragment;
        // A null context means the fragment is detached. requireContext below would throw then, so
        // the whole sequence is skipped.
        if (fragment.getContext() != null) {
            AnimatorSet shootAnimatorSet = fragment.shootAnimatorSet;
            // Ending the set first jumps it to its final values, so the start at the bottom
            // replays it from the beginning.
            shootAnimatorSet.end();
            AnimationDrawable animationDrawable = fragment.gunfireAnimation;
            // Calling stop and then start rewinds the frames to the first one even if they were
            // running. A null drawable skips both calls.
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            AnimationDrawable animationDrawable2 = fragment.gunfireAnimation;
            if (animationDrawable2 != null) {
                animationDrawable2.start();
            }
            fragment.lazyVibrations.getValue().vibrate(200L, (Boolean) fragment.lazyVibrateEnabled.getValue());
            // Torch blink needs a flash on the device and enable_flash on (default on). Before
            // this, a 200 ms vibration runs, gated by lazyVibrateEnabled's Boolean.
            if (fragment.requireContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash") && fragment.getSettings().sharedPreferences.getBoolean("enable_flash", true)) {
                TorchController torch = fragment.lazyTorch.getValue();
                // The previous blink job is cancelled so two blinks never drive the torch at once.
                // The new job is stored so the next shot can cancel it.
                Job blinkJob = torch.blinkJob;
                if (blinkJob != null) {
                    blinkJob.cancel(null);
                }
                // This blink runs in its own Main scope, not the fragment's lifecycle scope.
                torch.blinkJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorchBlinkCoroutine(torch));
            }
            // The sound is launched rather than run inline. It starts after this body returns and
            // is cancelled along with the fragment's lifecycle.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new GunSoundPlayerCoroutine(fragment, null));
            shootAnimatorSet.start();
        }
        return Unit.INSTANCE;
    }
}
