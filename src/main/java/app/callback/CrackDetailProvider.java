package app.callback;

import functions.NoArgAction;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackDetailFragment;
import lang.Unit;

/**
 * Index 0 returns the wallpaper argument. Any other index reloads the content, then resets the
 * view, and returns Unit.
 */
public final class CrackDetailProvider implements NoArgAction {
    public final int index;
    public final CrackDetailFragment fragment;

    public CrackDetailProvider(CrackDetailFragment crackDetailFragment, int i) {
        this.index = i;
        this.fragment = crackDetailFragment;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.index;
        CrackDetailFragment crackDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return ((CrackDetailFragmentArgs) crackDetailFragment.viewModel.getValue()).wallpaper;
            default:
                int i2 = CrackDetailFragment.defaultId;
                crackDetailFragment.reloadContent();
                crackDetailFragment.resetView();
                return Unit.INSTANCE;
        }
    }
}
