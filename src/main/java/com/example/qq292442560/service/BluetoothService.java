/*
 * Runs as a started Android service that connects to one BLE peripheral and relays the connection
 * state and incoming data to the rest of the app as broadcasts. onCreate reads the address stored
 * under "devAddress", sets up the adapter and calls connectGatt. The GATT callback then discovers
 * services, announces success and subscribes to notifications on characteristic ffe2; after that,
 * each notification is broadcast as text. Commands go out through static methods that build a hex
 * string, convert it to bytes and write it to characteristic ffe2 of service ffe0. The connection
 * lives in static fields, so those methods work only after an instance has connected. Any
 * connection failure stops the service, and onDestroy then closes the link. An adapter that is
 * switched off is switched on first, and the connection waits until it is on.
 */
package com.example.qq292442560.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.example.qq292442560.utils.FormatUtils;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothService extends Service {

    private final static String TAG = "TAG";
    //蓝牙连接相关的action
    public final static String BLUETOOTH_ACTION_CONNECT_SUC = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_SUC";
    public final static String BLUETOOTH_ACTION_CONNECT_FAIL = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_FAIL";
    public final static String BLUETOOTH_ACTION_INITIALIZE_SUC = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_INITIALIZE_SUC";
    public final static String BLUETOOTH_ACTION_INITIALIZE_ERR = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_INITIALIZE_ERR";
    public final static String BLUETOOTH_ACTION_CONNECTTING = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_CONNECTTING";
    public final static String BLUETOOTH_ACTION_STOP_CONNECTTING = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_STOP_CONNECTTING";
    public final static String BLUETOOTH_ACTION_DISCONNECT = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_DISCONNECT";

    public final static String BLUETOOTH_ACTION_DATA = "com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_DATA";

    /**
     * Service ffe0 and characteristic ffe2 are the pair every send method writes to.
     * Characteristic ffe1 is what enableJDYBle picks for index 0 and for unknown indexes.
     */
    public static String Service_uuid = "0000ffe0-0000-1000-8000-00805f9b34fb";//主服务
    public static String Characteristic_uuid_TX = "0000ffe1-0000-1000-8000-00805f9b34fb";//唯一特征
    public static String Characteristic_uuid_IO = "0000ffe2-0000-1000-8000-00805f9b34fb";//特征I/O
    public static String Characteristic_uuid_FUNCTION = "0000fec6-0000-1000-8000-00805f9b34fb";//特征通用功能

    private static BluetoothDevice device;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * The connection is static so the static send methods can reach it without an instance. It is
     * set by connectBluetooth and cleared only in onDestroy.
     */
    private static BluetoothGatt mBluetoothGatt;

    /**
     * True from a successful service discovery until the link fails or the service stops; this is
     * what isConnected reports.
     */
    private static boolean connected;

    /** Connects once the adapter that bluetoothInitialize switched on reports STATE_ON. */
    private BroadcastReceiver adapterOn;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is controlled through startService and
        // stopService and reports back only through broadcasts.
        return null;
    }

    /**
     * The connection proceeds in order through these callbacks: state change, then service
     * discovery, then incoming notifications. Each step reports out through a broadcast.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // connect和disconnect手机端以及外设端发生变化的时候调用
        // 比如连接成功，断开连接都会调用
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.w(TAG, String.format("1-onConnectionStateChange: status = %d; newState = %d ;", status, newState));

            // Services must be discovered before getService in enableJDYBle or in the send methods
            // can find anything, so success is only announced after onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                //如果连接成功，发现蓝牙服务
                gatt.discoverServices();
            } else {
                // Every other outcome, including a later ordinary disconnect, is treated as a
                // failure. A FAIL broadcast is sent and the service stops itself, and onDestroy
                // then closes the GATT and also sends DISCONNECT.
                Log.i(TAG, "连接失败");
                connected = false;
                sendBroadcastIntent(BLUETOOTH_ACTION_CONNECT_FAIL,"");
                destroySelf();

            }
        }

        // 发现了GATT外设服务之后调用
        // 主要用于确定连接成功
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.w(TAG, String.format("2-onServicesDiscovered: status = %d;", status));

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // CONNECT_SUC goes out before notifications are subscribed. enableJDYBle(true, 1)
                // then subscribes to ffe2, which is the same characteristic the send methods write
                // to.
                connected = true;
                sendBroadcastIntent(BLUETOOTH_ACTION_CONNECT_SUC,"");

                enableJDYBle(true,1);

            } else {
                // A failed discovery sends FAIL and stops the service, as a failed connection
                // does, so onDestroy closes the GATT.
                sendBroadcastIntent(BLUETOOTH_ACTION_CONNECT_FAIL,"");
                destroySelf();
            }
        }

        //读特征
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.w(TAG,
                    String.format("3-onCharacteristicRead: characteristic = %s; status = %d;", characteristic.toString(), status));

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Read results are only logged, not broadcast; nothing in this class calls
                // readCharacteristic.
                String result = StringUtils.chars2String(characteristic);

                Log.w(TAG, String.format("3-onCharacteristicRead result = %s;", result));
            }
        }


        //收到外设数据
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.w(TAG, String.format("4-onCharacteristicChanged: characteristic = %s; ", characteristic.toString() ));

            // Each notification is turned into text by StringUtils.chars2String and broadcast as
            // BLUETOOTH_ACTION_DATA, with the text in the "pars" extra.
            String result = StringUtils.chars2String(characteristic);

            Log.w(TAG, String.format("4-onCharacteristicChanged result = %s;", result));

            sendBroadcastIntent(BLUETOOTH_ACTION_DATA,result);

        }

    };

    /**
     * 初始化蓝牙服务
     *
     * @return
     */
    private boolean bluetoothInitialize() {
        // Returns false only when the system has no Bluetooth manager or no adapter. A disabled
        // adapter is switched on with enable(), which does not wait for the adapter to come on, so
        // the result is still true and onCreate waits for STATE_ON before connecting.
        boolean result = true;
        // 初始化蓝牙管理器
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            result = false;
        } else {
            // 获取蓝牙适配器
            bluetoothAdapter = bluetoothManager.getAdapter();
            // 手机不支持蓝牙
            if (bluetoothAdapter == null) {
                result = false;
            } else {
                // 打开蓝牙
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }
            }
        }

        return result;
    }

    /**
     * 连接指定蓝牙
     *
     * @param devAddress
     */
    private boolean connectBluetooth(String devAddress) {
        boolean result = false;
        //发送正在连接中的广播
        sendBroadcastIntent(BLUETOOTH_ACTION_CONNECTTING,"");
        // With an empty stored address no connection is attempted and false is returned, but the
        // CONNECTTING broadcast has already been sent; onCreate then only logs the failure.
        if (!TextUtils.isEmpty(devAddress)) {
            // 连接指定外设
            device = bluetoothAdapter.getRemoteDevice(devAddress);
            if (device != null) {


                // autoConnect is false, so this is a direct connection attempt. Its outcome
                // arrives later in mGattCallback; connect() only reports whether the attempt was
                // started.
                mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
                if (mBluetoothGatt != null) {
                    result = mBluetoothGatt.connect();
                }

            }
        }

        return result;
    }

    private void destroySelf() {
        // Stopping through an explicit intent to this class runs onDestroy, which releases the
        // GATT.
        Intent blueservice = new Intent(this,BluetoothService.class);
        stopService(blueservice);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        // The target address comes from preferences under "devAddress", with an empty string when
        // none was stored, so it must be saved before the service is started.
        final String devAddress = new SPreUtils(this).getString("devAddress", "");

        if (!bluetoothInitialize()) {//如果手机不支持蓝牙，或者重新启动蓝牙服务失败
            sendBroadcastIntent(BLUETOOTH_ACTION_INITIALIZE_ERR, "");
            Log.i(TAG, "蓝牙初始化失败");
        } else if (!bluetoothAdapter.isEnabled()) {//蓝牙正在打开，打开后再连接
            adapterOn = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON
                            && !connectBluetooth(devAddress)) {
                        Log.i(TAG, "蓝牙连接失败");
                    }
                }
            };
            registerReceiver(adapterOn, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } else if (!connectBluetooth(devAddress)) {//如果蓝牙服务启动成功，开始连接绑定好的蓝牙设备
            Log.i(TAG, "蓝牙连接失败");
        }
    }

    /*
    params
    是否启用
    要开启通知的特征值序号
    */
    private static void enableJDYBle(final boolean enable, int ctl) {

        // Requires a connected GATT whose services have already been discovered. The ctl value
        // selects which characteristic of service ffe0 to subscribe to.
        try {

            if (enable) {  //使能蓝牙，获取ffe0服务 ，设置推送特征值为通知

                //设置服务
                BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

                BluetoothGattCharacteristic char1 = null;
                // 0 gives ffe1, and 1 to 11 give ffe2 through ffec in order, so 3 gives ffe4. Any
                // other value falls back to ffe1.
                switch (ctl) {
                    case 0:
                        char1 = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_TX));
                        break;

                    case 1:
                        char1 = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));
                        break;

                    case 2:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb"));
                        break;

                    case 3:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb"));
                        break;

                    case 4:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb"));
                        break;

                    case 5:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe6-0000-1000-8000-00805f9b34fb"));
                        break;

                    case 6:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe7-0000-1000-8000-00805f9b34fb"));

                        break;

                    case 7:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb"));

                        break;

                    case 8:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"));

                        break;

                    case 9:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffea-0000-1000-8000-00805f9b34fb"));

                        break;

                    case 10:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffeb-0000-1000-8000-00805f9b34fb"));

                        break;

                    case 11:
                        char1 = gattService.getCharacteristic(UUID.fromString("0000ffec-0000-1000-8000-00805f9b34fb"));

                        break;
                    default:
                        char1 = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_TX));

                        break;
                }

                //下面的enable值应为true
                boolean b = mBluetoothGatt.setCharacteristicNotification(char1, true);

                Log.d(TAG, " setnotification = " + b);

                BluetoothGattDescriptor descriptor = char1.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                // The two bytes 01 00 are the standard value in that descriptor for switching
                // notifications on.
                byte[] val = new byte[]{0x01, 0x00};
                descriptor.setValue(val);
                // writeDescriptor is asynchronous, and its boolean only says whether the write was
                // queued; it is logged and not acted on.
                b = mBluetoothGatt.writeDescriptor(descriptor);
                Log.d(TAG, "writing enabledescriptor:" + b);


            } else {    //禁用蓝牙

                BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"));

                BluetoothGattCharacteristic c = gattService.getCharacteristic(UUID.fromString(Service_uuid));

                boolean set = mBluetoothGatt.setCharacteristicNotification(c, false);

                Log.d(TAG, " setnotification = " + set);

                BluetoothGattDescriptor descriptor = c.getDescriptor(UUID.fromString(Characteristic_uuid_TX));

                //注意写的值应为0,0
                byte[] val = new byte[]{0x00, 0x00};

                descriptor.setValue(val);

                boolean b = mBluetoothGatt.writeDescriptor(descriptor);

                Log.d(TAG, "writing enabledescriptor:" + b);
            }

        } catch (Exception e) {
            // A peripheral without service ffe0, the chosen characteristic or its descriptor ends
            // here instead of crashing the callback thread.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapterOn != null) {
            unregisterReceiver(adapterOn);
        }
        connected = false;
        // Disconnect and then close release the link. Setting the static field to null makes
        // isConnected and refreshDeviceCache return false afterwards, and makes the send methods
        // fail inside their catch blocks.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        Log.i(TAG, "Bluetooth onDestroy");
        // DISCONNECT is sent on every stop, including straight after a CONNECT_FAIL from the
        // callback.
        sendBroadcastIntent(BLUETOOTH_ACTION_DISCONNECT, "");
    }

    // 发送广播
    private void sendBroadcastIntent(String action, String pars) {
        // The intent names no target package, so any receiver registered for the action gets it.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("pars", pars);

        sendBroadcast(intent);
    }


    /*
    * 发送数据至硬件
    */
    public static void sendIoData(String txt) {
        // Builds "E7" followed by txt, so txt "01" gives "E701". The ASCII bytes of that hex text
        // go to FormatUtils.hex2byte, and the result is written to ffe2; txt must already be hex
        // digits. Any exception, including one from a null connection before the service has
        // connected, is caught and printed, and the caller gets no result.
        Log.w(TAG, "发送的指令：" + txt);
        try {
            byte[] bytes = FormatUtils.hex2byte(("E7" + txt).getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            // The boolean returned by the write is ignored, as in every send method below.
            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void duqu(String txt) {
        Log.w(TAG, "发送的指令：" + txt);
        try {
            // Here txt is plain text rather than hex: str2HexStr converts it first, so "A1"
            // becomes "4131" and the string to convert is "CCBB4131".
            byte[] bytes = FormatUtils.hex2byte(("CCBB" + str2HexStr(txt)).getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void xieru(String txt) {

        try {
            // The int 55 is joined as the two characters "55", so txt "0A" gives
            // "CCBB550A45566778899AABBCCDD". txt must already be hex, and this method writes no
            // log line.
            byte[] bytes = FormatUtils.hex2byte(("CCBB" + 55 + txt + "45566778899AABBCCDD").getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void set_ble_name(String txt) {
        Log.w(TAG, "发送的指令：" + txt);
        try {
            // The prefix "E661" is followed by txt, which must already be hex, so "41" gives
            // "E66141".
            byte[] bytes = FormatUtils.hex2byte(("E661" + txt).getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void set_ble_password(String txt) {
        // 密码不写入日志
        Log.w(TAG, "发送的指令：***");
        try {
            byte[] bytes = FormatUtils.hex2byte(("E551" + txt).getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void set_ble_password1(String txt) {
        // 密码不写入日志
        Log.w(TAG, "发送的指令：***");
        try {
            byte[] bytes = FormatUtils.hex2byte(("E555" + txt).getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void set_asd(String txt) {
        Log.w(TAG, "发送的指令：" + txt);
        try {
            // txt is sent as it is, with no prefix, so the caller must supply the whole hex frame.
            byte[] bytes = FormatUtils.hex2byte(txt.getBytes());

            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(Service_uuid));

            //获取特征:0000ffe2
            BluetoothGattCharacteristic charaIO = gattService.getCharacteristic(UUID.fromString(Characteristic_uuid_IO));

            charaIO.setValue(bytes);

            mBluetoothGatt.writeCharacteristic(charaIO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isConnected(){
        boolean b = false;
        if (mBluetoothGatt != null ){
           // True only while the link is up with its services discovered; it asks for nothing.
           b = connected;
        }

        return b;
    }

    public static String str2HexStr(String str) {

        // Each byte of str, encoded with the platform default charset, becomes two upper-case hex
        // digits, high nibble first. An empty string gives "".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++) {

            // Masking with 0xf0 before the shift keeps negative bytes in range. 0xE4 is -28 as a
            // byte, and (-28 & 0xf0) >> 4 is 14, which gives 'E'.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    // 通过反射调用隐藏的 refresh 方法清除设备缓存
    public static boolean refreshDeviceCache(){
        boolean b = false;
        if (null != mBluetoothGatt) {
            try {
                // refresh is looked up by name at run time. getMethod throws when the method is
                // absent, and the catch then leaves the result false, the same as when there is no
                // GATT.
                Method refresh = mBluetoothGatt.getClass().getMethod("refresh");
                if (null != refresh) {
                    b = (boolean) refresh.invoke(mBluetoothGatt);
                }
            } catch (Exception e) {
                Log.i(TAG, "An exception occured while refreshing device");
            }
        }
        return b;
    }

}
