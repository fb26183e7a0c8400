/*
 * Function0 for TaserDetailFragment picked by index. Index 0 returns the taser from the fragment's
 * lazily built args, and any other index returns the enable_vibrate setting.
 */
package app.callback;

import kotlin.jvm.functions.Function0;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment;

public final class TaserDetailProvider implements Function0 {
    public final int index;

    public TaserDetailProvider(TaserDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    public final TaserDetailFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        TaserDetailFragment taserDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return taserDetailFragment.argsLazy.getValue().getTaser();
            default:
                // Read fresh on each invoke, and true when the key was never saved.
                return Boolean.valueOf(taserDetailFragment.getSettings().sharedPreferences.getBoolean("enable_vibrate", true));
        }
    }
}
