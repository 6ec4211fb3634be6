package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding:viewbinding (not served): the interface every binding implements.
 */
public interface ViewBinding {
    View getRoot();
}
