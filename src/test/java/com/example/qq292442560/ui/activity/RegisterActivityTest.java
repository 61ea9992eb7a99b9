/*
 * Tests RegisterActivity: its list of registered modules kept through RegisterDao, and its add
 * path through ScanActivity or a manual-entry dialog. Rows are inserted with insert() before the
 * activity is built. Scan results are handed back with receiveResult against the scan intent the
 * activity started. Neither the scanned code nor the typed activation code used here ends in a
 * stored module.
 */
package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.R;
import com.example.qq292442560.dao.RegisterDao;
import com.example.qq292442560.utils.SPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Taken per instance; JUnit makes a new test object for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores a module valid until 2099-12-31 directly through RegisterDao, without going through
     * the activity.
     */
    private void insert(String mac, String name) {
        RegisterEntity entity = new RegisterEntity();
        entity.setMac(mac);
        entity.setTime("2099-12-31");
        entity.setName(name);
        new RegisterDao(app).insert(entity);
    }

    @Test
    public void theRegisterListsModulesAndDeletesARow() {
        insert("00:11:22:33:44:55", "大门");
        insert("66:77:88:99:AA:BB", "车库");
        new SPreUtils(app).setBoolean("自动连接标记", true);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_list);
        // populateItems lays out the adapter's rows so that getChildAt can reach their views.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        // The rows keep insertion order, so the second module inserted is at index 1.
        assertEquals("车库", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("66:77:88:99:AA:BB", ((TextView) list.getChildAt(1).findViewById(R.id.tv_mac)).getText().toString());

        // Deleting a row removes it from both the list and the database, and turns auto-connect
        // off.
        list.getChildAt(0).findViewById(R.id.ib_del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new RegisterDao(app).queryAll().size());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(false, new SPreUtils(app).getBoolean("自动连接标记", true));
    }

    @Test
    public void addingAModuleScansAndAGivenKeyNeverActivates() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.btn_addModule).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner screen is built with the exact intent RegisterActivity sent, to check that
        // it shows the zxing view. It is then paused, stopped and destroyed so it leaves no
        // running activity.
        org.robolectric.android.controller.ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup();
        assertNotNull(scanner.get().findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner));
        scanner.pause().stop().destroy();

        // A scanned code goes through EncUtils.decrypt with the given key literal, which refuses it.
        Intent result = new Intent().putExtra("SCAN_RESULT", "30303A31313A32323A33333A34343A3535233230393930313031");
        // The result is delivered as if ScanActivity had returned, and no module is registered.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        assertTrue(new RegisterDao(app).queryAll().isEmpty());

        // Nothing scanned: manual entry, which needs a code and a name.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("未扫描到激活码，请手动输入", ShadowToast.getTextOfLatestToast());
        Dialog manual = ShadowDialog.getLatestDialog();
        // Manual entry checks the code first and the name second.
        manual.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入激活码！", ShadowToast.getTextOfLatestToast());
        ((EditText) manual.findViewById(R.id.et_activeCode)).setText("30303A31");
        manual.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入设备名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) manual.findViewById(R.id.et_name)).setText("大门");
        // With both fields filled, the code is saved under 激活码, but no module is added and the
        // dialog stays open.
        manual.findViewById(R.id.btn_register).performClick();
        assertEquals("30303A31", new SPreUtils(app).getString("激活码", ""));
        assertTrue(new RegisterDao(app).queryAll().isEmpty());
        assertTrue(manual.isShowing());
    }
}
