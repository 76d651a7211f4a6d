/*
 * Drives MainActivity under Robolectric through three helpers: launch() starts it from the
 * package's launch intent, tap() clicks a view and returns the activity start that click caused,
 * and assertOpensBook() checks that intent against ReadBook and its "Read" extra. TOPICS and BOOKS
 * are parallel arrays, so the button at index i must open the book at the same index. ReadBookTest
 * reuses launch, tap and TOPICS. An interstitial becomes ready only LOAD_MILLIS after loading
 * starts on the main looper, so until a test advances the looper's clock, no ad is ready and taps
 * open books directly.
 */
package com.dalrenor.islamimcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final int[] TOPICS = {R.id.btnIslam, R.id.btnMuhammad, R.id.btnBattles, R.id.btnSalaat, R.id.btnZakat,
            R.id.btnSaum, R.id.btnHajj, R.id.btnProphets, R.id.btnQuran, R.id.btnUmmul, R.id.btnCompanions};
    static final String[] BOOKS = {"islam.pdf", "muhammad.pdf", "battles.pdf", "salaat.pdf", "zakaat.pdf",
            "saum.pdf", "hajj.pdf", "prophets.pdf", "quran.pdf", "ummul.pdf", "companion.pdf"};

    /** Starts the manifest's launcher activity, as the device's launcher does. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Guards that the manifest's launcher entry is MainActivity; with no launcher entry the
        // intent is null and this line fails with a NullPointerException instead.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the banner load
        // and the first interstitial load have both run.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static Intent tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns and consumes the next recorded start, or null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpensBook(Intent intent, String book) {
        assertEquals(ReadBook.class.getName(), intent.getComponent().getClassName());
        assertEquals(book, intent.getStringExtra("Read"));
    }

    @Test
    public void startShowsTheBanner() {
        MainActivity activity = launch().get();
        // AdView.loadAd sets this text, so a match proves MainActivity requested the banner during
        // setup.
        assertEquals("Test ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void eachTopicOpensItsBookWhileNoAdIsReady() {
        MainActivity activity = launch().get();
        for (int i = 0; i < TOPICS.length; i++) {
            assertOpensBook(tap(activity, TOPICS[i]), BOOKS[i]);
        }
    }

    @Test
    public void aLoadedInterstitialIsShownBeforeTheBookAndReloads() {
        MainActivity activity = launch().get();
        // The second round needs the fresh interstitial that the first tap started loading.
        for (int i : new int[] {8, 6}) { // Quran, then Hajj
            // Advancing the clock by LOAD_MILLIS runs the delayed runnable that marks the
            // interstitial as loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_MILLIS));
            // Null because the click showed the ready ad rather than starting the reader.
            assertNull(tap(activity, TOPICS[i]));
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            ad.dismiss();
            // Dismissal is delivered through the main looper, so the looper must run before
            // onAdClosed fires and the book is started.
            shadowOf(Looper.getMainLooper()).idle();
            assertOpensBook(shadowOf(activity).getNextStartedActivity(), BOOKS[i]);
        }
    }

    @Test
    public void moreAppsAndRateUsOpenTheStore() {
        MainActivity activity = launch().get();
        Intent more = tap(activity, R.id.btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
        Intent rate = tap(activity, R.id.btn_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the suffix is checked, which ties the link to this package without fixing the rest
        // of the address.
        assertTrue(rate.getDataString().endsWith("?id=com.dalrenor.islamimcqs"));
    }

    @Test
    public void optionsMenuIsInflated() {
        MainActivity activity = launch().get();
        // The window asks for its options panel this way.
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new PopupMenu(activity, null).getMenu()));
    }

    @Test
    public void bannerFollowsTheLifecycle() {
        // There are no assertions, so the test passes as long as no pause, resume, stop or destroy
        // call on the banner throws.
        launch().pause().resume().pause().stop().destroy();
    }
}
