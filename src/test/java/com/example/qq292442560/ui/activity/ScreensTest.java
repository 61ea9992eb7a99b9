/*
 * Runs three screens or routines on their own under Robolectric: the help activity's paged manual,
 * the overdue activity, and MainActivity's static printDecimals reading standard input. Each test
 * builds its activity fresh with setup() and checks the outcome through Robolectric shadows, such
 * as the drawable resource behind a view or the next started intent, or through captured standard
 * output. The printDecimals test swaps System.in and System.out and puts them back in a finally
 * block, so later tests in the same JVM see the real streams.
 */
package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.example.qq292442560.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void tappingTheManualCyclesThroughItsEightPages() {
        help screen = Robolectric.buildActivity(help.class).setup().get();
        View page = screen.findViewById(R.id.imageView5);
        // Before any click the first page shows; getCreatedFromResId reports which drawable
        // resource the background was built from.
        assertEquals(R.drawable.shuomingshu1, shadowOf(page.getBackground()).getCreatedFromResId());
        // Nine clicks: after page eight the next click shows page one again, then page two, so
        // paging wraps round instead of stopping at the end.
        int[] pages = {R.drawable.shuomingshu2, R.drawable.shuomingshu3, R.drawable.shuomingshu4, R.drawable.shuomingshu5,
                R.drawable.shuomingshu6, R.drawable.shuomingshu7, R.drawable.shuomingshu8, R.drawable.shuomingshu1,
                R.drawable.shuomingshu2};
        for (int expected : pages) {
            page.performClick();
            assertEquals(expected, shadowOf(page.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void theExpiryScreenOpensTheLinkAndCannotBeLeft() {
        overdue screen = Robolectric.buildActivity(overdue.class).setup().get();
        screen.findViewById(R.id.imageView).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://shortlink.example/00000000", link.getDataString());
        // A true return means the screen consumes Back and Menu; isFinishing staying false
        // confirms Back did not close it.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void printDecimalsReadsNumbersUntilATokenIsNotOne() {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // Tokens decode with 0x and # as hex and a leading 0 as octal: 255, 0xFF to 255, #1f
            // to 31, 010 to 8, -7, then zz throws, so the trailing 9 is never read.
            System.setIn(new ByteArrayInputStream("255 0xFF #1f 010 -7\nzz 9".getBytes()));
            // Autoflush pushes each printed line into the buffer at once.
            System.setOut(new PrintStream(printed, true));
            try {
                MainActivity.printDecimals(new String[0]);
                throw new AssertionError("a token that is no number was accepted");
            } catch (NumberFormatException expected) {
            }
            // One token and then end of input: the routine must return without an exception.
            System.setIn(new ByteArrayInputStream("12".getBytes()));
            MainActivity.printDecimals(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Carriage returns are stripped so the check holds whatever line separator the platform
        // prints.
        assertEquals("255\n255\n31\n8\n-7\n12\n", printed.toString().replace("\r", ""));
    }
}
