package com.example.qq292442560;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.example.qq292442560.service.BluetoothService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Plays the BLE relay module through Robolectric's Bluetooth shadows: it offers service ffe0 with
 * characteristic ffe2, answers with notifications, and records every frame the app writes to ffe2.
 */
public class FakeModule {
    public static final String ADDRESS = "00:11:22:33:44:55";
    public final BluetoothDevice device;
    public final List<String> written = Collections.synchronizedList(new ArrayList<String>());
    public BluetoothGatt gatt;
    public ServiceController<BluetoothService> service;
    private BluetoothGattCharacteristic io;
    private BluetoothGattCallback app;

    public FakeModule() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
    }

    /** Creates BluetoothService, as the system does for the app's startService. */
    public BluetoothService startService() {
        service = Robolectric.buildService(BluetoothService.class).create();
        idle();
        return service.get();
    }

    /** Accepts the connection that BluetoothService started and lets it discover ffe0/ffe2. */
    public void accept() {
        accept(true);
    }

    /** As accept(), for a module whose service ffe0 offers characteristic ffe2 or lacks it. */
    public void accept(boolean offersIo) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService ffe0 = new BluetoothGattService(UUID.fromString(BluetoothService.Service_uuid),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        io = new BluetoothGattCharacteristic(UUID.fromString(BluetoothService.Characteristic_uuid_IO),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        io.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        if (offersIo) {
            ffe0.addCharacteristic(io);
        }
        shadowOf(gatt).addDiscoverableService(ffe0);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            private boolean linked;

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // The shadow's connect() reports the link as up again; on a live link that changes nothing.
                boolean up = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
                if (!(up && linked)) {
                    linked = up;
                    app.onConnectionStateChange(g, status, newState);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(hex(c.getValue()));
            }
        });
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** The module notifies ffe2 with these bytes, given as hex text. */
    public void send(String hex) {
        byte[] value = new byte[hex.length() / 2];
        for (int n = 0; n < value.length; n++) {
            value[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        }
        io.setValue(value);
        app.onCharacteristicChanged(gatt, io);
        idle();
    }

    public String last() {
        return hex(shadowOf(gatt).getLatestWrittenBytes());
    }

    /** Stops the service, which drops the link and clears BluetoothService's static connection. */
    public void close() {
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets MediaPlayer.create play R.raw.collide1 under Robolectric. */
    public static void registerClickSound() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.qq292442560/" + R.raw.collide1),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
