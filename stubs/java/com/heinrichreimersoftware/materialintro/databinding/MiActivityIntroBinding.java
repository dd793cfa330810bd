// Stand-in for data binding's binding of a material-intro layout.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class MiActivityIntroBinding extends ViewDataBinding {
    MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Generated code rejects wrong view tags; this stub doesn't.
     */
    public static MiActivityIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MiActivityIntroBinding(bindingComponent, view);
    }
}
