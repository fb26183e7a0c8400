/*
 * Routes a view click to the owning AdControls by action code. Code 0 sends click type 1 to the
 * event listener only while the view is enabled, code 1 fires the result callback, and any other
 * code asks the listener to close. A missing listener or callback makes the click do nothing.
 */
package ads;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    public final int actionType;
    public final AdControls host;

    public ClickCallback(AdControls host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                if (view.isEnabled()) {
                    AdEventListener listener = host.eventListener;
                    if (listener != null) {
                        ((AdListener) listener).handleClick(1);
                    }
                }
                break;
            case 1:
                ResultCallback callback = host.resultCallback;
                if (callback != null) {
                    callback.onResult();
                }
                break;
            default:
                AdEventListener listener = host.eventListener;
                if (listener != null) {
                    ((AdListener) listener).handleClose();
                }
                break;
        }
    }
}
