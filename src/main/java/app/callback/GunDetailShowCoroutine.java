package app.callback;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;

import functions.CoroutineBlock;
import app.playback.CoroutineLauncher;
import app.wallpaper.TorchBlinkCoroutine;
import app.wallpaper.UpdateChecker;
import app.wallpaper.Vibrations;
import scopes.CoroutineScopeFactory;
import utils.ResultUtils;
import lang.Unit;
import coroutines.CoroutineJob;
import coroutines.CoroutineScopeType;
import coroutines.MainDispatcher;
import continuations.ContinuationType;
import intrinsics.SuspendMarker;
import lambdas.SuspendLambdaBase;

/**
 * One shot of the gun. It restarts the fire animations, vibrates, blinks the torch and plays the
 * sound.
 */
public final class GunDetailShowCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final GunDetailFragment fragment;

    public GunDetailShowCoroutine(GunDetailFragment gunDetailFragment, ContinuationType continuationType) {
        super(2, continuationType);
        this.fragment = gunDetailFragment;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationType create(Object obj, ContinuationType continuationType) {
        return new GunDetailShowCoroutine(this.fragment, continuationType);
    }

    @Override // functions.CoroutineBlock
    public final Object invoke(Object obj, Object obj2) {
        GunDetailShowCoroutine coroutine = (GunDetailShowCoroutine) create((CoroutineScopeType) obj, (ContinuationType) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        SuspendMarker flare = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        GunDetailFragment fragment = this.fragment;
        // Does nothing when detached, because requireContext below would throw.
        if (fragment.getContext() != null) {
            AnimatorSet shootAnimatorSet = fragment.shootAnimatorSet;
            // The set is ended here and started again below, so a repeated shot restarts it from
            // the beginning.
            shootAnimatorSet.end();
            AnimationDrawable animationDrawable = fragment.gunfireAnimation;
            if (animationDrawable != null) {
                // A running AnimationDrawable ignores start(), so it is stopped first to replay
                // from the first frame.
                animationDrawable.stop();
            }
            AnimationDrawable animationDrawable2 = fragment.gunfireAnimation;
            if (animationDrawable2 != null) {
                animationDrawable2.start();
            }
            ((Vibrations) fragment.lazyHelper.getValue()).vibrate2(200L, (Boolean) fragment.lazyGunAdapter.getValue());
            // Torch blink needs a flash on the device and enable_flash on (default on). Before
            // this, a 200 ms vibration runs, gated by lazyGunAdapter's Boolean.
            if (fragment.requireContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash") && fragment.getSettings().preferences.getBoolean("enable_flash", true)) {
                UpdateChecker controller = (UpdateChecker) fragment.lazyFlareHelper.getValue();
                CoroutineJob coroutineJob = controller.onFinish;
                // Cancels any blink still running so two blink jobs never drive the flash at once.
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                controller.onFinish = CoroutineLauncher.launch(CoroutineScopeFactory.create(MainDispatcher.main), null, 0, new TorchBlinkCoroutine(controller, null), 3);
            }
            // The sound runs in its own coroutine on the main dispatcher.
            CoroutineLauncher.launch(com.bumptech.glide.e_2.r(fragment), MainDispatcher.main, 0, new GunSoundPlayerCoroutine(fragment, null), 2);
            shootAnimatorSet.start();
            fragment.startAnimations();
        }
        return Unit.INSTANCE;
    }
}
