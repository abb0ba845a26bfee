package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding interface that data binding's ViewDataBinding implements; no
 * served artifact holds it. Only the one method that ViewDataBinding provides.
 */
public interface ViewBinding {
    View getRoot();
}
