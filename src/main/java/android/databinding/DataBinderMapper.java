/*
 * Maps layout resource ids and view tags to binding objects for three layouts. getDataBinder
 * switches on the layout id. The two slide layouts have a default and a landscape variant, so the
 * root view's tag, which names the resource folder the view came from, picks the concrete class.
 * getLayoutId does the reverse lookup from a tag, and convertBrIdToString turns a small numeric id
 * into a key name.
 */
package android.databinding;

import android.view.View;

import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import silverstone.myphotomusic.player.R;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 17;

    public DataBinderMapper() {
    }

    /**
     * Returns null for any layout id not handled here, so a caller can tell that the layout has no
     * binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {

            case R.layout.mi_activity_intro: {
                return MiActivityIntroBinding.bind(view, bindingComponent);
            }
            case R.layout.mi_fragment_simple_slide: {
                // The tag decides between the default and landscape binding, and an untagged root
                // throws instead of falling back to either one.
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
                    return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
                }
                if ("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
                    return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
            }
            case R.layout.mi_fragment_simple_slide_scrollable: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
                    return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
                }
                if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
                    return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * The array form never produces a binding, whatever the layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Both folder variants of a slide layout map to the same id, and null or any unknown tag gives
     * 0. For example, "layout-land/mi_activity_intro_0" returns 0 because that layout only has a
     * default-folder tag.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout-land/mi_fragment_simple_slide_scrollable_0": {
                return R.layout.mi_fragment_simple_slide_scrollable;
            }
            case "layout/mi_fragment_simple_slide_scrollable_0": {
                return R.layout.mi_fragment_simple_slide_scrollable;
            }
            case "layout-land/mi_fragment_simple_slide_0": {
                return R.layout.mi_fragment_simple_slide;
            }
            case "layout/mi_fragment_simple_slide_0": {
                return R.layout.mi_fragment_simple_slide;
            }
            case "layout/mi_activity_intro_0": {
                return R.layout.mi_activity_intro;
            }
        }
        return 0;
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }

    /**
     * Only index 0 is valid and gives "_all"; negative or out-of-range ids return null instead of
     * throwing.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
}
