package app.callback;

import android.content.Context;

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment;

import startup.InitTask;
import functions.NoArgAction;
import utils.ResultUtils;
import initializer.InitCallback;
import initializer.SdkInitializer;
import lang.Unit;
import tasks.PaidEventHandler;
import futures.InitFuture;

/**
 * Index 0 ends the call and 1 returns the call model. Any other index starts SDK initialisation or
 * reuses the one already started.
 */
public final class InCallProvider implements NoArgAction {
    public final int index;
    public final InCallFragment fragment;

    public InCallProvider(InCallFragment inCallFragment, int i) {
        this.index = i;
        this.fragment = inCallFragment;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int i = InCallFragment.DEFAULT_INDEX;
                this.fragment.endCall();
                return Unit.INSTANCE;
            case 1:
                return ((InCallFragmentArgs) this.fragment.callViewModel.getValue()).callModel;
            default:
                InCallFragment inCallFragment = this.fragment;
                int i2 = InCallFragment.DEFAULT_INDEX;
                Context context = inCallFragment.requireContext();
                SdkInitializer sdk = SdkInitializer.INSTANCE;
                context.getClass();
                SdkInitializer sdk2 = SdkInitializer.INSTANCE;
                InitFuture futurePaidEventHandler;
                // Under the lock, the first caller creates the shared init future and later
                // callers reuse it. Initialisation is therefore started once.
                synchronized (sdk2.lock) {
                    futurePaidEventHandler = sdk2.initFuture;
                    if (futurePaidEventHandler == null) {
                        InitTask sdk3 = new InitTask(context);
                        futurePaidEventHandler = ResultUtils.asFuture(new PaidEventHandler(5, sdk2, sdk3));
                        sdk2.initFuture = futurePaidEventHandler;
                    }
                }
                // The callback uses a direct executor, so it runs on whichever thread completes
                // the future.
                return com.facebook.appevents.m_2.z(futurePaidEventHandler, new InitCallback(context), ResultUtils.directExecutor());
        }
    }
}
