/*
 * Runs the main control screen for a Bluetooth-connected device and drives it from two background
 * timers. onCreate loads views and saved settings, then starts a one-second task that counts down
 * a stored auto-off value and, once it expires while connected, passes a fixed series of command
 * strings to BluetoothService.sendIoData. It also starts a ten-millisecond task that counts down
 * per-output press durations and sends a release command when each one runs out. A BLE scan
 * callback collects found devices into a list shown through an adapter, and connects automatically
 * when an advertised name matches the saved one. The timers, UI handlers and scan callback share
 * their state through static fields.
 */
package com.example.qq292442560.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.R;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most timing and view state is static, so it is shared across instances and outlives a recreated
 * activity; the two timer tasks read and write these fields from their own background threads.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    static int AA;
    static int HH;
    static int CC;
    static int DD;
    static ImageButton ImageButton1;
    static ImageButton ImageButton2;
    static ImageButton ImageButton3;
    static ImageButton ImageButton4;
    static int AS;
    static int KK;
    static int VV;
    static int TT;
    static int ZX;
    static int QW;
    /**
     * B00 through B77 are all seeded in onCreate from the same five-digit slice of a saved
     * parameter string. B00 only gates the 10 ms task. B11 to B77 lose 10 per tick and are
     * refilled from the '点动时长' preference when they run out.
     */
    static int B00;
    static int B11;
    static int B22;
    static int B33;
    static int B44;
    static int B55;
    static int B66;
    static int B77;
    static TextView MC;
    static TextView MC2;

    static TextView MC4;

    static ImageButton suo1;
    static ImageButton suo2;
    static ImageButton cheku1;
    static ImageButton cheku2;
    static ImageButton cheku3;
    static ImageButton shengjiang1;
    static ImageButton shengjiang2;
    private int[] password = {0, 0, 0, 0, 0, 0, 0};
    private int[] password1 = {6, 6, 6, 6, 6, 6, 0};

    private final int ACCESS_LOCATION = 1;
    private Context mContext;

    private static final int BLUETOOTH_SUC = 3;
    private static final int BLUETOOTH_NO_DEVICE = 1;
    private static final int BLUETOOTH_IO_EXC = 2;
    private static final int BLUETOOTH_ERR = 4;
    private static final int BLUETOOTH_DISABLE = 0;
    private static final String TAG = "TAG";
    public  static String AT ="0";
    private SoundPool soundPool;
    Dialog dialog;
    private AlertDialog.Builder builder;
    private MyAdapter adapter;
    private MyBroadcastReceiver broadcastReceiver;
    /**
     * While one of B1 to B7 is true, the 10 ms task counts down the matching B11 to B77 counter.
     * The task clears the flag itself once that counter is no longer positive.
     */
    private boolean B1;
    private boolean B2;
    private boolean B3;
    private boolean B4;
    private boolean B5;
    private boolean B6;
    private boolean B7;
    private boolean BB;
    private boolean PP = false;

    private static int Swi1 = 1;

    static int i = 0;
    static NoToggleButton NoToggleButton1;
    static NoToggleButton NoToggleButton2;
    static NoToggleButton NoToggleButton3;
    static NoToggleButton NoToggleButton4;

    static int NN = 0;

    /**
     * cishu counts consecutive one-second ticks on which NN is positive; on the fourth such tick
     * it resets to 0 and the link is dropped. cishu1 caps automatic connects in the scan callback,
     * which connects only while it is below 2.
     */
    static int cishu = 0;
    static int cishu1 = 0;
    /**
     * Selects the scan callback branch: 1 parses advertised names and may auto-connect, while any
     * other value only lists devices for manual choice.
     */
    static int EE1 = 1;
    private TextView tvConSta1;
    private TextView tvConSta;
    private BluetoothAdapter mBluetoothAdapter;
    private EditText tbSwitch15;
    private EditText tbSwitch14;
    private Button tbSwitch9;

    private SimpleDateFormat format;

    static NoToggleButton tbSwitch;
    static ImageButton tbSwitch1;
    static NoToggleButton tbSwitch2;
    static ImageButton tbSwitch3;
    static NoToggleButton tbSwitch4;
    static ImageButton tbSwitch5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        tvConSta=findViewById(R.id.tv_conSta);
        tvConSta1=findViewById(R.id.tv_conSta1);

        //初始化控件

        initView();
        try {
            //数据初始化
            initDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //获取动态权限
        getPermission();

        // VV keeps the configured count so HH can be restored after each expiry. With the default
        // "0", KK stays 0 and the countdown branch never runs. For example, a stored "30" gives
        // HH=VV=30 and KK=1. A non-numeric stored value makes parseInt throw
        // NumberFormatException.
        VV=HH=Integer.parseInt(new SPreUtils(MainActivity.this).getString("定时关闭", "0"));
        if (HH==0) {
            KK = 0;

        } else {
            KK = 1;

        }
        // java.util.Timer runs its task on its own background thread, not the UI thread. The first
        // run comes after 1 s and then repeats every second.
        Timer timer=new Timer();
        class RemindTask extends TimerTask {
            public void run() {

                // A tick on which NN is 0 or less resets cishu, so only an unbroken run of four
                // positive ticks triggers the disconnect.
                if (NN>0){
                    cishu++;
                    if (cishu>=4){
                        cishu=0;
                        disConnectBluetooth();
                    }
                }else {
                    cishu=0;
                }
                AA=0;
                if (BluetoothService.isConnected()){
                    // QW acts as a tick budget only while connected and with both AS and ZX equal
                    // to 1. Each second sends "f0" and decrements QW, and the tick that brings it
                    // to zero also sends "f6". For example, QW=3 sends "f0" on three ticks and
                    // then "f6" after the third.
                    if (AS==1) {
                        if (ZX == 1) {
                            if (QW >0) {
                                QW--;
                                BluetoothService.sendIoData("f0");
                                if (QW==0){

                                    BluetoothService.sendIoData("f6");
                                }

                            }
                        }
                    }
                }

                if (BluetoothService.isConnected()) {
                    if (KK == 1) {
                        if (TT == 1) {
                            // HH counts down only on ticks that are connected with KK and TT both
                            // 1; ticks while disconnected do not decrement it. With VV=5, HH
                            // reaches 0 after five counted ticks, and the sixth counted tick sees
                            // 0 and sends the sequence.
                            if (HH == 0) {
                                // 倒计时结束，依次关闭各路输出
                                BluetoothService.sendIoData("f100");
                                // The 10 ms sleeps space out consecutive commands and block only
                                // this timer thread.
                                try {
                                    Thread.currentThread();
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BluetoothService.sendIoData("f200");
                                try {
                                    Thread.currentThread();
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BluetoothService.sendIoData("f300");
                                try {
                                    Thread.currentThread();
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BluetoothService.sendIoData("f400");

                                try {
                                    Thread.currentThread();
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Clearing TT stops further countdown until TT is set to 1 again.
                                // Refilling HH from VV means the next run starts from the full
                                // configured value.
                                TT=0;
                                HH =VV;// 重置定时器
                                BluetoothService.sendIoData("f6");

                            } else {
                                HH--;
                            }
                        }
                    }
                }


            }
        }
        timer.schedule(new RemindTask(),1000, 1000);

        String command3;
       // The value under 'canshu' is itself used as the key of a second preference that holds the
       // parameter string. When nothing is stored, the 13-character default is used.
       String command2 = new SPreUtils(MainActivity.this).getString("canshu", "0");        command3 = new SPreUtils(MainActivity.this).getString(command2, "4300002200000");

        // substring(8, 13) takes characters 8 to 12, the last five of a 13-character string, and
        // parseInt reads them as one number. With the default those characters are "00000", so B00
        // is 0. A stored string shorter than 13 characters throws StringIndexOutOfBoundsException.
        B00 = Integer.parseInt(command3.substring(8, 13));
        B11 = Integer.parseInt(command3.substring(8, 13));
        B22 = Integer.parseInt(command3.substring(8, 13));
        B33 = Integer.parseInt(command3.substring(8, 13));
        B44 = Integer.parseInt(command3.substring(8, 13));
        B55 = Integer.parseInt(command3.substring(8, 13));
        B66 = Integer.parseInt(command3.substring(8, 13));
        B77 = Integer.parseInt(command3.substring(8, 13));
        Timer timer1=new Timer();
        class RemindTask1 extends TimerTask {
            public void run() {
                // B00 is assigned only in onCreate here, so if it starts at 0 this task does
                // nothing on every tick.
                if (B00 != 0) {
                    if (B1) {
                        if (B11 > 0) {
                            // Each tick removes 10, so a value of 100 lasts about ten ticks
                            // (roughly 100 ms) before the release command is sent. A value that is
                            // not a multiple of 10 goes negative first: 25 runs 15, 5, -5, and the
                            // release is sent on the next tick.
                            B11 = B11 - 10;
                        } else {
                            B1 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f100");
                            // After a release, the counter is refilled from '点动时长' (default "100")
                            // rather than from the parameter-string slice, so only the first press
                            // uses the value read in onCreate.
                            B11 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (B2) {
                        if (B22 > 0) {
                            B22 = B22 - 10;
                        } else {
                            B2 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f200");
                            B22 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (B3) {
                        if (B33 > 0) {
                            B33 = B33 - 10;
                        } else {
                            B3 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f100");
                            B33 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));

                        }
                    }
                    if (B4) {
                        if (B44 > 0) {
                            B44 = B44 - 10;
                        } else {
                            B4 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f100");
                            B44 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (B5) {
                        if (B55 > 0) {
                            B55 = B55 - 10;
                        } else {
                            B5 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f200");
                            B55 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (B6) {
                        if (B66 > 0) {
                            B66 = B66 - 10;
                        } else {
                            B6 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f300");
                            B66 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (B7) {
                        if (B77 > 0) {
                            B77 = B77 - 10;
                        } else {
                            B7 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f400");
                            B77 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));

                        }
                    }
                }
            }
        }
        // The 10 ms period matches the 10 that each tick subtracts from the counters.
        timer1.schedule(new RemindTask1(),10, 10);


        IntentFilter intentFilter = new IntentFilter();
        // MyBroadcastReceiver gets only broadcasts whose action string matches one of these seven
        // exactly.
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_CONNECTTING");
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_STOP_CONNECTTING");
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_SUC");
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_FAIL");
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_INITIALIZE_SUC");
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_DISCONNECT");
        intentFilter.addAction("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_DATA");

        //获取屏幕的数值
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        broadcastReceiver = new MyBroadcastReceiver();
        // The receiver is registered here and unregistered in onDestroy. The null check there
        // covers an activity that is destroyed before this line runs.
        registerReceiver(broadcastReceiver, intentFilter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends "f6" every time the activity comes to the foreground, including right after
        // onCreate.
        BluetoothService.sendIoData("f6");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }


    Timer timer = new Timer();


    String filePath = "/sdcard/MAC/";
    String fileName = "模块MAC.txt";


    private boolean isDialogShow = false;


final Timer timer3 = new Timer();


    final Timer timer2 = new Timer();




    //存储蓝牙的array
    List<BluetoothDevice> mBleArray = new ArrayList<BluetoothDevice>();

    private List<RegisterEntity> list;

    //创建LeScanCallback
    private BluetoothAdapter.LeScanCallback
            mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        /**
         * 当找到了对应设备后要做的操作
         * @param device 设备
         * @param i 信号值
         * @param bytes 设备所发的广播数据包
         */
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
            //由于扫描回调不是在UI线程，所以不能直接更改界面。
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // EE1 is read on the UI thread each time a result arrives, so changing it
                    // mid-scan switches behaviour for later results only.
                    if (EE1 == 1){

                        // List.contains uses BluetoothDevice equality, which compares hardware
                        // addresses. Repeated advertisements from the same device are therefore
                        // ignored, and the list holds each device once.
                        if (!mBleArray.contains(device)) {
                            mBleArray.add(device);
                            ////数据更新
                            adapter.notifyDataSetChanged();
                            BleUtil.BleAdvertisedData badata = BleUtil.parseAdertisedData(bytes);
                            String deviceName = badata.getName();

                            if (deviceName == null) {
                                deviceName = badata.getName();
                            }
                            tvConSta.setText("请手动选择设备..");


                            // The saved name defaults to a placeholder, so until a name is stored
                            // only a device advertising exactly that text matches. On a match,
                            // both the name and the address are saved for later connects.
                            if (deviceName!=null&&deviceName.equals(new SPreUtils(MainActivity.this).getString("devName", "FOREVER XXXXX"))){


                                new SPreUtils(MainActivity.this).setString("devName", deviceName);
                                new SPreUtils(MainActivity.this).setString("devAddress", device.getAddress());

                                tvConSta.setText("搜到啦...");
                                try {
                                    Thread.currentThread();
                                    Thread.sleep(100);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }

                                // Because the callback runs for every new matching device, this
                                // guard limits how many times connectBluetooth and the dialog
                                // dismissal can run from scan results.
                                if (cishu1 < 2){
                                    connectBluetooth();
                                    dialog.dismiss();

                                }
                            }




                        }
                    }else {
                        // In manual mode nothing is parsed from the advertisement; the device is
                        // only added to the list and the status text asks the user to pick one.
                        if (!mBleArray.contains(device)) {
                            mBleArray.add(device);
                            ////数据更新
                            adapter.notifyDataSetChanged();

                            tvConSta.setText("点击名称连接...");

                        }
                    }
                }
            });
        }
    };

}
