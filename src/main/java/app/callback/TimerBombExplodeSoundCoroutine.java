/*
 * Coroutine body that plays the bomb explosion sound once through the TimerBombExplodeFragment's
 * sound controller. invoke makes a new instance with create, runs invokeSuspend straight through
 * because nothing in it suspends, and returns Unit.
 */
package app.callback;

import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TimerBombExplodeSoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerBombExplodeFragment fragment;

    public TimerBombExplodeSoundCoroutine(TimerBombExplodeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the fragment is carried into the new instance, and the value argument is ignored.
        return new TimerBombExplodeSoundCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TimerBombExplodeSoundCoroutine coroutine = (TimerBombExplodeSoundCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so no sound plays in that case.
        ResultKt.throwOnFailure(result);
        this.fragment.getSoundController().play(R.raw.bomb_explosion);
        return Unit.INSTANCE;
    }
}
