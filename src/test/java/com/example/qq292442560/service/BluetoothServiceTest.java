/*
 * Exercises BluetoothService against FakeModule. A receiver records each broadcast as a short
 * string, and the stored devAddress points the service at the fake device. Each test starts the
 * service, lets FakeModule accept and notify, then checks the broadcasts and the last frame
 * written to ffe2. The tear-down destroys the service so its static connection does not leak into
 * the next test.
 */
package com.example.qq292442560.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.qq292442560.FakeModule;
import com.example.qq292442560.utils.SPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {
    private final List<String> broadcasts = new ArrayList<>();
    private FakeModule module;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{BluetoothService.BLUETOOTH_ACTION_CONNECTTING, BluetoothService.BLUETOOTH_ACTION_CONNECT_SUC,
                BluetoothService.BLUETOOTH_ACTION_CONNECT_FAIL, BluetoothService.BLUETOOTH_ACTION_INITIALIZE_ERR,
                BluetoothService.BLUETOOTH_ACTION_DISCONNECT, BluetoothService.BLUETOOTH_ACTION_DATA}) {
            filter.addAction(action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The common action prefix is cut off and the pars extra appended, so a data
                // broadcast of A903E6 is recorded as DATAA903E6.
                broadcasts.add(intent.getAction().replace("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_", "")
                        + intent.getStringExtra("pars"));
            }
        }, filter);
        // This is stored before any service starts, so the connection the service opens is to
        // FakeModule's device.
        new SPreUtils(app).setString("devAddress", FakeModule.ADDRESS);
        module = new FakeModule();
    }

    @After
    public void tearDown() {
        module.close();
    }

    @Test
    public void connectsSubscribesRelaysDataAndWritesFramedCommands() {
        // Before any connection a command is dropped without an exception.
        BluetoothService.sendIoData("f101");
        assertFalse(BluetoothService.isConnected());

        module.startService();
        assertEquals("CONNECT_CONNECTTING", broadcasts.get(0));
        module.accept();
        assertTrue(broadcasts.contains("CONNECT_SUC"));
        // The app has enabled notifications on ffe2: 01 00 is the standard client characteristic
        // configuration value for that.
        assertArrayEquals(new byte[]{0x01, 0x00}, module.gatt.getService(UUID.fromString(BluetoothService.Service_uuid))
                .getCharacteristic(UUID.fromString(BluetoothService.Characteristic_uuid_IO))
                .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue());

        module.send("A903E6");
        assertEquals("DATAA903E6", broadcasts.get(broadcasts.size() - 1));

        // Each helper adds its own prefix to the hex text: sendIoData E7, set_ble_name E661,
        // set_ble_password E551, set_ble_password1 E555, and set_asd none.
        BluetoothService.sendIoData("f101");
        assertEquals("E7F101", module.last());
        // xieru writes CCBB55, then its argument, then the tail 45566778899AABBCCDD, which
        // MainActivityTest expects as well.
        BluetoothService.xieru("1200100");
        assertEquals("CCBB55120010045566778899AABBCCDD", module.last());
        // duqu sends the bytes of its text as hex, so A1 becomes 41 31 after the CCBB prefix.
        BluetoothService.duqu("A1");
        assertEquals("CCBB4131", module.last());
        BluetoothService.set_ble_name("41");
        assertEquals("E66141", module.last());
        BluetoothService.set_ble_password("313233343536");
        assertEquals("E551313233343536", module.last());
        BluetoothService.set_ble_password1("313233343536");
        assertEquals("E555313233343536", module.last());
        BluetoothService.set_asd("E8A9");
        assertEquals("E8A9", module.last());
    }

    @Test
    public void aLostLinkReportsFailureAndDisconnect() {
        module.startService();
        module.accept();
        // A failed status with a dropped link is reported as CONNECT_FAIL.
        shadowOf(module.device).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        FakeModule.idle();
        assertTrue(broadcasts.contains("CONNECT_FAIL"));
        module.close();
        FakeModule.idle();
        // Destroying the service leaves DISCONNECT as the final broadcast and clears the connected
        // state.
        assertEquals("DISCONNECT", broadcasts.get(broadcasts.size() - 1));
        assertFalse(BluetoothService.isConnected());
    }

    @Test
    public void aModuleWithoutTheIoCharacteristicDoesNotCrashTheLink() {
        module.startService();
        // Service ffe0 arrives without ffe2, and the link must still report success instead of
        // failing on the missing characteristic.
        module.accept(false);
        assertTrue(broadcasts.contains("CONNECT_SUC"));
    }

    /** A phone's adapter comes on some time after enable(); this one waits for the test. */
    @Implements(BluetoothAdapter.class)
    public static class SlowAdapter extends ShadowBluetoothAdapter {
        /**
         * enable() answers true but leaves the state alone, so the adapter stays off until the
         * test sets it on.
         */
        @Implementation
        protected boolean enable() {
            return true;
        }
    }

    @Test
    @Config(shadows = SlowAdapter.class)
    public void aSwitchedOffAdapterIsConnectedOnceItIsOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        module.startService();
        // With the adapter off, starting the service opens no GATT connection.
        assertTrue(shadowOf(module.device).getBluetoothGatts().isEmpty());
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // After this broadcast the service has opened a GATT, which accept then picks up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        FakeModule.idle();
        module.accept();
        assertTrue(broadcasts.contains("CONNECT_SUC"));
    }

    @Test
    public void aPhoneWithoutBluetoothReportsInitializeError() {
        // Bluetooth is reported as unsupported, so the first broadcast is INITIALIZE_ERR rather
        // than CONNECT_CONNECTTING.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        module.startService();
        assertEquals("INITIALIZE_ERR", broadcasts.get(0));
    }

    @Test
    public void framingRules() {
        module.startService();
        module.accept();
        // Hex text in either letter case; a frame of odd length is not written.
        BluetoothService.set_asd("e8a9");
        assertEquals("E8A9", module.last());
        // E7 plus f10 is five hex digits, an odd count, so nothing is written and the last frame
        // stays E8A9.
        BluetoothService.sendIoData("f10");
        assertEquals("E8A9", module.last());
        // duqu sends text as the hex of its bytes, high nibble first, bytes above 0x7F included.
        BluetoothService.duqu("中");
        // 中 is E4 B8 AD in UTF-8, hence CCBBE4B8AD.
        assertEquals("CCBBE4B8AD", module.last());
        // Notifications reach the app as upper-case hex, two digits a byte.
        module.send("0A00FF");
        // The leading zero of 0A survives, showing two digits per byte.
        assertEquals("DATA0A00FF", broadcasts.get(broadcasts.size() - 1));
    }
}
