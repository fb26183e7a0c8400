/*
 * Holds two no-argument callbacks for CrackDetailFragment in one Function0, chosen by index. Index
 * 0 reads the wallpaper from the fragment's args. Any other index reloads the content, then resets
 * the view, and returns Unit.
 */
package app.callback;

import kotlin.jvm.functions.Function0;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackDetailFragment;
import kotlin.Unit;

public final class CrackDetailProvider implements Function0<Object> {
    /**
     * Fixed at construction and checked on every invoke to pick the branch.
     */
    public final int index;
    public final CrackDetailFragment fragment;

    public CrackDetailProvider(CrackDetailFragment crackDetailFragment, int index) {
        this.index = index;
        this.fragment = crackDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        CrackDetailFragment crackDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return crackDetailFragment.getArgs().getWallpaper();
            default:
                crackDetailFragment.reloadContent();
                crackDetailFragment.resetView();
                return Unit.INSTANCE;
        }
    }
}
