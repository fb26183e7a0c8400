/*
 * Function0 for WaitingCallFragment picked by index. Index 0 shows the end-call state and returns
 * Unit. Indexes 1, 2 and 3 read the call model, the video status and the call time from the
 * fragment's args. Any other index returns the enable_vibrate setting.
 */
package app.callback;

import kotlin.jvm.functions.Function0;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment;
import kotlin.Unit;

public final class WaitingCallProvider implements Function0 {
    public final int index;
    public final WaitingCallFragment fragment;

    public WaitingCallProvider(WaitingCallFragment waitingCallFragment, int index) {
        this.index = index;
        this.fragment = waitingCallFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        WaitingCallFragment waitingCallFragment = this.fragment;
        switch (i) {
            case 0:
                waitingCallFragment.showEndCall();
                return Unit.INSTANCE;
            case 1:
                return waitingCallFragment.getArgs().getCallModel();
            case 2:
                return waitingCallFragment.getArgs().getVideoStatus();
            case 3:
                return waitingCallFragment.getArgs().getCallTime();
            default:
                // Read on each invoke from the fragment's preferences, defaulting to true when the
                // key was never stored.
                return Boolean.valueOf(waitingCallFragment.getPreferences().sharedPreferences.getBoolean("enable_vibrate", true));
        }
    }
}
