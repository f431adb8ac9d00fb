// Stand-in for androidx.databinding:viewbinding (not served by the registry here): the interface that
// generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
