/*
 * Runs MainActivity under Robolectric with FakeModule as the relay module. Tests open the screen
 * for a device type and parameter string through MainTestBase's start or connected. They then feed
 * it scan results, notifications, clicks, long presses and touches, and check preferences, status
 * texts, dialogs, toasts, started services and the hex frames written to ffe2. Scans are simulated
 * by passing a built advertising record to the adapter's single LE scan callback, and the main
 * looper is idled after each so that posted UI work has run.
 */
package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.example.qq292442560.FakeModule;
import com.example.qq292442560.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainTestBase {

    /**
     * Builds a 31-byte record of a flags structure (length 2, type 01, value 06) and one
     * complete-name structure; for OTHER0001 the length byte is 10, the name fills bytes 5 to 13,
     * and the zero at 14 ends BleUtil's walk.
     */
    private static byte[] advertising(String name) {
        byte[] record = new byte[31];
        byte[] bytes = name.getBytes();
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (bytes.length + 1);
        record[4] = 0x09;
        System.arraycopy(bytes, 0, record, 5, bytes.length);
        return record;
    }

    private BluetoothDevice advertise(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // Reports the device at RSSI -60 through whatever callback the activity's scan registered,
        // then idles the main looper.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -60, advertising(name));
        FakeModule.idle();
        return device;
    }

    private void enableBle() {
        // Tests that open the search dialog set this feature first.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void searchListsDevicesAndATappedRowIsStoredAndConnected() {
        enableBle();
        MainActivity activity = start(2, 2, "4300002200000");
        // The home button opens the search dialog and starts the scan.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Dialog list = ShadowDialog.getLatestDialog();
        advertise(FakeModule.ADDRESS, "OTHER0001");
        advertise(FakeModule.ADDRESS, "OTHER0001");
        ListView lv = list.findViewById(R.id.lv_list);
        // The same device advertising twice is listed once.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("点击名称连接...", text(activity, R.id.tv_conSta));

        shadowOf(lv).performItemClick(0);
        assertEquals("OTHER0001", prefs.getString("devName", ""));
        assertEquals(FakeModule.ADDRESS, prefs.getString("devAddress", ""));
        // canshu holds the key under which this device's parameter string is stored: the address
        // followed by 1.
        assertEquals(FakeModule.ADDRESS + "1", prefs.getString("canshu", ""));
        assertStartedService(activity);
        assertFalse(list.isShowing());
    }

    @Test
    public void anAdvertisedNameEqualToTheStoredOneConnectsByItself() {
        enableBle();
        MainActivity activity = start(2, 2, "4300002200000");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // A static switch that lets a scan result with the stored name connect without a tap.
        MainActivity.autoConnectScan = 1;
        advertise("11:22:33:44:55:66", "FOREVER0001");
        // FOREVER0001 at another address starts nothing; only FOREVER0007 at the module's address
        // connects and is stored.
        assertNull(shadowOf(activity).getNextStartedService());
        advertise(FakeModule.ADDRESS, "FOREVER0007");
        assertEquals(FakeModule.ADDRESS, prefs.getString("devAddress", ""));
        assertStartedService(activity);
    }

    @Test
    public void theSearchDialogButtonOpensTheRegister() {
        enableBle();
        MainActivity activity = start(2, 2, "4300002200000");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_search).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aModuleRegisteredUntilAPastDateIsNotConnected() {
        // The module is registered until a past date, so with auto-connect on, the activity shows
        // the expiry status, starts no service, vibrates for 1000 ms and clears the auto-connect
        // flag.
        register("2020-01-01");
        prefs.setBoolean("自动连接标记", true);
        MainActivity activity = start(2, 2, "4300002200000");
        assertEquals("设备已过期", text(activity, R.id.tv_conSta));
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertFalse(prefs.getBoolean("自动连接标记", true));
    }

    @Test
    public void deviceMessagesDriveTheStatusAndTheToggles() {
        MainActivity activity = connected(2, 2, "4300002200000");
        // On connecting, the activity has written E8A9 to the module.
        assertTrue(module.written.contains("E8A9"));

        // Answering A90102 makes the activity write E8A102, E8A203E6 and the state query E7F6.
        module.send("A90102");
        assertTrue(module.written.containsAll(java.util.Arrays.asList("E8A102", "E8A203E6", "E7F6")));
        // The byte after E8 is the temperature: 0x19 is 25, shown as 25℃ followed by three spaces.
        module.send("E819");
        assertEquals("25℃   ", text(activity, R.id.tv_conSta1));
        // F6 reports the two outputs: 01 checks tbSwitch and 00 leaves tbSwitch2 unchecked; F60001
        // below reverses them.
        module.send("F60100");
        assertEquals("连接成功", text(activity, R.id.tv_conSta));
        assertTrue(MainActivity.tbSwitch.isChecked());
        assertFalse(MainActivity.tbSwitch2.isChecked());
        assertTrue(MainActivity.tbSwitch.isEnabled());
        module.written.clear();
        activity.findViewById(R.id.tb_switch).performClick();
        // Tapping a checked switch writes E7F100 and then E7F6 to read the states back; an
        // unchecked one writes E7F101.
        assertEquals(java.util.Arrays.asList("E7F100", "E7F6"), module.written.subList(0, 2));
        module.send("F60001");
        assertFalse(MainActivity.tbSwitch.isChecked());
        assertTrue(MainActivity.tbSwitch2.isChecked());
        module.written.clear();
        activity.findViewById(R.id.tb_switch).performClick();
        assertEquals(java.util.Arrays.asList("E7F101", "E7F6"), module.written.subList(0, 2));
    }

    @Test
    public void theHandshakeRefusesAnUnregisteredModuleUnlessItAnswersA903E6() {
        prefs.setBoolean("自动连接标记", true);
        MainActivity activity = start(2, 2, "4300002200000");
        module.startService();
        module.accept();
        // The A903E6 answer is met with an E551 password frame.
        module.send("A903E6");
        assertEquals("E551313233343536313233343536", module.last());
        // The later A90102 reply marks the module as not the user's product, giving a toast and a
        // failed status.
        module.send("A90102");
        assertEquals("不是我的产品！", ShadowToast.getTextOfLatestToast());
        assertEquals("连接失败", text(activity, R.id.tv_conSta));
    }

    @Test
    public void renameAndPasswordResults(){
        MainActivity activity = connected(2, 2, "4300002200000");
        // Redirects the activity's log files into the app's files directory.
        activity.filePath = new java.io.File(app.getFilesDir(), "MAC").getPath() + "/";
        module.send("6101");
        assertEquals("蓝牙名称更新完成！", ShadowToast.getTextOfLatestToast());
        // A 6101 success also appends a line with 0007, FOREVER0007 and the address to the log
        // file.
        assertTrue(read(activity.filePath + activity.fileName).contains("0007 : FOREVER0007 " + FakeModule.ADDRESS));
        module.send("6100");
        assertEquals("蓝牙名更新失败！", ShadowToast.getTextOfLatestToast());

        prefs.setString("蓝牙密码修改标记", "1");
        module.send("5100");
        assertEquals("密码修改失败了！", ShadowToast.getTextOfLatestToast());
        prefs.setString("蓝牙密码修改标记", "1");
        prefs.setString("新密码", "654321");
        // On 5101 the password stored under 新密码 lands in a file named after the address,
        // askPassword becomes 1 and the flag returns to 0.
        module.send("5101");
        assertTrue(read(activity.filePath + FakeModule.ADDRESS + ".txt").contains("密码修改后为：654321"));
        assertEquals(1, MainActivity.askPassword);
        assertEquals("0", prefs.getString("蓝牙密码修改标记", ""));
    }

    private static String read(String path) {
        try {
            // Reads the whole file as UTF-8; an IOException fails the test.
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aMissingAdapterShowsTheBluetoothErrorStatus() {
        MainActivity activity = start(2, 2, "4300002200000");
        // Support is switched off after the activity is up but before the service is created, and
        // the service's error then shows as 蓝牙初始化出错.
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        module.startService();
        assertEquals("蓝牙初始化出错", text(activity, R.id.tv_conSta));
    }

    @Test
    public void holdAndPulseButtonsSendTheirCommandsAndSwapTheirImages() {
        MainActivity activity = connected(2, 3, "4300002300000");
        module.send("A90102");
        View ch1 = activity.findViewById(R.id.tb_switch1);
        assertEquals(View.VISIBLE, ch1.getVisibility());
        module.written.clear();
        // Pressing sends E7F101 and shows the on image; releasing sends E7F100 later in the list
        // and restores the off image.
        touch(ch1, android.view.MotionEvent.ACTION_DOWN);
        assertEquals("E7F101", module.written.get(0));
        assertEquals(R.drawable.img_device_list_single_channel_socket_on, shadowOf(ch1.getBackground()).getCreatedFromResId());
        touch(ch1, android.view.MotionEvent.ACTION_UP);
        assertTrue(module.written.indexOf("E7F100") > 0);
        assertEquals(R.drawable.img_device_list_single_channel_socket_off, shadowOf(ch1.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aPressWhileNotConnectedSendsNothing() {
        MainActivity activity = start(6, 2, "4300006200000");
        // Without a connection, a press still swaps the image but writes no frame.
        touch(activity.findViewById(R.id.shengjiang1), android.view.MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.them6_up_on, shadowOf(activity.findViewById(R.id.shengjiang1).getBackground()).getCreatedFromResId());
        assertTrue(module.written.isEmpty());
    }

    @Test
    public void longPressedLabelsAreEditedAndStored() {
        MainActivity activity = start(4, 2, "4300004200000");
        // A long press opens the name dialog; confirming stores the text under 按钮1名称 and shows it
        // on the label.
        activity.findViewById(R.id.textView3).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.anniumingcheng4)).setText("灯光");
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("灯光", prefs.getString("按钮1名称", ""));
        assertEquals("灯光", text(activity, R.id.textView3));

        // An empty name keeps the placeholder, so the label can still be long-pressed.
        activity.findViewById(R.id.textView3).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.anniumingcheng4)).setText("");
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        // An empty entry is stored as one space, and an empty title below is stored as six spaces.
        assertEquals(" ", prefs.getString("按钮1名称", ""));

        activity.findViewById(R.id.tv_title).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.anniumingcheng4)).setText("");
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("      ", prefs.getString("LOGO", ""));
    }

    @Test
    public void theTwoWayTitleDialogNamesTheTitleAndBothLabels() {
        MainActivity activity = start(2, 2, "4300002200000");
        // For type 2 the title dialog has three fields: the title, the MC4 label and the 按钮2 name,
        // with an empty one stored as a space.
        activity.findViewById(R.id.tv_title).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.anniumingcheng4)).setText("大门");
        ((EditText) dialog.findViewById(R.id.anniumingcheng5)).setText("左");
        ((EditText) dialog.findViewById(R.id.anniumingcheng6)).setText("");
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("大门", text(activity, R.id.tv_title));
        assertEquals("左", text(activity, R.id.MC4));
        assertEquals(" ", prefs.getString("按钮2", ""));
    }

    @Test
    public void setEventStoresTheModeAndRewritesCharacterSeven() {
        MainActivity activity = connected(2, 2, "4300001100000");
        // shezhi applied the stored string on connecting: one-way, event 1.
        assertEquals(1, prefs.getInt("jilu", 0));
        shadowOf(activity).clickMenuItem(R.id.menu_set_event);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_event)).check(R.id.rb_event3);
        dialog.findViewById(R.id.btn_register).performClick();
        assertEquals(2, prefs.getInt("event", 0));
        assertEquals("4300001200000", prefs.getString(FakeModule.ADDRESS + "1", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tb_switch5).getVisibility());
        assertEquals("CCBB551200000" + "45566778899AABBCCDD", module.last());
    }

    @Test
    public void theMenuFollowsTheDeviceType() {
        MainActivity activity = start(3, 2, "4300003200000");
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Type 3 hides the event menu and shows one-key clear.
        assertFalse(menu.findItem(R.id.menu_set_event).isVisible());
        assertTrue(menu.findItem(R.id.yijianqingchu).isVisible());
        // One-key clear needs a connection.
        shadowOf(activity).clickMenuItem(R.id.yijianqingchu);
        assertEquals("请先连接设备！", ShadowToast.getTextOfLatestToast());

        // Each remaining menu item starts its own screen, checked in the same order as the items.
        int[] items = {R.id.menu_register, R.id.share, R.id.change_password, R.id.help};
        Class<?>[] screens = {RegisterActivity.class, aaa.class, change_password.class, help.class};
        for (int n = 0; n < items.length; n++) {
            shadowOf(activity).clickMenuItem(items[n]);
            assertEquals(screens[n].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The first back press only shows a toast asking for a second one.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次离开遥控器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyClearSendsE553WhenConnected() {
        MainActivity activity = connected(3, 2, "4300003200000");
        shadowOf(activity).clickMenuItem(R.id.yijianqingchu);
        // When connected, one-key clear writes E553.
        assertEquals("E553", module.last());
    }

    @Test
    public void aRejectedPasswordAsksForANewOneOfSixCharacters() {
        MainActivity activity = connected(2, 2, "4300002200000");
        // With askPassword at 1, losing the link is read as a wrong password and opens a dialog
        // for a new one.
        MainActivity.askPassword = 1;
        module.close();
        FakeModule.idle();
        assertEquals("密码错误！", text(activity, R.id.tv_conSta));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.anniumingcheng4);
        field.setText("12345");
        // Five characters are refused with a toast and the dialog stays open; six are stored under
        // the address, close the dialog and restart the service.
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("设备登录密码不能少于6位！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        field.setText("654321");
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("654321", prefs.getString(FakeModule.ADDRESS, ""));
        assertFalse(dialog.isShowing());
        assertStartedService(activity);
    }

    @Test
    public void locationIsRequestedAndAMissingGpsIsHinted() {
        enableBle();
        MainActivity activity = start(2, 2, "4300002200000");
        // Location permission is asked for at start, and a denial is shown in the status line.
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝权限可能导致搜索不到蓝牙", text(activity, R.id.tv_conSta));

        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network location off, the search shows the GPS hint; with GPS on, it
        // starts searching.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("你GPS未开启可能导致搜索不到蓝牙", text(activity, R.id.tv_conSta));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("正在搜索...", text(activity, R.id.tv_conSta));

        // Android 6 (SDK 23) is the first to ask at run time.
        int sdk = android.os.Build.VERSION.SDK_INT;
        // SDK_INT is forced to 23 for one more start and restored in finally, so later tests see
        // the real SDK level.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 23);
        try {
            MainActivity onSdk23 = start(2, 2, "4300002200000");
            assertTrue(java.util.Arrays.asList(shadowOf(onSdk23).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void theFourWayTogglesCarryTheStoredOnOffNames() {
        prefs.setString("按钮2名称开", "水泵开");
        prefs.setString("按钮2名称关", "水泵关");
        start(4, 2, "4300004200000");
        // NoToggleButton2 shows its stored off name, while NoToggleButton1 keeps 安全指示灯.
        assertEquals("水泵关", MainActivity.NoToggleButton2.getText().toString());
        assertEquals("安全指示灯", MainActivity.NoToggleButton1.getText().toString());
    }

    @Test
    public void theParameterStringSetsTypeModeAndJogTimeOnConnecting() {
        // Character 6 of 4300004300250 gives type 4 for jilu, the tail gives a jog time of 250,
        // and this type shows imageButton1 and hides imageButton11.
        MainActivity activity = connected(2, 2, "4300004300250");
        assertEquals(4, prefs.getInt("jilu", 0));
        assertEquals(250, MainActivity.jogTime);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButton1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageButton11).getVisibility());
        assertEquals(1, MainActivity.jogEvent);

        // A 0 type changes no view and asks for the output states.
        module.written.clear();
        // Here character 6 is 0; the rest matches the string above.
        activity.shezhi("4300000300250");
        assertEquals(0, prefs.getInt("jilu", -1));
        assertTrue(module.written.contains("E7F6"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButton1).getVisibility());
    }
}
