/*
 * Checks the data-binding mapper under Robolectric with real inflated layouts: each material-intro
 * layout, inflated in portrait or landscape, must round-trip from its root tag to a layout id and
 * then to that orientation's binding class wrapping the same root.
 */
package android.databinding;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.heinrichreimersoftware.materialintro.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import silverstone.myphotomusic.player.R;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private static final DataBinderMapper mapper = new DataBinderMapper();

    /** The data-binding runtime's part (not served): the layout id of an inflated root's tag, then its binding. */
    static void bind(int layoutId, String orientation, Class<?> bindingClass) {
        // Qualifiers go first so that inflation picks the port or land variant, whose tag is what
        // the mapper reads.
        RuntimeEnvironment.setQualifiers(orientation);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null);
        // The id comes from the tag, not from layoutId, so a tag that maps to the wrong layout
        // shows up as a wrong binding class.
        ViewDataBinding binding = mapper.getDataBinder(null, root, mapper.getLayoutId((String) root.getTag()));
        assertSame(root, binding.mRoot);
        assertEquals(bindingClass, binding.getClass());
        System.out.println(orientation + ": " + root.getTag() + " -> " + bindingClass.getSimpleName());
    }

    @Test
    public void portraitAndLandscapeRootsGetTheirBindings() {
        bind(R.layout.mi_activity_intro, "land", MiActivityIntroBinding.class);
        bind(R.layout.mi_fragment_simple_slide, "port", MiFragmentSimpleSlideBindingImpl.class);
        bind(R.layout.mi_fragment_simple_slide, "land", MiFragmentSimpleSlideBindingLandImpl.class);
        bind(R.layout.mi_fragment_simple_slide_scrollable, "port", MiFragmentSimpleSlideScrollableBindingImpl.class);
        bind(R.layout.mi_fragment_simple_slide_scrollable, "land", MiFragmentSimpleSlideScrollableBindingLandImpl.class);
    }

    @Test
    public void badTagsThrowAndUnknownsGiveNothing() {
        View root = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.mi_fragment_simple_slide)).getMessage());
        root.setTag("layout/mi_activity_intro_0");
        // The tag names mi_activity_intro while the id asks for the scrollable slide; that
        // mismatch must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.mi_fragment_simple_slide_scrollable));
        assertNull(mapper.getDataBinder(null, root, R.layout.ad_exit_activity));

        // One sum covers two lookups expected to give 0: a null tag and the tag of
        // ad_exit_activity, which has no binding.
        assertEquals(0, mapper.getLayoutId(null) + mapper.getLayoutId("layout/ad_exit_activity_0"));
        // BR id 0 is data binding's _all; id 1 gives null, so the mapper knows no other BR name.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
    }
}
