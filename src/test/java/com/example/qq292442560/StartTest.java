/*
 * Launches MainActivity as a phone would and checks the first-run type chooser. launch() first
 * confirms that the launcher intent resolves to MainActivity, then runs it through setup(). A
 * choice in the chooser is stored in preferences, which persist within a test, so a second launch
 * in the same test reads it and skips the chooser. The second test brings the chooser back each
 * round by setting firstOpen.
 */
package com.example.qq292442560;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.example.qq292442560.ui.activity.MainActivity;
import com.example.qq292442560.utils.SPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Starts the manifest's launcher activity as the phone would and checks the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static MainActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        // setup() runs create through visible, so any dialog opened during start-up is already
        // showing.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aFirstStartShowsTheTypeChooserAndALaterStartRestoresTheType() {
        // Registered before launch so that MediaPlayer.create for the click sound finds media.
        FakeModule.registerClickSound();
        MainActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_conSta).getVisibility());
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The chooser cannot be dismissed without a choice.
        chooser.onBackPressed();
        assertTrue(chooser.isShowing());

        chooser.findViewById(R.id.ccxxx).performClick();
        assertFalse(chooser.isShowing());
        SPreUtils prefs = new SPreUtils(activity);
        // ccxxx stores type 4 under jilu, along with a default device password.
        assertEquals(4, prefs.getInt("jilu", 0));
        assertEquals("123456", prefs.getString("设备密码", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.silu).getVisibility());

        // Cleared so the null check below proves the later launch opened no dialog.
        ShadowDialog.reset();
        MainActivity later = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, later.findViewById(R.id.silu).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.imageButton11).getVisibility());
        // erlu belongs to type 2, so type 4 keeps it hidden.
        assertEquals(View.GONE, later.findViewById(R.id.erlu).getVisibility());
    }

    @Test
    public void eachChooserButtonStoresItsTypeAndShowsItsControls() {
        FakeModule.registerClickSound();
        // buttons[n] stores type n + 1 and reveals shown[n]; ccxx, at index 1, stores 2 and shows
        // erlu.
        int[] buttons = {R.id.xxcc, R.id.ccxx, R.id.ccxx1, R.id.ccxxx, R.id.suo3, R.id.shengjiang3};
        int[] shown = {R.id.tb_switch4, R.id.erlu, R.id.cheku, R.id.silu, R.id.qichesuo, R.id.shengjiang};
        for (int n = 0; n < buttons.length; n++) {
            // Reset each round, since making a choice turns the first-run chooser off.
            new SPreUtils(RuntimeEnvironment.getApplication()).setBoolean("firstOpen", true);
            MainActivity activity = launch();
            ShadowDialog.getLatestDialog().findViewById(buttons[n]).performClick();
            assertEquals(n + 1, new SPreUtils(activity).getInt("jilu", 0));
            assertEquals(View.VISIBLE, activity.findViewById(shown[n]).getVisibility());
        }
    }
}
