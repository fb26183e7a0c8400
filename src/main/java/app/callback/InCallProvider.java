/*
 * Function0 that wraps three InCallFragment actions, picked by a fixed index. Each action runs, or
 * each value is read, at the moment invoke is called.
 */
package app.callback;

import android.content.Context;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment;

import androidx.camera.lifecycle.ProcessCameraProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index 0 ends the call and 1 returns the call model. Any other index gives the camera provider's
 * future.
 */
public final class InCallProvider implements Function0 {
    public final int index;
    public final InCallFragment fragment;

    public InCallProvider(InCallFragment inCallFragment, int index) {
        this.index = index;
        this.fragment = inCallFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Returns Unit after ending the call, so every branch gives an Object result.
                this.fragment.endCall();
                return Unit.INSTANCE;
            case 1:
                return this.fragment.getArgs().getCallModel();
            default:
                InCallFragment inCallFragment = this.fragment;
                // The future is returned without waiting, so the caller gets the
                // ProcessCameraProvider only once that future completes.
                return ProcessCameraProvider.getInstance(inCallFragment.requireContext());
        }
    }
}
