// Stand-in for androidx.viewbinding's ViewBinding: the interface every generated *Binding class
// implements, giving the root view of its layout.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
