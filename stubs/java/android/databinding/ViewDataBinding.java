// Stand-in for the data-binding runtime's ViewDataBinding (not served): a binding over its root view.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    protected final View mRoot;

    /**
     * Unlike the data-binding runtime's ViewDataBinding, which keeps bindingComponent, this stub
     * drops it.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mRoot = root;
    }
}
