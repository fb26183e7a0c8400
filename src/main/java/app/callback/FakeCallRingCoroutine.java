/*
 * Coroutine body that starts the fake-call ringtone through the WaitingCallFragment's sound player
 * and then starts its vibrator. invoke builds a fresh instance with create and runs invokeSuspend
 * once, straight through, because the body never suspends. invoke returns Unit whatever the body
 * returns.
 */
package app.callback;

import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FakeCallRingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WaitingCallFragment fragment;

    public FakeCallRingCoroutine(WaitingCallFragment waitingCallFragment, Continuation completion) {
        super(2, completion);
        this.fragment = waitingCallFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the fragment carries over into the new instance, and the value argument is unused.
        return new FakeCallRingCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FakeCallRingCoroutine coroutine = (FakeCallRingCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so neither the sound nor the vibration starts.
        ResultKt.throwOnFailure(result);
        // After the ringtone starts, the device vibrates for 300000 ms, which is 5 minutes. The
        // vibration is gated by the Boolean held in vibrateEnabled.
        this.fragment.getSoundPlayer().play(R.raw.ringtone_fake_call);
        this.fragment.getVibratorHolder().vibrate(300000L, this.fragment.getVibrateEnabled());
        return Unit.INSTANCE;
    }
}
