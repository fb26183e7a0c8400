/*
 * Function0 for GunDetailFragment chosen by index. Index 0 returns the gun from the fragment's
 * args, 1 returns the enable_vibrate setting, and any other index plays the gunfire and returns
 * Unit.
 */
package app.callback;

import kotlin.jvm.functions.Function0;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment;
import kotlin.Unit;

public final class GunDetailProvider implements Function0 {
    public final int index;
    public final GunDetailFragment fragment;

    public GunDetailProvider(GunDetailFragment gunDetailFragment, int index) {
        this.index = index;
        this.fragment = gunDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        GunDetailFragment gunDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return gunDetailFragment.getArgs().getGun();
            case 1:
                // The preference is read on every invoke and defaults to true when the key has
                // never been stored.
                return Boolean.valueOf(gunDetailFragment.getSettings().sharedPreferences.getBoolean("enable_vibrate", true));
            default:
                gunDetailFragment.playGunfire();
                return Unit.INSTANCE;
        }
    }
}
