// Stand-in for androidx viewbinding's ViewBinding (not served here): the interface that
// skydoves colorpickerview's generated bindings implement, giving the inflated layout's root.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
