/*
 * Function0 for LanguagesFragmentInApp chosen by index. Index 0 reports, from the fragment's args,
 * whether the screen came from the splash. Any other index builds a new LanguageAdapter.
 */
package app.callback;

import app.adapter.LanguageAdapter;
import kotlin.jvm.functions.Function0;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragmentInApp;

public final class LanguagesProvider implements Function0<Object> {
    public final int index;
    public final LanguagesFragmentInApp fragment;

    public LanguagesProvider(LanguagesFragmentInApp languagesFragmentInApp, int index) {
        this.index = index;
        this.fragment = languagesFragmentInApp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        LanguagesFragmentInApp languagesFragmentInApp = this.fragment;
        switch (i) {
            case 0:
                return languagesFragmentInApp.getArgs().isFromSplash();
            default:
                // Each invoke builds a fresh adapter with a fresh click callback bound to this
                // fragment.
                return new LanguageAdapter(new ClickCallbackAdapter(languagesFragmentInApp, 9));
        }
    }
}
