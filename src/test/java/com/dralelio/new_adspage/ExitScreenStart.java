/*
 * Reuses AdExitActivityTest's launch and icon wait, and asserts nothing beyond what those helpers
 * check.
 */
package com.dralelio.new_adspage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import adservice.AdService;

/** The app's start: the ad-service stand-in on a free port, then the launcher entry; prints the screen, saves a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitScreenStart {
    @Test
    public void start() throws Exception {
        // A fresh service, since AdExitActivityTest's @BeforeClass doesn't run for this class; the
        // property is set before launch.
        System.setProperty("adservice.url", new AdService(AdService.DEFAULT_DATA, 0).baseUrl());
        AdExitActivity activity = AdExitActivityTest.launch();
        for (String name : AdExitActivityTest.shownAds(activity.findViewById(R.id.ad_inter_recycle_view))) {
            System.out.println("ad: " + name);
        }
        System.out.println("buttons: " + ((Button) activity.findViewById(R.id.btn_yes_exit)).getText()
                + " / " + ((Button) activity.findViewById(R.id.btn_no_exit)).getText());

        View screen = activity.getWindow().getDecorView();
        // setup() has already laid the decor view out, so its size is nonzero; a zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels need the NATIVE graphics mode set on the class; the legacy mode doesn't
        // render.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target/ must exist or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/exit-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
