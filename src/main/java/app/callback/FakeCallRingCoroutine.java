package app.callback;

import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment;

import functions.CoroutineBlock;
import app.wallpaper.Vibrations;
import utils.ResultUtils;
import lang.Unit;
import coroutines.CoroutineScopeType;
import continuations.ContinuationType;
import intrinsics.SuspendMarker;
import lambdas.SuspendLambdaBase;

/**
 * Starts the fake-call ringtone and a long vibration together. The body never suspends.
 */
public final class FakeCallRingCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final WaitingCallFragment fragment;

    public FakeCallRingCoroutine(WaitingCallFragment waitingCallFragment, ContinuationType continuationType) {
        super(2, continuationType);
        this.fragment = waitingCallFragment;
    }

    @Override
    public final ContinuationType create(Object obj, ContinuationType continuationType) {
        return new FakeCallRingCoroutine(this.fragment, continuationType);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call creates a new instance, runs it at once and returns Unit.
        FakeCallRingCoroutine coroutine = (FakeCallRingCoroutine) create((CoroutineScopeType) scope, (ContinuationType) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        int i = WaitingCallFragment.REQUEST_CODE_UNUSED;
        // After the ringtone starts, the device vibrates for 300000 ms, which is 5 minutes. The
        // vibration is gated by the Boolean held in audioSessionFlag.
        this.fragment.getSoundPlayer().play(R.raw.ringtone_fake_call);
        ((Vibrations) this.fragment.vibratorHolder.getValue()).vibrate2(300000L, (Boolean) this.fragment.audioSessionFlag.getValue());
        return Unit.INSTANCE;
    }
}
