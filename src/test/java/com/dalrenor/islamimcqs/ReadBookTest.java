/*
 * Exercises ReadBook through the intents MainActivity really sends: open() taps a topic on a fresh
 * home screen and builds the reader from the intent that tap returns. shown() gives the bitmap now
 * in imgPage. page() reads the index SharedPref holds, which showPage writes on every render, so
 * it tracks the page on screen. The tests expect each bundled book to have exactly two pages.
 */
package com.dalrenor.islamimcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {

    /** Taps a topic on a freshly launched home screen and starts the reader it asks for. */
    private static ActivityController<ReadBook> open(int topic) {
        Intent intent = MainActivityTest.tap(MainActivityTest.launch().get(), topic);
        return Robolectric.buildActivity(ReadBook.class, intent).setup();
    }

    private static Bitmap shown(ReadBook reader) {
        return ((BitmapDrawable) ((ImageView) reader.findViewById(R.id.imgPage)).getDrawable()).getBitmap();
    }

    private static int page() {
        return SharedPref.getPrefValue(RuntimeEnvironment.getApplication());
    }

    private static void tap(ReadBook reader, int id) {
        reader.findViewById(id).performClick();
    }

    @Test
    public void everyTopicOpensARenderedTwoPageBook() {
        for (int topic : MainActivityTest.TOPICS) {
            // The saved page carries over from the previous topic's reader, so without this reset
            // the book would open at page 1.
            SharedPref.savePrefValue(RuntimeEnvironment.getApplication(), 0);
            ReadBook reader = open(topic).get();
            Bitmap first = shown(reader);
            int[] pixels = new int[first.getWidth() * first.getHeight()];
            first.getPixels(pixels, 0, first.getWidth(), 0, 0, first.getWidth(), first.getHeight());
            // Both conditions are needed: the first shows the page's content was drawn, and the
            // second shows the white background painted before rendering is still visible.
            assertTrue(Arrays.stream(pixels).anyMatch(p -> p != Color.WHITE));
            assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.WHITE));
            tap(reader, R.id.btnNext);
            assertEquals(1, page());
            assertFalse(first.sameAs(shown(reader)));
            tap(reader, R.id.btnNext);
            // Next on the last page is ignored, so the index stays at 1.
            assertEquals(1, page());
        }
    }

    @Test
    public void pagesTurnWithinTheBook() {
        ReadBook reader = open(R.id.btnHajj).get();
        // Previous on page 0 is ignored and leaves the index at 0.
        tap(reader, R.id.btnPrevious);
        assertEquals(0, page());
        tap(reader, R.id.btnNext);
        Bitmap second = shown(reader);
        tap(reader, R.id.btnNext);
        assertEquals(1, page());
        // Because the second Next does nothing, the image on screen is unchanged.
        assertTrue(second.sameAs(shown(reader)));
        tap(reader, R.id.btnPrevious);
        assertEquals(0, page());
        assertFalse(second.sameAs(shown(reader)));
    }

    @Test
    public void aBookOpensAgainAtTheLastPageShown() {
        ActivityController<ReadBook> reader = open(R.id.btnSalaat);
        tap(reader.get(), R.id.btnNext);
        Bitmap second = shown(reader.get());
        // Destroying the reader closes its renderer; the saved index 1 is what the next reader
        // starts from.
        reader.pause().stop().destroy();
        assertTrue(second.sameAs(shown(open(R.id.btnSalaat).get())));

        // Page 7 is beyond this two-page book: Math.min(7, 2 - 1) gives 1, and showPage saves that
        // 1 back, as the next assertion checks.
        SharedPref.savePrefValue(RuntimeEnvironment.getApplication(), 7);
        assertTrue(second.sameAs(shown(open(R.id.btnSalaat).get())));
        assertEquals(1, page());
    }

    @Test
    public void aBookThatCannotBeOpenedShowsAMessageAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBook.class).putExtra("Read", "missing.pdf");
        ReadBook reader = Robolectric.buildActivity(ReadBook.class, intent).setup().get();
        // Opening a missing asset throws an IOException, which onCreate turns into this toast
        // followed by finish().
        assertEquals("This book can't be opened", ShadowToast.getTextOfLatestToast());
        assertTrue(reader.isFinishing());
    }
}
