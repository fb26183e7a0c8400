package app.callback;

import functions.NoArgAction;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;
import lang.Unit;

/**
 * Index 0 returns the gun argument and 1 the vibrate setting (default on). Any other index plays
 * the gunfire and returns Unit.
 */
public final class GunDetailProvider implements NoArgAction {
    public final int index;
    public final GunDetailFragment fragment;

    public GunDetailProvider(GunDetailFragment gunDetailFragment, int i) {
        this.index = i;
        this.fragment = gunDetailFragment;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.index;
        GunDetailFragment gunDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return ((GunDetailFragmentArgs) gunDetailFragment.viewModelProvider.getValue()).gun;
            case 1:
                int i2 = GunDetailFragment.initialValue;
                return Boolean.valueOf(gunDetailFragment.getSettings().preferences.getBoolean("enable_vibrate", true));
            default:
                int i3 = GunDetailFragment.initialValue;
                gunDetailFragment.playGunfire();
                return Unit.INSTANCE;
        }
    }
}
