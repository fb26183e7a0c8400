// Stand-in for androidx.databinding:viewbinding (Google's Maven only, not served here): the interface the
// hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
