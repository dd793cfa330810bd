/*
 * Drives AdExitActivity end to end under Robolectric against a local AdService: each test starts
 * the app from its launcher intent, waits for the background fetch and the main looper, then
 * checks the grid, which package the service was asked for, and what clicks start. Shared state,
 * the service's packagesAsked log and AdData's static list, is cleared after every test so no ad
 * or request leaks into the next launch.
 */
package com.dralelio.new_adspage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import adservice.AdService;

@RunWith(RobolectricTestRunner.class)
public class AdExitActivityTest {
    private static AdService adService;

    @BeforeClass
    public static void startAdService() throws Exception {
        adService = new AdService(AdService.DEFAULT_DATA, 0);
        System.setProperty("adservice.url", adService.baseUrl());
    }

    @After
    public void forgetAds() {
        adService.packagesAsked.clear();
        AdsMainActivity.AdData.getArrAdDataExit().clear();
    }

    /** Starts the app as the launcher does, then waits for the ad fetch and its result. */
    static AdExitActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create through resume and makes the activity visible, so whatever it starts
        // in those callbacks is already running or queued.
        AdExitActivity activity = Robolectric.buildActivity(AdExitActivity.class, intent).setup().get();
        FutureTask<Void> fetched = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task finishes only
        // after every AsyncTask queued before it; get gives up with TimeoutException after 20
        // seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched);
        fetched.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The names in the grid once Picasso shows every icon (it hands them over 200 ms apart). */
    static List<String> shownAds(RecyclerView grid) throws Exception {
        List<String> names = new ArrayList<>();
        // Each round sleeps 50 ms of real time for the download threads, then moves the main
        // looper 250 ms, past the 200 ms gap, so another icon can land; 100 rounds cap the wait.
        for (int tries = 0; names.size() < grid.getChildCount(); tries++) {
            assertTrue("icons shown", tries < 100);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Names are collected in child order and stop at the first child still without a
            // drawable, so three names mean children 0 to 2 all show icons.
            for (View item; (item = grid.getChildAt(names.size())) != null
                    && ((ImageView) item.findViewById(R.id.appicon)).getDrawable() != null; ) {
                names.add(((TextView) item.findViewById(R.id.appname)).getText().toString());
            }
        }
        return names;
    }

    private static AdExitActivity launchWithCachedAd() throws Exception {
        AdsMainActivity.AdData ad = new AdsMainActivity.AdData();
        ad.setApp_name("Cached Ad");
        ad.setPackage_name("example.cached");
        // The icon points at the local service so it loads like a fetched one; the ad is in the
        // static list before the activity is created.
        ad.setApp_icon(adService.baseUrl() + "icons/red.png");
        AdsMainActivity.AdData.getArrAdDataExit().add(ad);
        return launch();
    }

    @Test
    public void opensFullScreenAndShowsFetchedAds() throws Exception {
        AdExitActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.ad_inter_recycle_view);

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.findViewById(R.id.img1).getAnimation());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Red Notes", "Green Maps", "Blue Radio"), shownAds(grid));
        assertEquals(Arrays.asList(API.PACKAGE_NAME), adService.packagesAsked);
    }

    @Test
    public void unlistedPackageShowsNoAds() throws Exception {
        String packageName = API.PACKAGE_NAME;
        // A static field, so it is swapped before launch and restored in finally; otherwise later
        // tests would ask for the unlisted package.
        API.PACKAGE_NAME = "example.unlisted";
        try {
            AdExitActivity activity = launch();
            assertEquals(Arrays.asList("example.unlisted"), adService.packagesAsked);
            // The service answers success 0 with no data for a package its file doesn't list, and
            // the test expects no adapter then.
            assertNull(((RecyclerView) activity.findViewById(R.id.ad_inter_recycle_view)).getAdapter());
            assertTrue(activity.findViewById(R.id.btn_no_exit).isShown());
        } finally {
            API.PACKAGE_NAME = packageName;
        }
    }

    @Test
    public void cachedAdIsShownWithoutRequestAndOpensStoreOrElseWebPage() throws Exception {
        AdExitActivity activity = launchWithCachedAd();
        RecyclerView grid = activity.findViewById(R.id.ad_inter_recycle_view);
        assertEquals(Arrays.asList("Cached Ad"), shownAds(grid));
        assertTrue(adService.packagesAsked.isEmpty());

        grid.getChildAt(0).performClick();
        // Robolectric starts intents unchecked by default, so the first click records the market
        // URI even though nothing handles it.
        assertEquals(Uri.parse("market://details?id=example.cached"), shadowOf(activity).getNextStartedActivity().getData());
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=example.cached");
        // Now only the web page resolves, and with checkActivities on, starting the market intent
        // throws ActivityNotFoundException, so the second click must fall back to the web URL.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.getChildAt(0).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void yesGoesHomeAndExits() throws Exception {
        AdExitActivity activity = launchWithCachedAd();
        SecurityManager securityManager = System.getSecurityManager();
        // Turns System.exit into a SecurityException naming the exitVM permission, so the test JVM
        // survives; every other permission check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        try {
            assertEquals("exitVM.0", assertThrows(SecurityException.class, activity.findViewById(R.id.btn_yes_exit)::performClick).getMessage());
        } finally {
            System.setSecurityManager(securityManager);
        }
        // The click handler stopped at the exit call, so the home intent and the finish recorded
        // here happened before it.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME) && activity.isFinishing());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void backStaysAndNoRelaunchesApp() throws Exception {
        AdExitActivity activity = launchWithCachedAd();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // No finishes this activity and starts AdExitActivity again with CLEAR_TOP, the same entry
        // launch() reached through the launcher intent.
        activity.findViewById(R.id.btn_no_exit).performClick();
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing() && (relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(AdExitActivity.class.getName(), relaunch.getComponent().getClassName());
    }
}
