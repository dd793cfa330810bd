// Stand-in for data binding's binding of a material-intro layout.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class MiFragmentSimpleSlideScrollableBindingLandImpl extends ViewDataBinding {
    /**
     * Unlike generated Impls, maps no child views.
     */
    public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
