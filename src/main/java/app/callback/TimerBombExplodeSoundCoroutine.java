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
 * Plays the explosion sound once through the fragment's sound controller. The body never suspends.
 */
public final class TimerBombExplodeSoundCoroutine extends SuspendLambdaBase implements CoroutineBlock {
    public final TimerBombExplodeFragment fragment;

    public TimerBombExplodeSoundCoroutine(TimerBombExplodeFragment fragment, ContinuationType completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationType create(Object obj, ContinuationType completion) {
        return new TimerBombExplodeSoundCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call creates a new instance and runs it immediately. The result is always Unit,
        // whatever the body returns.
        TimerBombExplodeSoundCoroutine coroutine = (TimerBombExplodeSoundCoroutine) create((CoroutineScopeType) scope, (ContinuationType) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any sound is played.
        ResultUtils.throwOnFailure(result);
        int i = TimerBombExplodeFragment.defaultValue;
        this.fragment.getSoundController().play(R.raw.bomb_explosion);
        return Unit.INSTANCE;
    }
}
