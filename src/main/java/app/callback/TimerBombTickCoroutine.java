package app.callback;

import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment;

import functions.CoroutineBlock;
import utils.ResultUtils;
import lang.Unit;
import coroutines.CoroutineScopeType;
import continuations.ContinuationType;
import intrinsics.SuspendMarker;
import lambdas.SuspendLambdaBase;

/**
 * Plays one bomb tick through the fragment's sound controller. The body never suspends.
 */
public final class TimerBombTickCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final TimerBombExplodeFragment fragment;

    public TimerBombTickCoroutine(TimerBombExplodeFragment fragment, ContinuationType completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationType create(Object obj, ContinuationType completion) {
        return new TimerBombTickCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call creates a new instance and runs it immediately. The result is always Unit.
        TimerBombTickCoroutine coroutine = (TimerBombTickCoroutine) create((CoroutineScopeType) scope, (ContinuationType) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so no tick plays then.
        ResultUtils.throwOnFailure(result);
        int i = TimerBombExplodeFragment.defaultValue;
        this.fragment.getSoundController().play(R.raw.bomb_tick);
        return Unit.INSTANCE;
    }
}
