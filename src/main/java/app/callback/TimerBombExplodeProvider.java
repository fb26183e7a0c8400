/*
 * Function0 for TimerBombExplodeFragment picked by index. Indexes 0 and 1 read the bomb and the
 * time from the fragment's lazily built args, 2 reads the enable_vibrate setting, and any other
 * index marks the bomb as exploded.
 */
package app.callback;

import kotlin.jvm.functions.Function0;
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.BombState;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment;
import kotlin.Unit;

public final class TimerBombExplodeProvider implements Function0 {
    public final int index;
    public final TimerBombExplodeFragment fragment;

    public TimerBombExplodeProvider(TimerBombExplodeFragment timerBombExplodeFragment, int index) {
        this.index = index;
        this.fragment = timerBombExplodeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        TimerBombExplodeFragment timerBombExplodeFragment = this.fragment;
        switch (i) {
            case 0:
                return timerBombExplodeFragment.argsLazy.getValue().getBomb();
            case 1:
                return timerBombExplodeFragment.argsLazy.getValue().getTime();
            case 2:
                // Defaults to true when the key is absent.
                return Boolean.valueOf(timerBombExplodeFragment.getSettings().sharedPreferences.getBoolean("enable_vibrate", true));
            default:
                // Only the state field changes in this branch. No sound is played and no view is
                // updated here.
                timerBombExplodeFragment.state = BombState.EXPLODED;
                return Unit.INSTANCE;
        }
    }
}
