/*
 * Counts down in one-second ticks and acts by mode. In mode 0 each tick shows the whole seconds
 * left on the native ad and hides its close button, and finishing starts the fragment's close
 * timer. Mode 1 only calls setupAdViews at finish, and mode 2 only runs its callback at finish.
 * Both kinds of target share one Object field, so mode and target must match or a cast fails.
 */
package app.ads;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.bomb.gun.sound.simulator.prank.R;

import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FullscreenNativeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Modes 0 and 1 target a FullscreenNativeFragment, mode 2 a Function0 run on finish; ticks
 * arrive every second.
 */
public final class AdCountDownTimer extends CountDownTimer {

    /**
     * Chosen at construction and checked on every tick and at finish.
     */
    public final int mode;

    /**
     * Cast on each use according to mode. A mismatched pair throws ClassCastException on the first
     * tick in mode 0, or at finish.
     */
    public final Object target;

    /**
     * Mode 2 ignores ticks, so running the finish action is its only visible effect.
     */
    public AdCountDownTimer(long millisInFuture, Function0<Unit> finishAction) {
        super(millisInFuture, 1000L);
        this.mode = 2;
        this.target = finishAction;
    }

    @Override
    public final void onFinish() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0: {
                FullscreenNativeFragment fragment = (FullscreenNativeFragment) obj;
                // A detached fragment gets no call.
                if (fragment.isDetached()) {
                    return;
                }
                fragment.startCloseTimer();
                return;
            }
            case 1: {
                FullscreenNativeFragment fragment = (FullscreenNativeFragment) obj;
                if (fragment.isDetached()) {
                    return;
                }
                fragment.setupAdViews();
                return;
            }
            // Any other mode invokes the target as a Function0.
            default: {
                ((Function0<?>) obj).invoke();
                return;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Object obj = this.target;
        switch (mode) {
            case 0: {
                FullscreenNativeFragment fragment = (FullscreenNativeFragment) obj;
                if (fragment.isDetached()) {
                    return;
                }
                FullscreenNativeBinding binding = fragment.getBinding();
                if (binding != null) {
                    View containerView = binding.nativeAd;
                    if (containerView != null) {
                        TextView tvCountDown = containerView.findViewById(R.id.tvCountDown);
                        if (tvCountDown != null) {
                            tvCountDown.setVisibility(View.VISIBLE);
                            // Integer division rounds down: 4500 ms left shows "4" and 999 ms
                            // shows "0".
                            tvCountDown.setText(String.valueOf(millisUntilFinished / 1000));
                        }
                    }
                }
                // The binding is fetched again, so the close button is hidden even when the
                // countdown text view is missing.
                FullscreenNativeBinding binding2 = fragment.getBinding();
                if (binding2 != null) {
                    View containerView = binding2.nativeAd;
                    if (containerView != null) {
                        View imageCloseView = containerView.findViewById(R.id.imageClose);
                        if (imageCloseView != null) {
                            // The close button is hidden but keeps its layout space.
                            imageCloseView.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Modes 1 and 2 do nothing on a tick.
            default:
                return;
        }
    }

    /**
     * A mode other than 0 or 1 makes onFinish cast the fragment to Function0.
     */
    public AdCountDownTimer(FullscreenNativeFragment fragment, long millisInFuture, int mode) {
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.target = fragment;
    }
}
