package app.callback;

import functions.NoArgAction;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment;
import settings.SettingsStore;
import lang.Unit;

/**
 * Index 0 shows the end-call view, and 1 to 3 return the call model, video status and call time.
 * Any other index gives the vibrate setting, default on.
 */
public final class WaitingCallProvider implements NoArgAction {
    public final int index;
    public final WaitingCallFragment fragment;

    public WaitingCallProvider(WaitingCallFragment waitingCallFragment, int i) {
        this.index = i;
        this.fragment = waitingCallFragment;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.index;
        WaitingCallFragment waitingCallFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = WaitingCallFragment.REQUEST_CODE_UNUSED;
                waitingCallFragment.showEndCall();
                return Unit.INSTANCE;
            case 1:
                int i3 = WaitingCallFragment.REQUEST_CODE_UNUSED;
                return ((WaitingCallFragmentArgs) waitingCallFragment.viewModel.getValue()).callModel;
            case 2:
                int i4 = WaitingCallFragment.REQUEST_CODE_UNUSED;
                return ((WaitingCallFragmentArgs) waitingCallFragment.viewModel.getValue()).videoStatus;
            case 3:
                int i5 = WaitingCallFragment.REQUEST_CODE_UNUSED;
                return ((WaitingCallFragmentArgs) waitingCallFragment.viewModel.getValue()).callTime;
            default:
                return Boolean.valueOf(((SettingsStore) waitingCallFragment.fakeCallFlow.getValue()).preferences.getBoolean("enable_vibrate", true));
        }
    }
}
