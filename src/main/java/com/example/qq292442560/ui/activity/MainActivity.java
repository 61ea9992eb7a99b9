/*
 * Runs the main control screen for a Bluetooth-connected device and drives it from two background
 * timers. onCreate loads views and saved settings, then starts a one-second task that counts down
 * a stored auto-off value and, once it expires while connected, passes a fixed series of command
 * strings to BluetoothService.sendIoData. It also starts a ten-millisecond task that counts down
 * per-output press durations and sends a release command when each one runs out. A BLE scan
 * callback collects found devices into a list shown through an adapter, and connects automatically
 * when an advertised name matches the saved one. The timers, UI handlers and scan callback share
 * their state through static fields.
 *
 * Binds the main screen's buttons and labels, and turns touches into short text commands passed to
 * BluetoothService.sendIoData. initView looks up every view, restores the label texts through
 * SPreUtils, then attaches touch listeners. Each listener sends one command on ACTION_DOWN and,
 * while jogTime is 0, a matching command on ACTION_UP. Long presses on the label views open dialogs
 * that write new texts back through SPreUtils and onto the labels at once. The static fields
 * touchEnabled and jogTime gate the listeners and choose their branch, while the listeners write
 * released and offRepeats. initView needs the layout already set, because every lookup and listener
 * call depends on it.
 *
 * Builds the main control screen for whichever device type the user picked, keeping that choice in
 * preferences through SPreUtils under the keys "jilu" (device type) and "event" (mode). initDate
 * first hides every control group. On a first launch it also shows a chooser dialog; each chooser
 * button writes the defaults for one device type and reveals that type's controls. The method then
 * checks the stored password digits and re-applies visibility from the stored jilu and event
 * through nested switches, which also set the static jogEvent. Last it compares today with a fixed
 * cutoff, opening the overdue screen once the cutoff has passed, and either enables Bluetooth or
 * auto-connects. The widget fields are static, so they must hold inflated views before initDate
 * runs; otherwise the first setVisibility call throws NullPointerException.
 *
 * Hosts the main control screen: it finds a BLE device, remembers it, and lets the user pick an
 * event mode whose digit is saved in a per-device parameter string and passed to
 * BluetoothService.xieru. searchBTs disconnects, scans into mBleArray through mLeScanCallback, and
 * on a row tap stores devName, devAddress and canshu, then connects. setEvent reads jilu and
 * canshu back through SPreUtils, so a device should have been chosen first. It then edits
 * character 7 of the string stored under the canshu key and toggles the static switch buttons to
 * match the saved event. The dialog field holds whichever dialog is showing, and both dialogs'
 * handlers dismiss through it.
 *
 * Drives the main screen of a Bluetooth controller: it reacts to connection-state broadcasts from
 * BluetoothService, rebuilds which control buttons are visible from a device configuration string,
 * and asks for a new device login password when a disconnect is flagged as a password failure.
 * MyBroadcastReceiver is the entry point for service events. On the connecting event it feeds the
 * stored configuration into shezhi, and on disconnect it either opens the mimashezhi dialog or
 * starts scanning again. Most view references and flags are static fields shared by the activity
 * and its inner classes, so the views must be assigned before shezhi runs. Preferences go through
 * SPreUtils, and writeTxtToFile stores text records either appended or in fixed 38-byte slots.
 */
package com.example.qq292442560.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.R;
import com.example.qq292442560.dao.RegisterDao;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most timing and view state is static, so it is shared across instances and outlives a recreated
 * activity; the two timer tasks read and write these fields from their own background threads.
 *
 * Registered as the click listener of the NoToggleButton views, the tbSwitch and ImageButton
 * views, and the cheku, suo and shengjiang buttons. Many of those views also get touch listeners
 * below. Every touch listener returns false, so one tap can reach both the touch listener and
 * onClick.
 *
 * Besides implementing View.OnClickListener, every handler in initDate is an anonymous listener
 * that captures final locals or reads the static widget fields directly.
 *
 * Implements View.OnClickListener, so the activity itself can be passed as the click listener for
 * its views.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    static int backPresses;
    static int autoOffLeft;
    /**
     * Slot index for writeTxtToFile: a record goes to byte offset recordSlot*38 in every file
     * except the append-only one.
     */
    static int recordSlot;
    /**
     * When 1, the next disconnect broadcast is treated as a rejected password: the receiver resets
     * it to 0 and opens the password dialog.
     */
    static int askPassword;
    /**
     * Hold the views for imageButton1 to imageButton4. The same views are found again as the
     * locals Button1 to Button4, and those locals get the touch listeners.
     */
    static ImageButton ImageButton1;
    static ImageButton ImageButton2;
    static ImageButton ImageButton3;
    static ImageButton ImageButton4;
    /**
     * Set only inside the jilu 1-4 event switches: 1 when the event selects rb_event3, 0
     * otherwise; for jilu 0, 5 or 6 it keeps whatever value it had.
     */
    static int jogEvent;
    static int autoOffEnabled;
    static int autoOffTime;
    static int outputOn;    //判断器
    /**
     * Written only by the hold-mode branches: 0 on ACTION_DOWN and 1 on ACTION_UP. The press-only
     * branches leave it untouched, so after such a press it keeps whatever value the last
     * hold-mode touch left.
     */
    static int released;
    /**
     * Set to 2 on every hold-mode ACTION_UP and on the press-only ACTION_UP of Button3. Nothing in
     * this class assigns it any other value.
     */
    static int offRepeats;
    /**
     * Selects the listener branch. With 0, the general buttons send one command on press and
     * another on release. With any other value they send only on press (the 脉冲 branch), and the
     * cheku, suo and shengjiang buttons ignore touches completely. Being static, it is one value
     * shared by all listeners and all instances of the activity.
     */
    static int jogTime;
    static int jogLeft1;
    static int jogLeft2;
    static int jogLeft3;
    static int jogLeft4;
    static int jogLeft5;
    static int jogLeft6;
    static int jogLeft7;
    /**
     * Labels drawn over the buttons. At startup MC and MC4 both show the value stored under "按钮1",
     * and MC2 shows the value under "按钮2". Later the title dialog updates MC in its case 1, and
     * MC4 and MC2 in its case 2.
     */
    static TextView MC;
    static TextView MC2;

    static TextView MC4;

    /**
     * Shown together with the qichesuo container only for jilu 5.
     */
    static ImageButton suo1;
    static ImageButton suo2;
    /**
     * The cheku, suo and shengjiang buttons each send a fixed command pair on press and release,
     * and only while jogTime is 0. Their background switches between two drawables during a press.
     */
    static ImageButton cheku1;
    static ImageButton cheku2;
    static ImageButton cheku3;
    /**
     * Shown together with the shengjiang container only for jilu 6.
     */
    static ImageButton shengjiang1;
    static ImageButton shengjiang2;
    // Entered password digits and the stored password
    private int[] password = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Slots 0-5 are overwritten from preferences c0..c5 in initDate, while slot 6 keeps its 0;
     * password holds the entered digits in the same seven-slot layout.
     */
    private int[] password1 = {6, 6, 6, 6, 6, 6, 0};

    private final int ACCESS_LOCATION = 1;
    private Context mContext;

    private static final int BLUETOOTH_SUC = 3;
    private static final int BLUETOOTH_NO_DEVICE = 1;
    private static final int BLUETOOTH_IO_EXC = 2;
    private static final int BLUETOOTH_ERR = 4;
    private static final int BLUETOOTH_DISABLE = 0;
    private static final String TAG = "TAG";
    /**
     * Holds the last payload received with the data broadcast, kept statically so it outlives the
     * receiver call.
     */
    public  static String AT ="0"; //接收蓝牙状态
    private SoundPool soundPool;
    /**
     * The dialog currently on screen; setEvent and searchBTs each overwrite it with
     * builder.show(), and every button handler dismisses whatever it points to at click time.
     */
    Dialog dialog;
    /**
     * The name-dialog handlers and the case 2 title branch declare a local AlertDialog also named
     * builder, which shadows this field inside them. The dialogs they create are not stored here.
     */
    private AlertDialog.Builder builder;
    private MyAdapter adapter;
    private MyBroadcastReceiver broadcastReceiver;
    /**
     * While one of jogging1 to jogging7 is true, the 10 ms task counts down the matching jogLeft1
     * to jogLeft7 counter. The task clears the flag itself once that counter is no longer positive.
     */
    private boolean jogging1;
    /**
     * jogging1 to jogging7 are set to true on ACTION_DOWN, and initView never sets them back to
     * false. jogging1 is set by btn and by the cheku, suo and shengjiang buttons, jogging2 by btn1,
     * jogging3 by btn5, jogging4 by Button1, jogging5 by Button2, jogging6 by Button3 and jogging7
     * by Button4.
     */
    private boolean jogging2;
    private boolean jogging3;
    private boolean jogging4;
    private boolean jogging5;
    private boolean jogging6;
    private boolean jogging7;
    private boolean BB;
    private boolean PP = false;

    /**
     * Master gate for every touch listener in initView: when it is 0, each listener returns false
     * at once, sending nothing and changing no state. It starts at 1 and is private, so only code
     * in this class can change it; nothing in initView does.
     */
    private static int touchEnabled = 1;

    /**
     * Static counter that the confirm handler reuses to clear the entry digits, so it holds 6
     * after each confirm.
     */
    static int i = 0;
    /**
     * Four-button group shown inside the silu container; jilu 4 picks which of them appear
     * according to the event value.
     */
    static NoToggleButton NoToggleButton1;
    /**
     * These, like NoToggleButton1, come from imageButton11 to imageButton44 and get only this
     * activity as click listener. They get no touch listener, so a tap on them goes only to
     * onClick and to the NoToggleButton class itself.
     */
    static NoToggleButton NoToggleButton2;
    static NoToggleButton NoToggleButton3;
    static NoToggleButton NoToggleButton4;

    /**
     * Set to 1 by the receiver while a connection is in progress, and back to 0 on every other
     * connection event.
     */
    static int connecting = 0;

    /**
     * cishu counts consecutive one-second ticks on which connecting is positive; on the fourth such
     * tick it resets to 0 and the link is dropped. cishu1 caps automatic connects in the scan
     * callback, which connects only while it is below 2.
     */
    static int cishu = 0;
    /**
     * Counts scan starts in searchBTs; being static, the count is shared by every instance for the
     * life of the process.
     */
    static int cishu1 = 0;
    /**
     * Selects the scan callback branch: 1 parses advertised names and may auto-connect, while any
     * other value only lists devices for manual choice.
     */
    static int autoConnectScan = 1;
    private TextView tvConSta1;    //温度显示
    /**
     * Set to a "starting Bluetooth" status text only when the adapter is off at the end of
     * initDate.
     */
    private TextView tvConSta; //蓝牙连接状态
    private BluetoothAdapter mBluetoothAdapter;
    private EditText tbSwitch15;
    private EditText tbSwitch14;
    private Button tbSwitch9;

    private SimpleDateFormat format;

    /**
     * Static references to the controls whose visibility shezhi switches; shezhi dereferences
     * every one of them, so all must be assigned before it runs.
     */
    static NoToggleButton tbSwitch;
    /**
     * tbSwitch1, tbSwitch5 and tbSwitch3 are found again later as btn, btn5 and btn1. findViewById
     * returns the same view object for the same id, so each of these views carries both the click
     * listener set here and a touch listener set there.
     */
    static ImageButton tbSwitch1;
    /**
     * tbSwitch, tbSwitch2 and tbSwitch4 get only this activity as click listener. Unlike
     * tbSwitch1, tbSwitch3 and tbSwitch5, they receive no touch listener in initView.
     */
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

        // autoOffTime keeps the configured count so autoOffLeft can be restored after each expiry.
        // With the default "0", autoOffEnabled stays 0 and the countdown branch never runs. For
        // example, a stored "30" gives autoOffLeft=autoOffTime=30 and autoOffEnabled=1. A
        // non-numeric stored value makes parseInt throw NumberFormatException.
        autoOffTime=autoOffLeft=Integer.parseInt(new SPreUtils(MainActivity.this).getString("定时关闭", "0"));
        if (autoOffLeft==0) {
            autoOffEnabled = 0;

        } else {
            autoOffEnabled = 1;

        }
        // java.util.Timer runs its task on its own background thread, not the UI thread. The first
        // run comes after 1 s and then repeats every second.
        class RemindTask extends TimerTask {
            public void run() {

                // A tick on which connecting is 0 or less resets cishu, so only an unbroken run of
                // four positive ticks triggers the disconnect.
                if (connecting>0){
                    cishu++;
                    if (cishu>=4){
                        cishu=0;
                        disConnectBluetooth();
                    }
                }else {
                    cishu=0;
                }
                backPresses=0;
                if (BluetoothService.isConnected()){
                    // offRepeats acts as a tick budget only while connected and with both jogEvent
                    // and released equal to 1. Each second sends "f0" and decrements offRepeats,
                    // and the tick that brings it to zero also sends "f6". For example,
                    // offRepeats=3 sends "f0" on three ticks and then "f6" after the third.
                    if (jogEvent==1) {
                        if (released == 1) {
                            if (offRepeats >0) {
                                offRepeats--;
                                BluetoothService.sendIoData("f0");
                                if (offRepeats==0){

                                    BluetoothService.sendIoData("f6");
                                }

                            }
                        }
                    }
                }

                if (BluetoothService.isConnected()) {
                    if (autoOffEnabled == 1) {
                        if (outputOn == 1) {
                            // autoOffLeft counts down only on ticks that are connected with
                            // autoOffEnabled and outputOn both 1; ticks while disconnected do not
                            // decrement it. With autoOffTime=5, autoOffLeft reaches 0 after five
                            // counted ticks, and the sixth counted tick sees 0 and sends the
                            // sequence.
                            if (autoOffLeft == 0) {
                                // 倒计时结束，依次关闭各路输出
                                BluetoothService.sendIoData("f100");
                                // The 10 ms sleeps space out consecutive commands and block only
                                // this timer thread.
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BluetoothService.sendIoData("f200");
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BluetoothService.sendIoData("f300");
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                BluetoothService.sendIoData("f400");

                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Clearing outputOn stops further countdown until outputOn is set
                                // to 1 again. Refilling autoOffLeft from autoOffTime means the next
                                // run starts from the full configured value.
                                outputOn=0;
                                autoOffLeft =autoOffTime;// 重置定时器
                                BluetoothService.sendIoData("f6");

                            } else {
                                autoOffLeft--;
                            }
                        }
                    }
                }


            }
        }
        timer.schedule(new RemindTask(),1000, 1000);

       // The value under 'canshu' is itself used as the key of a second preference that holds the
       // parameter string. When nothing is stored, the 13-character default is used.
       String paramsKey = new SPreUtils(MainActivity.this).getString("canshu", "0");
       String params = new SPreUtils(MainActivity.this).getString(paramsKey, "4300002200000");

        // substring(8, 13) takes characters 8 to 12, the last five of a 13-character string, and
        // parseInt reads them as one number. With the default those characters are "00000", so
        // jogTime is 0. A stored string shorter than 13 characters throws
        // StringIndexOutOfBoundsException.
        jogTime = Integer.parseInt(params.substring(8, 13));
        jogLeft1 = Integer.parseInt(params.substring(8, 13));
        jogLeft2 = Integer.parseInt(params.substring(8, 13));
        jogLeft3 = Integer.parseInt(params.substring(8, 13));
        jogLeft4 = Integer.parseInt(params.substring(8, 13));
        jogLeft5 = Integer.parseInt(params.substring(8, 13));
        jogLeft6 = Integer.parseInt(params.substring(8, 13));
        jogLeft7 = Integer.parseInt(params.substring(8, 13));
        class RemindTask1 extends TimerTask {
            public void run() {
                // jogTime is assigned only in onCreate here, so if it starts at 0 this task does
                // nothing on every tick.
                if (jogTime != 0) {
                    if (jogging1) {
                        if (jogLeft1 > 0) {
                            // Each tick removes 10, so a value of 100 lasts about ten ticks
                            // (roughly 100 ms) before the release command is sent. A value that is
                            // not a multiple of 10 goes negative first: 25 runs 15, 5, -5, and the
                            // release is sent on the next tick.
                            jogLeft1 = jogLeft1 - 10;
                        } else {
                            jogging1 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f100");
                            // After a release, the counter is refilled from '点动时长' (default "100")
                            // rather than from the parameter-string slice, so only the first press
                            // uses the value read in onCreate.
                            jogLeft1 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (jogging2) {
                        if (jogLeft2 > 0) {
                            jogLeft2 = jogLeft2 - 10;
                        } else {
                            jogging2 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f200");
                            jogLeft2 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (jogging3) {
                        if (jogLeft3 > 0) {
                            jogLeft3 = jogLeft3 - 10;
                        } else {
                            jogging3 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f100");
                            jogLeft3 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));

                        }
                    }
                    if (jogging4) {
                        if (jogLeft4 > 0) {
                            jogLeft4 = jogLeft4 - 10;
                        } else {
                            jogging4 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f100");
                            jogLeft4 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (jogging5) {
                        if (jogLeft5 > 0) {
                            jogLeft5 = jogLeft5 - 10;
                        } else {
                            jogging5 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f200");
                            jogLeft5 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (jogging6) {
                        if (jogLeft6 > 0) {
                            jogLeft6 = jogLeft6 - 10;
                        } else {
                            jogging6 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f300");
                            jogLeft6 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));
                        }
                    }
                    if (jogging7) {
                        if (jogLeft7 > 0) {
                            jogLeft7 = jogLeft7 - 10;
                        } else {
                            jogging7 = false;
                            // 按压结束逻辑
                            BluetoothService.sendIoData("f400");
                            jogLeft7 = Integer.parseInt(new SPreUtils(MainActivity.this).getString("点动时长", "100"));

                        }
                    }
                }
            }
        }
        // The 10 ms period matches the 10 that each tick subtracts from the counters.
        timer2.schedule(new RemindTask1(),10, 10);


        IntentFilter intentFilter = new IntentFilter();
        // MyBroadcastReceiver gets only broadcasts whose action string matches one of these seven
        // exactly.
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_CONNECTTING);
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_STOP_CONNECTTING);
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_CONNECT_SUC);
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_CONNECT_FAIL);
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_INITIALIZE_ERR);
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_DISCONNECT);
        intentFilter.addAction(BluetoothService.BLUETOOTH_ACTION_DATA);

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
        // The timers' threads would otherwise outlive the activity.
        timer.cancel();
        timer2.cancel();
        timer3.cancel();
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




    /**
     * Scan results, emptied at the start of each search; a tapped row's position is used directly
     * as an index here, so rows must stay in the same order as this list.
     */
    List<BluetoothDevice> mBleArray = new ArrayList<BluetoothDevice>();

    /**
     * Reloaded from RegisterDao.queryAll() each time searchBTs runs.
     */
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
                    // autoConnectScan is read on the UI thread each time a result arrives, so
                    // changing it mid-scan switches behaviour for later results only.
                    if (autoConnectScan == 1){

                        // List.contains uses BluetoothDevice equality, which compares hardware
                        // addresses. Repeated advertisements from the same device are therefore
                        // ignored, and the list holds each device once.
                        if (!mBleArray.contains(device)) {
                            mBleArray.add(device);
                            ////数据更新
                            adapter.notifyDataSetChanged();
                            BleUtil.BleAdvertisedData advertisedData = BleUtil.parseAdvertisedData(bytes);
                            String deviceName = advertisedData.getName();

                            if (deviceName == null) {
                                deviceName = device.getName();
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
    /**
     * Must run after the activity's content view is set: every findViewById result is used
     * straight away, so a missing id would throw a NullPointerException at the first listener
     * call. Each call reassigns the static view fields and attaches new listeners, which replace
     * the earlier ones on the same views. Near the end, the action bar is read only after
     * setSupportActionBar has installed the toolbar.
     */
    private void initView() {
        // The cast must match the view class declared for imageButton11 in the layout, or a
        // ClassCastException is thrown here before any listener is attached.
        NoToggleButton1 = findViewById(R.id.imageButton11);
        NoToggleButton1.setOnClickListener(this);
        ImageButton1=findViewById(R.id.imageButton1);
        ImageButton1.setOnClickListener(this);


        // Same id as ImageButton1 just above, so Button1 is the same view. Its touch listener
        // below and the click listener set above both receive the same taps.
        ImageButton Button1 = findViewById(R.id.imageButton1);
        NoToggleButton2 = findViewById(R.id.imageButton22);
        NoToggleButton2.setOnClickListener(this);
        ImageButton2=findViewById(R.id.imageButton2);
        ImageButton2.setOnClickListener(this);

        // Button2 is the same view object as ImageButton2.
        ImageButton  Button2 = findViewById(R.id.imageButton2);
        NoToggleButton3 = findViewById(R.id.imageButton33);
        NoToggleButton3.setOnClickListener(this);
        ImageButton3=findViewById(R.id.imageButton3);
        ImageButton3.setOnClickListener(this);


        // Button3 is the same view object as ImageButton3.
        ImageButton  Button3 = findViewById(R.id.imageButton3);
        NoToggleButton4 = findViewById(R.id.imageButton44);
        NoToggleButton4.setOnClickListener(this);
        ImageButton4=findViewById(R.id.imageButton4);
        ImageButton4.setOnClickListener(this);
        // Button4 is the same view object as ImageButton4. None of Button1 to Button4 is kept in a
        // field, so their touch listeners are reachable only through the views.
        ImageButton  Button4 = findViewById(R.id.imageButton4);




        tbSwitch = findViewById(R.id.tb_switch);
        tbSwitch.setOnClickListener(this);

        tbSwitch4 = findViewById(R.id.tb_switch4);
        tbSwitch4.setOnClickListener(this);
        tbSwitch2 = findViewById(R.id.tb_switch2);
        tbSwitch2.setOnClickListener(this);

        tbSwitch1 = findViewById(R.id.tb_switch1);
        tbSwitch1.setOnClickListener(this);

        tbSwitch5 = findViewById(R.id.tb_switch5);
        tbSwitch5.setOnClickListener(this);

        tbSwitch3 = findViewById(R.id.tb_switch3);
        tbSwitch3.setOnClickListener(this);

        // Each of the cheku, suo and shengjiang views gets its click listener right after lookup.
        // Their touch listeners are attached further down, after the labels are filled in.
        cheku1 = findViewById(R.id.cheku1);
        cheku1.setOnClickListener(this);

        cheku2 = findViewById(R.id.cheku2);
        cheku2.setOnClickListener(this);

        cheku3 = findViewById(R.id.cheku3);
        cheku3.setOnClickListener(this);

        suo1 = findViewById(R.id.suo1);
        suo1.setOnClickListener(this);

        suo2 = findViewById(R.id.suo2);
        suo2.setOnClickListener(this);

        shengjiang1 = findViewById(R.id.shengjiang1);
        shengjiang1.setOnClickListener(this);

        shengjiang2 = findViewById(R.id.shengjiang2);
        shengjiang2.setOnClickListener(this);
        // The three labels are looked up before the stored texts are read, because those texts are
        // applied to them a few steps later.
        MC = findViewById(R.id.MC);
        MC2 = findViewById(R.id.MC2);
        MC4 = findViewById(R.id.MC4);



        // These locals re-find tbSwitch1, tbSwitch3 and tbSwitch5. They are final so the anonymous
        // touch listeners below can capture them. The numbers do not line up: btn1 is tb_switch3
        // and btn5 is tb_switch5.
        final ImageButton btn = findViewById(R.id.tb_switch1);
        final ImageButton btn1 = findViewById(R.id.tb_switch3);
        final ImageButton btn5 = findViewById(R.id.tb_switch5);
        // textView3 to textView6 show the four button names and textView7 shows the title. Each
        // gets a long-click dialog below that edits its stored text. They are final because the
        // dialog callbacks update them after initView has returned.
        final TextView textView3=super.findViewById(R.id.textView3);
        final TextView textView4=super.findViewById(R.id.textView4);
        final TextView textView5=super.findViewById(R.id.textView5);
        final TextView textView6=super.findViewById(R.id.textView6);
        final TextView textView7=super.findViewById(R.id.tv_title);

        // Each label text comes from SPreUtils under its own key, with a default used when nothing
        // has been stored. The four names fall back to fixed placeholder words, and the title
        // falls back to the LOGO string resource.
        String onename = new SPreUtils(this).getString("按钮1名称","长按");
        String twoname = new SPreUtils(this).getString("按钮2名称","修改");
        String threename = new SPreUtils(this).getString("按钮3名称","按钮");
        String fourname = new SPreUtils(this).getString("按钮4名称","名称");
        String LOGO=new SPreUtils(this).getString("LOGO",getString(R.string.LOGO));
        // Both MC texts default to a single space, the same placeholder the title dialog stores
        // when its field for these keys is left empty.
        String anniu1 = new SPreUtils(this).getString("按钮1"," ");
        String anniu2 = new SPreUtils(this).getString("按钮2"," ");
        textView3.setText(onename);
        textView4.setText(twoname);
        textView5.setText(threename);
        textView6.setText(fourname);
        textView7.setText(LOGO);
        // MC4 is filled from the same anniu1 value as MC, so both start identical until one of the
        // title dialogs changes one of them.
        MC.setText(anniu1);
        MC4.setText(anniu1);
        MC2.setText(anniu2);
        // 四路自锁按钮的开、关名称，在设置界面保存
        NoToggleButton[] siluButtons = {NoToggleButton1, NoToggleButton2, NoToggleButton3, NoToggleButton4};
        String[] siluNames = {"安全指示灯", "电子保温", "充电口袋", "开发中"};
        for (int n = 0; n < siluButtons.length; n++) {
            siluButtons[n].setTextOn(new SPreUtils(this).getString("按钮" + (n + 1) + "名称开", siluNames[n]));
            siluButtons[n].setTextOff(new SPreUtils(this).getString("按钮" + (n + 1) + "名称关", siluNames[n]));
            siluButtons[n].setChecked(siluButtons[n].isChecked());
        }
        //无动作显示
        MC.bringToFront();
        MC2.bringToFront();
        MC4.bringToFront();
        //升降0
        shengjiang1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Pattern shared by all the cheku, suo and shengjiang listeners: nothing happens
                // unless touchEnabled is nonzero and jogTime is 0, so these buttons are inert in
                // the press-only mode.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                // On ACTION_DOWN, released goes to 0 and jogging1 to true, then the pressed image
                // is shown and the press command is sent.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them6_up_on);
                    // shengjiang1 sends f101 on press and f100 on release. suo1, cheku1, btn and
                    // Button1 send the same pair in hold mode, so the receiver gets identical
                    // commands from any of them.
                    BluetoothService.sendIoData("f101");

                    try {
                        // The sleep blocks the thread that delivers touch events for 100 ms, so
                        // the next event from any view, including this button's release, waits
                        // until it returns. Any later send therefore comes at least 100 ms after
                        // this one.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them6_up_off);
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Only ACTION_DOWN and ACTION_UP are acted on; other actions such as ACTION_MOVE
                // reach this line without any change. Returning false leaves the event unconsumed,
                // so the view's own press and click handling still runs.
                return false;
            }
        });
        //升降1
        shengjiang2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Same flow as shengjiang1, but with the down-arrow images and the pair f201 on
                // press and f200 on release.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them6_down_on);
                    BluetoothService.sendIoData("f201");

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them6_down_off);
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //车库0锁0
        suo1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // suo1 repeats the shengjiang1 flow with the them4 images and the same f101 and
                // f100 pair.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them4_on);
                    BluetoothService.sendIoData("f101");

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them4_off);
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //车库1锁1
        suo2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // suo2 uses the them5 images and the same f201 and f200 pair as shengjiang2.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them5_on);
                    BluetoothService.sendIoData("f201");

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them5_off);
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //车库0门0
        cheku1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // cheku1 matches shengjiang1 in its gate, its them6_up images and its f101 and
                // f100 pair.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them6_up_on);
                    BluetoothService.sendIoData("f101");

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them6_up_off);
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //车库1门1
        cheku2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // cheku2 sends f201 on press and f200 on release, the pair also used by
                // shengjiang2 and suo2.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them7__off);
                    BluetoothService.sendIoData("f201");

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them7__on);
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //车库2
        cheku3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // cheku3 is the only one of the cheku, suo and shengjiang buttons that sends f301
                // and f300. Button3 sends the same pair in hold mode.
                if (touchEnabled == 0 || jogTime != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    released = 0;
                    jogging1 = true;
                    v.setBackgroundResource(R.drawable.them6_down_on);
                    BluetoothService.sendIoData("f301");

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    released = 1;
                    offRepeats = 2;
                    v.setBackgroundResource(R.drawable.them6_down_off);
                    BluetoothService.sendIoData("f300");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        //按钮1名称
        textView3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A new dialog is built on every long press and kept only in this local. The
                // confirm and cancel callbacks capture it so they can dismiss it.
                final AlertDialog builder = new AlertDialog.Builder(MainActivity.this,R.style.myCorDialog1).create();
                // The layout is inflated with no parent, so it takes no layout parameters from a
                // container. The dialog width is set explicitly after show below.
                View viewss = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                final EditText etNames = viewss.findViewById(R.id.anniumingcheng4);
                // Taps outside the dialog no longer dismiss it; only the confirm and cancel
                // buttons in the layout close it from the code shown here.
                builder.setCanceledOnTouchOutside(false);
                // The field starts with the currently stored name, or a single space if none was
                // stored. Confirming without editing saves the same value again.
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮1名称", " "));
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮1名称", " ");
                            textView3.setText(" ");
                        } else {
                            // Saved under the key read at startup, so this is the name initView loads
                            // next time. The label is updated in the same step, so no reload is
                            // needed.
                            new SPreUtils(MainActivity.this).setString("按钮1名称", etNames.getText().toString());
                            textView3.setText(etNames.getText().toString());
                        }
                        // A new player is created for each confirm and plays the collide1 sound
                        // once, at one tenth of full volume on both channels.
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                        // The dialog closes only after the name is saved and the sound has
                        // started. The player is a separate object, so closing the dialog does not
                        // stop it.
                        builder.dismiss();
                    }
                });
                // Cancel closes the dialog without writing anything, so the stored name and the
                // label keep their previous text.
                viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                // The custom layout must be attached before show, so the dialog is first displayed
                // with these fields and buttons.
                builder.setView(viewss);
                builder.show();
                // The resize happens after show, once the dialog's window exists with the style's
                // defaults. setAttributes below then replaces only the width.
                Window window = builder.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                // Worked example: a display 1080 px wide gives 864; one 1081 px wide gives 864.8,
                // which the int cast truncates to 864.
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                window.setAttributes(p);     //设置生效
                // Returning true consumes the long press, so no click is delivered to textView3
                // when the finger lifts.
                return true;
            }
        });

        //按钮2名称
        textView4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Same dialog as for textView3, editing the value stored under "按钮2名称" that is
                // shown on textView4.
                final AlertDialog builder = new AlertDialog.Builder(MainActivity.this,R.style.myCorDialog1).create();
                View viewss = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                final EditText etNames = viewss.findViewById(R.id.anniumingcheng4);
                builder.setCanceledOnTouchOutside(false);
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮2名称", " "));
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮2名称", " ");
                            textView4.setText(" ");
                        } else {
                            new SPreUtils(MainActivity.this).setString("按钮2名称", etNames.getText().toString());
                            textView4.setText(etNames.getText().toString());
                        }
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                        builder.dismiss();
                    }
                });
                viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                builder.setView(viewss);
                builder.show();
                Window window = builder.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                window.setAttributes(p);     //设置生效
                return true;
            }
        });
//按钮外观名称设置
        //按钮3
        textView5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Third copy of the name dialog, for "按钮3名称" and textView5, with the same confirm,
                // cancel and resize steps.
                final AlertDialog builder = new AlertDialog.Builder(MainActivity.this,R.style.myCorDialog1).create();
                View viewss = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                final EditText etNames = viewss.findViewById(R.id.anniumingcheng4);
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮3名称", " "));
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮3名称", " ");
                            textView5.setText(" ");
                        } else {
                            new SPreUtils(MainActivity.this).setString("按钮3名称", etNames.getText().toString());
                            textView5.setText(etNames.getText().toString());
                        }
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                        builder.dismiss();
                    }
                });
                viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                builder.setView(viewss);
                builder.show();
                Window window = builder.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                window.setAttributes(p);     //设置生效
                return true;
            }
        });

        //按钮4
        textView6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Fourth copy, for "按钮4名称" and textView6. Here the outside-tap setting comes after
                // the prefill, which makes no difference because both happen before show.
                final AlertDialog builder = new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                View viewss = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                final EditText etNames = viewss.findViewById(R.id.anniumingcheng4);
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮4名称", " "));
                 builder.setCanceledOnTouchOutside(false);
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮4名称", " ");
                            textView6.setText(" ");
                        } else {
                            new SPreUtils(MainActivity.this).setString("按钮4名称", etNames.getText().toString());
                            textView6.setText(etNames.getText().toString());
                        }
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start(); // no need to call prepare(); create() does that for you
                        builder.dismiss();
                    }
                });
                viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                builder.setView(viewss);
                builder.show();
                Window window = builder.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                window.setAttributes(p);     //设置生效
                return true;
            }
        });


        //标题LOGO名称
        textView7.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The stored "jilu" value, default 1, picks the dialog. 1 edits the title and
                // "按钮1"; 2 edits the title, "按钮1" and "按钮2"; 3 to 6 edit only the title. Example:
                // with nothing stored, jilu is 1 and the yilu dialog opens. Any other value opens
                // nothing.
                int jilu = new SPreUtils(MainActivity.this).getInt("jilu", 1);
                switch (jilu) {
                    //一路LOGO设置
                    case 1:
                        // Case 1 uses the yilu layout. Its anniumingcheng4 field holds the title
                        // and anniumingcheng5 holds the text stored under "按钮1".
                        final AlertDialog builder1 = new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                        View viewss1 = View.inflate(MainActivity.this, R.layout.yilu, null);
                        final EditText LOGO9 = viewss1.findViewById(R.id.anniumingcheng4);
                        final EditText anniu = viewss1.findViewById(R.id.anniumingcheng5);
                        builder1.setCanceledOnTouchOutside(false);

                        // Both fields are prefilled with the same keys and defaults as at startup,
                        // so confirming without edits keeps the current texts.
                        LOGO9.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        anniu.setText(new SPreUtils(MainActivity.this).getString("按钮1", " "));
                        //设置确定监听
                        viewss1.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty title is saved and shown as six spaces, so the "LOGO"
                                // key never holds an empty string after this dialog.
                                if (TextUtils.isEmpty(LOGO9.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("LOGO", LOGO9.getText().toString());
                                    textView7.setText(LOGO9.getText().toString());
                                }
                                // An empty "按钮1" entry becomes a single space. In this case the
                                // text goes to MC only; MC4, which shows the same key after
                                // initView runs again, keeps its old text until then.
                                if (TextUtils.isEmpty(anniu.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("按钮1", " ");
                                    MC.setText(" ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("按钮1", anniu.getText().toString());
                                    MC.setText(anniu.getText().toString());
                                }

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                // The dialog closes last, after both values are saved and
                                // displayed and the sound has started.
                                builder1.dismiss();
                            }
                        });
                        //设置取消监听
                        viewss1.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder1.dismiss();
                            }
                        });
                        builder1.setView(viewss1);
                        builder1.show();
                        // The same 80% width resize as the name dialogs, repeated with its own
                        // locals so it does not clash with the other cases' names.
                        Window window1 = builder1.getWindow();
                        WindowManager m1 = getWindowManager();
                        Display d1 = m1.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p1 = window1.getAttributes();  //获取对话框当前的参数值
                        p1.width = (int) (d1.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                        window1.setAttributes(p1);     //设置生效
                        break;

                    //两路LOGO设置
                    case 2:
                        // Case 2 uses the erlu layout, whose three fields hold the title, "按钮1"
                        // and "按钮2", each prefilled from storage.
                        final AlertDialog builder = new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                        View viewss = View.inflate(MainActivity.this, R.layout.erlu, null);
                        final EditText LOGO = viewss.findViewById(R.id.anniumingcheng4);
                        final EditText edg1= viewss.findViewById(R.id.anniumingcheng5);
                        final EditText edg2= viewss.findViewById(R.id.anniumingcheng6);
                        builder.setCanceledOnTouchOutside(false);
                        LOGO.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        edg1.setText(new SPreUtils(MainActivity.this).getString("按钮1"," "));
                        edg2.setText(new SPreUtils(MainActivity.this).getString("按钮2"," "));

                        //设置确定监听
                        viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("LOGO", LOGO.getText().toString());
                                    textView7.setText(LOGO.getText().toString());
                                }
                                // Here the "按钮1" text updates MC4 rather than MC. An empty field
                                // stores a single space, as in case 1.
                                if (TextUtils.isEmpty(edg1.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("按钮1", " ");
                                    MC4.setText(" ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("按钮1", edg1.getText().toString());
                                    MC4.setText(edg1.getText().toString());
                                }
                                // The "按钮2" text goes to MC2, with the same single-space rule for
                                // an empty field.
                                if (TextUtils.isEmpty(edg2.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("按钮2", " ");
                                    MC2.setText(" ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("按钮2", edg2.getText().toString());
                                    MC2.setText(edg2.getText().toString());
                                }
                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                builder.dismiss();
                            }
                        });
                        //设置取消监听
                        viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });

                        builder.setView(viewss);
                        builder.show();
                        Window window = builder.getWindow();
                        WindowManager m = getWindowManager();
                        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                        window.setAttributes(p);     //设置生效
                        break;

                    //三路LOGO设置
                    case 3:
                        // Cases 3 to 6 reuse the single-field dialog_set_event4 layout and edit
                        // only the title. The four cases differ only in their local variable
                        // names.
                        final AlertDialog builder21 = new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                        View viewss21 = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                        final EditText LOGO21 = viewss21.findViewById(R.id.anniumingcheng4);
                        builder21.setCanceledOnTouchOutside(false);

                        // The field starts with the stored title, falling back to the LOGO string
                        // resource as at startup.
                        LOGO21.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss21.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO21.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("LOGO", LOGO21.getText().toString());
                                    textView7.setText(LOGO21.getText().toString());
                                }

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                // After saving, the same confirmation sound plays and the dialog
                                // closes.
                                builder21.dismiss();
                            }
                        });
                        //设置取消监听
                        viewss21.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder21.dismiss();
                            }
                        });
                        builder21.setView(viewss21);
                        builder21.show();
                        Window window21 = builder21.getWindow();
                        WindowManager m21 = getWindowManager();
                        Display d21 = m21.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p21 = window21.getAttributes();  //获取对话框当前的参数值
                        p21.width = (int) (d21.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                        window21.setAttributes(p21);     //设置生效
                        break;

                    //四路LOGO设置
                    case 4:
                        // Case 4 behaves exactly like case 3.
                        final AlertDialog builder2 = new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                        View viewss2 = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                        final EditText LOGO2 = viewss2.findViewById(R.id.anniumingcheng4);
                        builder2.setCanceledOnTouchOutside(false);

                        LOGO2.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss2.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO2.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("LOGO", LOGO2.getText().toString());
                                    textView7.setText(LOGO2.getText().toString());
                                }

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                builder2.dismiss();
                            }
                        });
                        //设置取消监听
                        viewss2.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder2.dismiss();
                            }
                        });
                        builder2.setView(viewss2);
                        builder2.show();
                        Window window2 = builder2.getWindow();
                        WindowManager m2 = getWindowManager();
                        Display d2 = m2.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p2 = window2.getAttributes();  //获取对话框当前的参数值
                        p2.width = (int) (d2.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                        window2.setAttributes(p2);     //设置生效
                        break;

                    //五路LOGO设置
                    case 5:
                        // Case 5 behaves exactly like case 3.
                        final AlertDialog builder22 = new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                        View viewss22 = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                        final EditText LOGO22 = viewss22.findViewById(R.id.anniumingcheng4);
                        builder22.setCanceledOnTouchOutside(false);

                        LOGO22.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss22.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO22.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("LOGO", LOGO22.getText().toString());
                                    textView7.setText(LOGO22.getText().toString());
                                }

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                builder22.dismiss();
                            }
                        });
                        //设置取消监听
                        viewss22.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder22.dismiss();
                            }
                        });
                        builder22.setView(viewss22);
                        builder22.show();
                        Window window22 = builder22.getWindow();
                        WindowManager m22 = getWindowManager();
                        Display d22 = m22.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p22 = window22.getAttributes();  //获取对话框当前的参数值
                        p22.width = (int) (d22.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                        window22.setAttributes(p22);     //设置生效
                        break;

                    //六路LOGO设置
                    case 6:
                        // Case 6 behaves exactly like case 3.
                        final AlertDialog builder23 =new AlertDialog.Builder(MainActivity.this, R.style.myCorDialog1).create();
                        View viewss23 = View.inflate(MainActivity.this, R.layout.dialog_set_event4, null);
                        final EditText LOGO23 = viewss23.findViewById(R.id.anniumingcheng4);
                        builder23.setCanceledOnTouchOutside(false);

                        LOGO23.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss23.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO23.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                } else {
                                    new SPreUtils(MainActivity.this).setString("LOGO", LOGO23.getText().toString());
                                    textView7.setText(LOGO23.getText().toString());
                                }

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                                builder23.dismiss();
                            }
                        });
                        //设置取消监听
                        viewss23.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder23.dismiss();
                            }
                        });
                        builder23.setView(viewss23);
                        builder23.show();
                        Window window23 = builder23.getWindow();
                        WindowManager m23 = getWindowManager();
                        Display d23 = m23.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p23 = window23.getAttributes();  //获取对话框当前的参数值
                        p23.width = (int) (d23.getWidth() * 0.8);    //宽度设置为屏幕的0.8
                        window23.setAttributes(p23);     //设置生效
                        break;
                    // Unmatched jilu values, such as 0 or 7, open no dialog.
                    default:
                        break;
                }
                // True is returned for every jilu value, including the default case, so a long
                // press never turns into a click on textView7.
                return true;
            }
        });

//按钮动作
        //触屏控制按钮功能
        btn5.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                // btn5 reads its mode from "event3" on every touch event, default 0, so a newly
                // stored value takes effect on the next touch. Only 10 and 12 do anything.
                // Example: with nothing stored, event3 is 0, no command is sent, and no state
                // changes.
                final int event3 = new SPreUtils(MainActivity.this).getInt("event3", 0);
                // With jogTime at 0, btn5 sends on both press and release and pauses 100 ms after
                // each send, like the other hold-mode buttons.
                if (jogTime == 0) {
                    // Value 10 sends f5 on press and f0 on release; no other listener here uses
                    // those two commands.
                    if (event3 == 10) {// 按下点动的动作
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            released = 0;
                            jogging3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);
                            BluetoothService.sendIoData("f5");
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            released = 1;
                            offRepeats = 2;
                            v.setBackgroundResource(R.drawable.them1_off);
                            BluetoothService.sendIoData("f0");
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Value 12 sends f201 and f200, the same pair as shengjiang2, suo2, cheku2,
                    // btn1 and Button2. The two checks are separate ifs, but event3 can match only
                    // one of them.
                    if (event3 == 12) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            released = 0;
                            jogging3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);
                            BluetoothService.sendIoData("f201");
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            released = 1;
                            offRepeats = 2;
                            v.setBackgroundResource(R.drawable.them1_off);
                            BluetoothService.sendIoData("f200");
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {//脉冲模式
                    // In the 脉冲 branch only the press sends a command, and value 10 sends f101 here
                    // instead of f5. The release only restores the image; released and offRepeats
                    // stay as they were, and there is no pause.
                    if (event3 == 10) {// 按下点动的动作
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            jogging3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);
                            BluetoothService.sendIoData("f101");
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundResource(R.drawable.them1_off);
                        }
                    }

                    // Value 12 sends f201 on press only, and the release sends nothing.
                    if (event3 == 12) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            jogging3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);//改变按钮图片
                            BluetoothService.sendIoData("f201");
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundResource(R.drawable.them1_off);//改变按钮图片
                        }
                    }
                }
                // Returning false leaves the event to the view, so the click listener on this same
                // tbSwitch5 view still receives the tap.
                return false;
            }
        });

        // btn is tbSwitch1. While jogTime is 0 it sends f101 on press and f100 on release;
        // otherwise it sends only f101 on press. Unlike the cheku group, it stays active when
        // jogTime is nonzero.
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                // Hold mode: released goes to 0 on press and to 1 on release, offRepeats to 2 on
                // release, and each send is followed by a 100 ms pause.
                if (jogTime == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        released = 0;
                        jogging1 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        released = 1;
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f100");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    // Press-only path: no pause and no released or offRepeats change, so releasing
                    // the button sends nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        jogging1 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // btn1 is tbSwitch3. It follows btn's structure with the f201 and f200 pair and sets
        // jogging2.
        btn1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                if (jogTime == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        released = 0;
                        jogging2 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        released = 1;
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f200");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        jogging2 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });
        //普通按钮0
        Button1.setOnTouchListener(new View.OnTouchListener() {

            // Button1 is the ImageButton1 view. It sends f101 and f100 like btn but sets jogging4
            // instead of jogging1.
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                if (jogTime == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        released = 0;
                        jogging4 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        released = 1;
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f100");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        jogging4 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // Button2, the ImageButton2 view, sends f201 and f200 with the same structure and sets
        // jogging5.
        Button2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                if (jogTime == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        released = 0;
                        jogging5 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        released = 1;
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f200");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        jogging5 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // Button3, the ImageButton3 view, sends f301 and f300 and sets jogging6.
        Button3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                if (jogTime == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        released = 0;
                        jogging6 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f301");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        released = 1;
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f300");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        jogging6 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f301");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // This press-only release still sets offRepeats to 2, which none of the
                        // other press-only branches do.
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // Button4 is the only listener using f401 and f400. It sets jogging7 and otherwise matches
        // Button1.
        Button4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (touchEnabled == 0) {
                    return false;
                }
                if (jogTime == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        released = 0;
                        jogging7 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f401");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        released = 1;
                        offRepeats = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f400");
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        jogging7 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f401");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });
        //toobar绑定
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar becomes the action bar. getSupportActionBar below returns the bar
        // built from it, which is why this call must come first.
        setSupportActionBar(toolbar);
        // An empty title leaves no activity label text on the toolbar.
        setTitle("");
        ActionBar actionBar = getSupportActionBar();
        // Turns on the toolbar's home button; taps on it arrive as the android.R.id.home item
        // through the options-menu callbacks.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The home button shows the ic_search drawable in place of the default up arrow.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_search);
    }




    /**
     * Must run after the content view is set, because it finds the group containers with
     * findViewById. The ParseException it declares can only come from parsing the cutoff date near
     * the end, after all visibility work is already done.
     */
    private void initDate() throws ParseException {
        // This layout is inflated on its own and not attached to the screen here, so rgEvent.check
        // below only records a selection inside this detached view.
        View view = View.inflate(MainActivity.this, R.layout.dialog_set_event, null);
        final RadioGroup rgEvent = view.findViewById(R.id.rg_event);
        // The containers are final locals so the chooser's anonymous listeners can capture and
        // reveal them later.
        final RelativeLayout silu = findViewById(R.id.silu);
        final RelativeLayout cheku = findViewById(R.id.cheku);
        final RelativeLayout erlu = findViewById(R.id.erlu);
        final RelativeLayout shengjiang = findViewById(R.id.shengjiang);
        final RelativeLayout qichesuo = findViewById(R.id.qichesuo);

        // Resetting everything to GONE first means each later branch only has to reveal its own
        // set; anything a branch doesn't touch stays hidden.
        tbSwitch5.setVisibility(View.GONE);
        tbSwitch4.setVisibility(View.GONE);
        tbSwitch.setVisibility(View.GONE);
        cheku.setVisibility(View.GONE);
        erlu.setVisibility(View.GONE);
        silu.setVisibility(View.GONE);
        shengjiang.setVisibility(View.GONE);
        qichesuo.setVisibility(View.GONE);
        tbSwitch2.setVisibility(View.GONE);
        tbSwitch1.setVisibility(View.GONE);
        tbSwitch3.setVisibility(View.GONE);


        NoToggleButton1.setVisibility(View.GONE);
        NoToggleButton2.setVisibility(View.GONE);
        NoToggleButton3.setVisibility(View.GONE);
        NoToggleButton4.setVisibility(View.GONE);

        ImageButton1.setVisibility(View.GONE);
        ImageButton2.setVisibility(View.GONE);
        ImageButton3.setVisibility(View.GONE);
        ImageButton4.setVisibility(View.GONE);





        // 首次打开时弹出设备类型选择
        if (new SPreUtils(MainActivity.this).getBoolean("firstOpen", true)) {
            // The key defaults to true, so a fresh install enters here; only a chooser button
            // writes false, so the dialog keeps appearing on each start until a type is picked.
            final AlertDialog.Builder builders = new AlertDialog.Builder(
                    MainActivity.this, R.style.myCorDialog);
            View dialogView = View.inflate(MainActivity.this,
                    R.layout.dialog_set_event3, null);
            // Back cannot dismiss the chooser, so the only way out is one of the six type buttons,
            // each of which stores a jilu value.
            builders.setCancelable(false);


            tbSwitch.setVisibility(View.GONE);
            tbSwitch2.setVisibility(View.GONE);
            tbSwitch1.setVisibility(View.GONE);
            tbSwitch3.setVisibility(View.GONE);
            tbSwitch5.setVisibility(View.GONE);
            tbSwitch4.setVisibility(View.GONE);
            // A short 100 ms buzz as the chooser opens; the call needs the VIBRATE permission in
            // the manifest.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            // First type: stores jilu 1 and event 1, and seeds event1/event2/event3 with 6, 7 and
            // 10. It then reveals only tbSwitch4 and the first of the three MC labels.
            dialogView.findViewById(R.id.xxcc).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing firstOpen first means the next initDate skips the chooser
                            // and goes straight to the jilu switch.
                            new SPreUtils(MainActivity.this).setBoolean(
                                    "firstOpen", false);



                            new SPreUtils(MainActivity.this).setInt("event", 1);


                            new SPreUtils(MainActivity.this).setInt("event1", 6);
                            new SPreUtils(MainActivity.this).setInt("event2", 7);
                            new SPreUtils(MainActivity.this).setInt("event3", 10);
                            new SPreUtils(MainActivity.this).setInt("jilu", 1);
                            // Every chooser button seeds the same default device password string
                            // and a "0" timer value, whichever type is chosen.
                            new SPreUtils(MainActivity.this).setString("设备密码", "123456");
                            new SPreUtils(MainActivity.this).setString("定时关闭", "0");


                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.GONE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);
                            tbSwitch5.setVisibility(View.GONE);
                            tbSwitch4.setVisibility(View.VISIBLE);

                            MC.setVisibility(View.VISIBLE);
                            MC2.setVisibility(View.GONE);
                            MC4.setVisibility(View.GONE);

                            MediaPlayer mMediaPlayer;
                            // The same short confirmation sound is built in every handler:
                            // collide1, played once at 0.1 volume on both channels.
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            // Closes through the field, since the builder itself has no handle on
                            // the shown dialog.
                            dialog.dismiss();

                        }
                    });
            // Two-channel type: jilu 2 with event 2. Right now it shows erlu and all four tbSwitch
            // buttons, but on a later start event 2 reveals only tbSwitch and tbSwitch2.
            dialogView.findViewById(R.id.ccxx).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SPreUtils(MainActivity.this).setBoolean(
                                    "firstOpen", false);


                            new SPreUtils(MainActivity.this).setInt("event", 2);


                            new SPreUtils(MainActivity.this).setInt("jilu", 2);
                            new SPreUtils(MainActivity.this).setString("设备密码", "123456");
                            new SPreUtils(MainActivity.this).setString("定时关闭", "0");


                            erlu.setVisibility(View.VISIBLE);
                            tbSwitch5.setVisibility(View.GONE);
                            tbSwitch4.setVisibility(View.GONE);
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.VISIBLE);

                            MC.setVisibility(View.GONE);
                            MC2.setVisibility(View.VISIBLE);
                            MC4.setVisibility(View.VISIBLE);

                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();

                            dialog.dismiss();

                        }
                    });

            // Lock type: jilu 5, event 2. Only qichesuo and its two buttons appear; later starts
            // never consult event for this type.
            dialogView.findViewById(R.id.suo3).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SPreUtils(MainActivity.this).setBoolean(
                                    "firstOpen", false);

                            new SPreUtils(MainActivity.this).setInt("event", 2);


                            new SPreUtils(MainActivity.this).setInt("jilu", 5);
                            new SPreUtils(MainActivity.this).setString("设备密码", "123456");
                            new SPreUtils(MainActivity.this).setString("定时关闭", "0");


                            qichesuo.setVisibility(View.VISIBLE);
                            suo1.setVisibility(View.VISIBLE);
                            suo2.setVisibility(View.VISIBLE);


                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            dialog.dismiss();

                        }
                    });

            // Lift type: jilu 6, event 2. It reveals shengjiang and its two buttons, the same way
            // case 6 of the switch does on later starts.
            dialogView.findViewById(R.id.shengjiang3).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SPreUtils(MainActivity.this).setBoolean(
                                    "firstOpen", false);


                            new SPreUtils(MainActivity.this).setInt("event", 2);


                            new SPreUtils(MainActivity.this).setInt("jilu", 6);
                            new SPreUtils(MainActivity.this).setString("设备密码", "123456");
                            new SPreUtils(MainActivity.this).setString("定时关闭", "0");


                            shengjiang.setVisibility(View.VISIBLE);
                            shengjiang1.setVisibility(View.VISIBLE);
                            shengjiang2.setVisibility(View.VISIBLE);



                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            dialog.dismiss();
                        }
                    });

            // Garage type: jilu 3, event 2. It shows cheku with its three buttons, keeps silu
            // hidden, and hides every tbSwitch and MC label.
            dialogView.findViewById(R.id.ccxx1).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SPreUtils(MainActivity.this).setBoolean(
                                    "firstOpen", false);



                            new SPreUtils(MainActivity.this).setInt("event", 2);

                            new SPreUtils(MainActivity.this).setInt("jilu", 3);
                            new SPreUtils(MainActivity.this).setString("设备密码", "123456");
                            new SPreUtils(MainActivity.this).setString("定时关闭", "0");


                            silu.setVisibility(View.GONE);
                            cheku.setVisibility(View.VISIBLE);
                            cheku1.setVisibility(View.VISIBLE);
                            cheku2.setVisibility(View.VISIBLE);
                            cheku3.setVisibility(View.VISIBLE);




                            tbSwitch5.setVisibility(View.GONE);
                            tbSwitch4.setVisibility(View.GONE);
                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.GONE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);

                            MC.setVisibility(View.GONE);
                            MC2.setVisibility(View.GONE);
                            MC4.setVisibility(View.GONE);



                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();

                            dialog.dismiss();

                        }
                    });
            // Four-channel type: jilu 4, event 2. It shows silu with all four NoToggleButtons and
            // all four ImageButtons together, while a later start with event 2 shows only the four
            // NoToggleButtons.
            dialogView.findViewById(R.id.ccxxx).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SPreUtils(MainActivity.this).setBoolean(
                                    "firstOpen", false);
                            new SPreUtils(MainActivity.this).setInt("event", 2);
                            new SPreUtils(MainActivity.this).setInt("jilu", 4);
                            new SPreUtils(MainActivity.this).setString("设备密码", "123456");
                            new SPreUtils(MainActivity.this).setString("定时关闭", "0");

                            tbSwitch5.setVisibility(View.GONE);
                            tbSwitch4.setVisibility(View.GONE);
                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.GONE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);


                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);

                            ImageButton1.setVisibility(View.VISIBLE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton3.setVisibility(View.VISIBLE);
                            ImageButton4.setVisibility(View.VISIBLE);

                            silu.setVisibility(View.VISIBLE);

                            MC.setVisibility(View.GONE);
                            MC2.setVisibility(View.GONE);
                            MC4.setVisibility(View.GONE);


                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();

                            dialog.dismiss();
                        }

                    });


            // AlertDialog.Builder.show() returns at once without waiting, so initDate carries on
            // to the password and jilu code while the chooser is still open.
            builders.setView(dialogView);
            dialog = builders.show();
        }
        // A missing key reads as 0 in each of the six slots, so the stored password is whatever
        // digits were saved under c0..c5.
        password1[0] = new SPreUtils(MainActivity.this).getInt("c0", 0);
        password1[1] = new SPreUtils(MainActivity.this).getInt("c1", 0);
        password1[2] = new SPreUtils(MainActivity.this).getInt("c2", 0);
        password1[3] = new SPreUtils(MainActivity.this).getInt("c3", 0);
        password1[4] = new SPreUtils(MainActivity.this).getInt("c4", 0);
        password1[5] = new SPreUtils(MainActivity.this).getInt("c5", 0);

        // Only when judgeEqual reports the stored and entered arrays as unequal is a
        // non-cancelable password dialog built from dialog_set_event2.
        if (!judgeEqual(password1, password)) {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.setCancelable(false);
            final View v = View.inflate(MainActivity.this, R.layout.dialog_set_event2, null);

            v.findViewById(R.id.vi_confirm_button).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The check runs again on each confirm press. A match dismisses this
                            // dialog and shows the "correct" toast; a mismatch only shows the
                            // "wrong" toast.
                            if (judgeEqual(password1, password)) {
                                builder.dismiss();
                                Toast.makeText(MainActivity.this, R.string.mimazhengque, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(MainActivity.this, R.string.mimacuowu, Toast.LENGTH_SHORT).show();

                            }
                            // The entry is wiped after every attempt, right or wrong, so the next
                            // attempt starts from all slots at 0; the shared static i counts
                            // through slots 0-5.
                            password[6] = 0;
                            i = 0;
                            for (; i < 6; i++) {
                                password[i] = 0;
                            }
                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                            mMediaPlayer.setLooping(false);
                            float streamVolumeCurrents = 0.1f;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                        }
                    });
            // 取消按钮：关闭窗口
            v.findViewById(R.id.vi_cancel_button).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Cancel closes this password dialog through the local AlertDialog and
                            // leaves the entered digits as they were.
                            builder.dismiss();
                        }
                    });
            // Attaches the content view; Builder.create() gave back an AlertDialog that has not
            // yet been shown at this point.
            builder.setView(v);
        }

        // 根据之前的选择进行选中
        int event = new SPreUtils(MainActivity.this).getInt("event", 0);
        // On a first launch this reads jilu before the user has tapped any chooser button, because
        // show() does not block. A missing key gives 0, which falls to default and leaves
        // everything hidden until a button reveals its set.
        switch (new SPreUtils(MainActivity.this).getInt("jilu", 0)) {
            default:

                break;
            // jilu 1 hides the two-channel switches and makes silu INVISIBLE rather than GONE, so
            // silu still takes up its layout space.
            case 1:
                rgEvent.check(R.id.rb_event2);
                tbSwitch.setVisibility(View.GONE);
                tbSwitch2.setVisibility(View.GONE);
                tbSwitch1.setVisibility(View.GONE);
                tbSwitch3.setVisibility(View.GONE);
                tbSwitch5.setVisibility(View.GONE);

                silu.setVisibility(View.INVISIBLE);
                MC.setVisibility(View.VISIBLE);
                MC2.setVisibility(View.GONE);
                MC4.setVisibility(View.GONE);

                // Valid events here are 0, 1 and 2. Any other value is rewritten to 1, both
                // locally and in preferences, and event1/2/3 are reseeded with 4, 7 and 10. For
                // example, a leftover event 4 becomes 1, and tbSwitch4 shows.
                if ((event == 1)  || (event == 2) || (event == 0)) {
                } else {
                    event = 1;
                    new SPreUtils(MainActivity.this).setInt("event", 1);

                    new SPreUtils(MainActivity.this).setInt("event1", 4);
                    new SPreUtils(MainActivity.this).setInt("event2", 7);
                    new SPreUtils(MainActivity.this).setInt("event3", 10);
                }
                // Events 0 and 1 both show tbSwitch4 with jogEvent 0 and differ only in which radio
                // is checked; event 2 swaps to tbSwitch5 and sets jogEvent 1.
                switch (event) {
                    default:

                        break;
                    case 0:
                        rgEvent.check(R.id.rb_event1);
                        tbSwitch4.setVisibility(View.VISIBLE);
                        tbSwitch5.setVisibility(View.GONE);


                        jogEvent = 0;

                        break;
                    case 1:
                        rgEvent.check(R.id.rb_event2);
                        tbSwitch4.setVisibility(View.VISIBLE);
                        tbSwitch5.setVisibility(View.GONE);

                        jogEvent = 0;

                        break;
                    case 2:

                        rgEvent.check(R.id.rb_event3);
                        tbSwitch4.setVisibility(View.GONE);
                        tbSwitch5.setVisibility(View.VISIBLE);

                        jogEvent = 1;

                        break;
                }
                break;
            // jilu 6 and jilu 5 only reveal their containers; the event value is neither checked
            // nor corrected, and jogEvent is not set.
            case 6:
                shengjiang.setVisibility(View.VISIBLE);
                shengjiang1.setVisibility(View.VISIBLE);
                shengjiang2.setVisibility(View.VISIBLE);
                break;
            case 5:
                qichesuo.setVisibility(View.VISIBLE);
                suo1.setVisibility(View.VISIBLE);
                suo2.setVisibility(View.VISIBLE);
                break;
            // jilu 2 shows erlu together with the second and third MC labels; which of the four
            // switches appear depends on event.
            case 2:
                tbSwitch4.setVisibility(View.GONE);
                tbSwitch5.setVisibility(View.GONE);
                erlu.setVisibility(View.VISIBLE);

                MC.setVisibility(View.GONE);
                MC2.setVisibility(View.VISIBLE);
                MC4.setVisibility(View.VISIBLE);


                // Valid events here are 1-4. Otherwise the local event becomes 1 but preferences
                // get 2. For example, a stored 0 shows the event 1 layout now and the event 2
                // layout on the next start.
                if ((event == 1) || (event == 2) || (event == 3) || (event == 4)) {
                } else {
                    event = 1;
                    new SPreUtils(MainActivity.this).setInt("event", 2);
                }

                // event 1 shows tbSwitch1 and tbSwitch2; events 2 and 4 both show tbSwitch and
                // tbSwitch2 and differ only in the radio; event 3 shows tbSwitch1 and tbSwitch3
                // and sets jogEvent 1.
                switch (event) {
                    default:

                        break;
                    case 1:
                        rgEvent.check(R.id.rb_event1);

                        tbSwitch.setVisibility(View.GONE);
                        tbSwitch2.setVisibility(View.VISIBLE);
                        tbSwitch1.setVisibility(View.VISIBLE);
                        tbSwitch3.setVisibility(View.GONE);

                        jogEvent = 0;

                        break;
                    case 2:
                        rgEvent.check(R.id.rb_event2);
                        tbSwitch.setVisibility(View.VISIBLE);
                        tbSwitch2.setVisibility(View.VISIBLE);
                        tbSwitch1.setVisibility(View.GONE);
                        tbSwitch3.setVisibility(View.GONE);


                        jogEvent = 0;

                        break;
                    case 3:

                        rgEvent.check(R.id.rb_event3);
                        tbSwitch.setVisibility(View.GONE);
                        tbSwitch2.setVisibility(View.GONE);
                        tbSwitch1.setVisibility(View.VISIBLE);
                        tbSwitch3.setVisibility(View.VISIBLE);

                        jogEvent = 1;

                        break;

                    case 4:

                        rgEvent.check(R.id.rb_event21);
                        tbSwitch.setVisibility(View.VISIBLE);
                        tbSwitch2.setVisibility(View.VISIBLE);
                        tbSwitch1.setVisibility(View.GONE);
                        tbSwitch3.setVisibility(View.GONE);

                        jogEvent = 0;
                        break;
                }
                break;


            // jilu 3 hides every other group and shows cheku with its three buttons; the buttons
            // stay the same for every event.
            case 3:

                tbSwitch5.setVisibility(View.GONE);
                tbSwitch4.setVisibility(View.GONE);
                tbSwitch.setVisibility(View.GONE);
                tbSwitch2.setVisibility(View.GONE);
                tbSwitch1.setVisibility(View.GONE);
                tbSwitch3.setVisibility(View.GONE);


                NoToggleButton1.setVisibility(View.GONE);
                NoToggleButton2.setVisibility(View.GONE);
                NoToggleButton3.setVisibility(View.GONE);
                NoToggleButton4.setVisibility(View.GONE);

                ImageButton1.setVisibility(View.GONE);
                ImageButton2.setVisibility(View.GONE);
                ImageButton3.setVisibility(View.GONE);
                ImageButton4.setVisibility(View.GONE);

                cheku3.setVisibility(View.VISIBLE);
                cheku2.setVisibility(View.VISIBLE);
                cheku1.setVisibility(View.VISIBLE);
                cheku.setVisibility(View.VISIBLE);



                MC.setVisibility(View.GONE);
                MC2.setVisibility(View.GONE);
                MC4.setVisibility(View.GONE);


                // The same 1-4 validation as jilu 2: an out-of-range event is shown as 1 this time
                // and saved as 2.
                if ((event == 4) || (event == 1) || (event == 2) || (event == 3)) {
                } else {
                    event = 1;
                    new SPreUtils(MainActivity.this).setInt("event", 2);
                }

                // The hides in each branch repeat what was already done above, so for jilu 3 the
                // event value only changes which radio is checked and the value of jogEvent.
                switch (event) {
                    default:

                        break;
                    case 1:
                        rgEvent.check(R.id.rb_event1);


                        NoToggleButton1.setVisibility(View.GONE);
                        NoToggleButton2.setVisibility(View.GONE);
                        NoToggleButton3.setVisibility(View.GONE);
                        NoToggleButton4.setVisibility(View.GONE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.GONE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.GONE);


                        jogEvent = 0;

                        break;
                    case 2:
                        rgEvent.check(R.id.rb_event2);


                        NoToggleButton1.setVisibility(View.GONE);
                        NoToggleButton2.setVisibility(View.GONE);
                        NoToggleButton3.setVisibility(View.GONE);
                        NoToggleButton4.setVisibility(View.GONE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.GONE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.GONE);


                        jogEvent = 0;

                        break;
                    case 3:

                        rgEvent.check(R.id.rb_event3);


                        NoToggleButton1.setVisibility(View.GONE);
                        NoToggleButton2.setVisibility(View.GONE);
                        NoToggleButton3.setVisibility(View.GONE);
                        NoToggleButton4.setVisibility(View.GONE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.GONE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.GONE);

                        jogEvent = 1;

                        break;

                    case 4:
                        rgEvent.check(R.id.rb_event21);


                        NoToggleButton1.setVisibility(View.GONE);
                        NoToggleButton2.setVisibility(View.GONE);
                        NoToggleButton3.setVisibility(View.GONE);
                        NoToggleButton4.setVisibility(View.GONE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.GONE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.GONE);


                        jogEvent = 0;
                        break;
                }

                break;
            // jilu 4 starts from every silu button hidden, and the event switch below then reveals
            // a subset of them.
            case 4:

                tbSwitch5.setVisibility(View.GONE);
                tbSwitch4.setVisibility(View.GONE);
                tbSwitch.setVisibility(View.GONE);
                tbSwitch2.setVisibility(View.GONE);
                tbSwitch1.setVisibility(View.GONE);
                tbSwitch3.setVisibility(View.GONE);


                NoToggleButton1.setVisibility(View.GONE);
                NoToggleButton2.setVisibility(View.GONE);
                NoToggleButton3.setVisibility(View.GONE);
                NoToggleButton4.setVisibility(View.GONE);

                ImageButton1.setVisibility(View.GONE);
                ImageButton2.setVisibility(View.GONE);
                ImageButton3.setVisibility(View.GONE);
                ImageButton4.setVisibility(View.GONE);

                silu.setVisibility(View.VISIBLE);


                MC.setVisibility(View.GONE);
                MC2.setVisibility(View.GONE);
                MC4.setVisibility(View.GONE);


                // The same 1-4 check as jilu 2 and 3: the local event falls back to 1 while
                // preferences get 2.
                if ((event == 4) || (event == 1) || (event == 2) || (event == 3)) {
                } else {
                    event = 1;
                    new SPreUtils(MainActivity.this).setInt("event", 2);
                }

                switch (event) {
                    default:

                        break;
                    // event 1 alternates the two groups: NoToggleButton1 and 3 with ImageButton2
                    // and 4.
                    case 1:
                        rgEvent.check(R.id.rb_event1);


                        NoToggleButton1.setVisibility(View.VISIBLE);
                        NoToggleButton2.setVisibility(View.GONE);
                        NoToggleButton3.setVisibility(View.VISIBLE);
                        NoToggleButton4.setVisibility(View.GONE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.VISIBLE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.VISIBLE);


                        jogEvent = 0;

                        break;
                    // event 2 shows all four NoToggleButtons and no ImageButtons.
                    case 2:
                        rgEvent.check(R.id.rb_event2);


                        NoToggleButton1.setVisibility(View.VISIBLE);
                        NoToggleButton2.setVisibility(View.VISIBLE);
                        NoToggleButton3.setVisibility(View.VISIBLE);
                        NoToggleButton4.setVisibility(View.VISIBLE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.GONE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.GONE);


                        jogEvent = 0;

                        break;
                    // event 3 is the reverse of event 2, showing all four ImageButtons, and it is
                    // the only jilu 4 mode that sets jogEvent to 1.
                    case 3:

                        rgEvent.check(R.id.rb_event3);


                        NoToggleButton1.setVisibility(View.GONE);
                        NoToggleButton2.setVisibility(View.GONE);
                        NoToggleButton3.setVisibility(View.GONE);
                        NoToggleButton4.setVisibility(View.GONE);


                        ImageButton1.setVisibility(View.VISIBLE);
                        ImageButton2.setVisibility(View.VISIBLE);
                        ImageButton3.setVisibility(View.VISIBLE);
                        ImageButton4.setVisibility(View.VISIBLE);


                        jogEvent = 1;

                        break;

                    // event 4 shows the same buttons as event 2 and differs only in checking
                    // rb_event21.
                    case 4:
                        rgEvent.check(R.id.rb_event21);


                        NoToggleButton1.setVisibility(View.VISIBLE);
                        NoToggleButton2.setVisibility(View.VISIBLE);
                        NoToggleButton3.setVisibility(View.VISIBLE);
                        NoToggleButton4.setVisibility(View.VISIBLE);

                        ImageButton1.setVisibility(View.GONE);
                        ImageButton2.setVisibility(View.GONE);
                        ImageButton3.setVisibility(View.GONE);
                        ImageButton4.setVisibility(View.GONE);


                        jogEvent = 0;
                        break;
                }


                break;
        }

        // 日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The cutoff is parsed from a fixed yyyy-MM-dd literal into midnight of that day in the
        // device's default time zone; a parse failure would leave initDate through its
        // ParseException.
        Date The_custom_time;

        String a = "2030-01-01";
        The_custom_time = simpleDateFormat.parse(a);

        // A new Date holds the current moment, to the millisecond, to compare with the cutoff.
        java.util.Date The_current = new java.util.Date();// 获得当前时间
        DateFormat.getDateInstance();

        Date class_end_time;
        class_end_time = The_custom_time;
        // before() turns true from the first millisecond after the cutoff's midnight. The overdue
        // activity is then started, but initDate neither returns nor finishes here, so the
        // Bluetooth code below still runs.
        if (class_end_time.before(The_current)) {// 超过截止日期则跳转到过期页面
            Intent intent3 = new Intent(MainActivity.this , overdue.class);
            startActivity(intent3);
        }


        // 获得默认蓝牙适配器
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        // enable() only asks for Bluetooth to be switched on and returns without waiting, so
        // nothing connects on this path even when the auto-connect flag is set. Only when
        // Bluetooth is already on, and the flag is stored as true, does connectBluetooth run.
        if (mBluetoothAdapter == null) {
            tvConSta.setText(R.string.error_bluetooth_not_supported);
        } else if (!mBluetoothAdapter.isEnabled()) {
            tvConSta.setText("正在启动手机蓝牙...");

            // 如果手机蓝牙没打开，直接打开蓝牙
            mBluetoothAdapter.enable();
        } else {
            // 蓝牙已打开
            if (new SPreUtils(MainActivity.this).getBoolean("自动连接标记", false)) {
                // 设置了自动连接时直接连接

                connectBluetooth();

            }
        }
    }

    // 比较前6个元素是否相同
    private boolean judgeEqual(int[] bt1,int[] bt2){

        // Compares only indexes 0 to 5, so {1,2,3,4,5,6,9} and {1,2,3,4,5,6,0} count as equal;
        // either array shorter than six throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<6;i++){
            if (bt1[i]!=bt2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * jilu is re-read each time the menu is built: for 3, 5 and 6 the set-event item is hidden and
     * yijianqingchu shown, and for other values both keep their XML visibility. These are also
     * values for which setEvent opens no dialog.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int jilu = new SPreUtils(this).getInt("jilu", 0);
        getMenuInflater().inflate(R.menu.main, menu);

        if(jilu ==3){
            menu.findItem(R.id.menu_set_event).setVisible(false);
            menu.findItem(R.id.yijianqingchu).setVisible(true);
        }

        if(jilu ==5){
            menu.findItem(R.id.menu_set_event).setVisible(false);
            menu.findItem(R.id.yijianqingchu).setVisible(true);
        }

        if(jilu ==6){
            menu.findItem(R.id.menu_set_event).setVisible(false);
            menu.findItem(R.id.yijianqingchu).setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 弹出设置事件的对话框
     */
    private void setEvent() {
        // Each branch below inflates its own layout into this builder; when jilu is not 1, 2 or 4
        // nothing is shown and the dialog field keeps its previous value.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myCorDialog);
        int jilu = new SPreUtils(this).getInt("jilu", 0);
        // Read once when setEvent runs and captured by the save handlers, so a later change to
        // 点动时长 is not seen until the dialog is opened again; falls back to "00000" when unset.
        String diandongshichang = new SPreUtils(this).getString("点动时长", "00000");

        // jilu 1 uses dialog_set_event, whose choices save event 0, 1 or 2 and switch between
        // tbSwitch4 and tbSwitch5.
        if (jilu == 1 ){
            final View view = View.inflate(this, R.layout.dialog_set_event, null);
            final EditText etTime = view.findViewById(R.id.et_time);
            final RadioGroup rgEvent = view.findViewById(R.id.rg_event);

            // 回显事件
            int jineng  =    Integer.parseInt( (new SPreUtils(this).getString(new SPreUtils(this).getString("canshu", "0"), "4300002200000")).substring(7, 8));
            // Character 7 of the string stored under the key held in canshu is parsed as the saved
            // event; the fallback "4300002200000" gives substring(7,8) = "2", which checks
            // rb_event3. Here 1 checks rb_event2, 4 checks rb_event21, anything else rb_event1; a
            // non-digit makes parseInt throw.
            switch (jineng) {
              case 1:
                    rgEvent.check(R.id.rb_event2);
                    break;
               case 2:
                    rgEvent.check(R.id.rb_event3);
                    break;
              case 4:
                    rgEvent.check(R.id.rb_event21);
                    break;
                default:
                    rgEvent.check(R.id.rb_event1);
                    break;
            }

            // 回显时间
            long time = new SPreUtils(this).getLong("time", 0L);
            // The "time" value is shared by all three branches, so what one dialog saves is shown
            // by the others.
            etTime.setText(time + "");

            view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strTime = etTime.getText().toString();
                    long timeout = 0L;
                    // An empty field saves 0; text that is not a whole number makes Long.parseLong
                    // throw, so nothing after it in the handler runs.
                    if (!TextUtils.isEmpty(strTime)) {
                        timeout = Long.parseLong(strTime);
                    }
                    new SPreUtils(MainActivity.this).setLong("time", timeout);
                    // 获得选中的事件
                    int rbEventId = rgEvent.getCheckedRadioButtonId();
                    int event = 0;
                    // Maps the checked id to the event digit, shows either tbSwitch4 or tbSwitch5,
                    // and sets jogEvent; the digit stays 0 when no case matches.
                    switch (rbEventId) {
                        case R.id.rb_event1:
                            event = 0;
                            tbSwitch4.setVisibility(View.VISIBLE);
                            tbSwitch5.setVisibility(View.GONE);
                            jogEvent = 0;
                            break;
                        case R.id.rb_event2:
                            event = 1;
                            tbSwitch4.setVisibility(View.VISIBLE);
                            tbSwitch5.setVisibility(View.GONE);
                            jogEvent = 0;
                            break;
                        case R.id.rb_event3:
                            event = 2;
                            tbSwitch5.setVisibility(View.VISIBLE);
                            tbSwitch4.setVisibility(View.GONE);
                            jogEvent = 1;
                            break;
                    }
                    new SPreUtils(MainActivity.this).setInt("event",event);
                    // The next statement rewrites this string with character 7 replaced by the
                    // event digit and anything past index 12 dropped; "4300002200000" with event 1
                    // becomes "4300002100000". substring(8,13) needs the stored string to be at
                    // least 13 characters long.
                    String cmd =  new SPreUtils(MainActivity.this).getString(new SPreUtils(MainActivity.this).getString("canshu","0"),"4300002200000");

                     // 把事件写入参数串的第8位
                     new SPreUtils(MainActivity.this).setString(new SPreUtils(MainActivity.this).getString("canshu","0")   , cmd.substring(0,7)+event+cmd.substring(8,13));

                    // After the toast, xieru receives jilu, then the event digit, then the 点动时长
                    // value; jilu 1, event 2 and "00000" give "1200000".
                    Toast.makeText(MainActivity.this, R.string.shezhichenggong, Toast.LENGTH_SHORT).show();

                    // 构造模式事件时长码
                    BluetoothService.xieru( String.valueOf(jilu) + String.valueOf(event) + diandongshichang );

                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setView(view);
            dialog = builder.show();
        }

        else  if (jilu == 4 ){
            // jilu 4 uses dialog_set_event1 with four choices saving event 1, 2, 3 or 4.
            final View view = View.inflate(this, R.layout.dialog_set_event1, null);
            final EditText etTime = view.findViewById(R.id.et_time);
            final RadioGroup rgEvent = view.findViewById(R.id.rg_event);

            int jineng  =    Integer.parseInt( (new SPreUtils(this).getString(new SPreUtils(this).getString("canshu", "0"), "4300002200000")).substring(7, 8));
            if( jineng != 1 && jineng !=2 && jineng !=3 && jineng !=4 ) {
                jineng = 2;
            }
            // A saved digit outside 1 to 4 is shown as 2; otherwise 1, 2 and 3 check rb_event1,
            // rb_event2 and rb_event3, and 4 checks rb_event21.
            switch (jineng) {
                case 1:
                    rgEvent.check(R.id.rb_event1);
                    break;
                case 2:
                    rgEvent.check(R.id.rb_event2);
                    break;
                case 3:
                    rgEvent.check(R.id.rb_event3);
                    break;
                case 4:
                    rgEvent.check(R.id.rb_event21);
                    break;
            }

            // 回显时间
            long time = new SPreUtils(this).getLong("time", 0L);
            etTime.setText(time + "");

            view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strTime = etTime.getText().toString();
                    long timeout = 0L;
                    if (!TextUtils.isEmpty(strTime)) {
                        timeout = Long.parseLong(strTime);
                    }
                    new SPreUtils(MainActivity.this).setLong("time", timeout);
                    int rbEventId = rgEvent.getCheckedRadioButtonId();
                    // Starts at 1 so an unmatched id still saves a digit inside this branch's 1 to
                    // 4 range. Choice 3 hides every NoToggleButton and shows every ImageButton with
                    // jogEvent 1; choices 2 and 4 do the reverse; choice 1 shows NoToggleButton1
                    // and 3 with ImageButton2 and 4.
                    int event = 1;
                    switch (rbEventId) {
                        case R.id.rb_event1:
                            event = 1;
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.GONE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.GONE);
                            ImageButton1.setVisibility(View.GONE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton3.setVisibility(View.GONE);
                            ImageButton4.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case R.id.rb_event2:
                            event = 2;
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);
                            ImageButton1.setVisibility(View.GONE);
                            ImageButton2.setVisibility(View.GONE);
                            ImageButton3.setVisibility(View.GONE);
                            ImageButton4.setVisibility(View.GONE);
                            jogEvent = 0;
                            break;
                        case R.id.rb_event21:
                            event = 4;
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);
                            ImageButton1.setVisibility(View.GONE);
                            ImageButton2.setVisibility(View.GONE);
                            ImageButton3.setVisibility(View.GONE);
                            ImageButton4.setVisibility(View.GONE);
                            jogEvent = 0;
                            break;
                        case R.id.rb_event3:
                            event = 3;
                            NoToggleButton1.setVisibility(View.GONE);
                            NoToggleButton2.setVisibility(View.GONE);
                            NoToggleButton3.setVisibility(View.GONE);
                            NoToggleButton4.setVisibility(View.GONE);
                            ImageButton1.setVisibility(View.VISIBLE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton3.setVisibility(View.VISIBLE);
                            ImageButton4.setVisibility(View.VISIBLE);
                            jogEvent = 1;
                            break;

                    }
                    new SPreUtils(MainActivity.this).setInt("event",event);

                    // Only this branch calls xieru with an empty string first, so each confirm
                    // here calls xieru twice: with "" now and with the event code after the toast.
                    BluetoothService.xieru("");

                    // The parameter string is rewritten exactly as in the jilu 1 branch, character
                    // 7 becoming the event digit.
                    String cmd =  new SPreUtils(MainActivity.this).getString(new SPreUtils(MainActivity.this).getString("canshu","0"),"4300002200000");

                    new SPreUtils(MainActivity.this).setString(new SPreUtils(MainActivity.this).getString("canshu","0")   , cmd.substring(0,7)+event+cmd.substring(8,13));


                    Toast.makeText(MainActivity.this, R.string.shezhichenggong, Toast.LENGTH_SHORT).show();


                    // 构造模式事件时长码
                    BluetoothService.xieru( String.valueOf(jilu) + String.valueOf(event) + diandongshichang );
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setView(view);
            dialog = builder.show();
        }

        // jilu 2 shares dialog_set_event1, the echo rules and the 1 to 4 numbering with jilu 4,
        // but toggles the tbSwitch buttons; it is a separate if, yet jilu can match only one
        // branch.
        if (jilu == 2 ){
            // 弹出设置事件对话框
            final View view = View.inflate(this, R.layout.dialog_set_event1, null);
            final EditText etTime = view.findViewById(R.id.et_time);
            final RadioGroup rgEvent = view.findViewById(R.id.rg_event);

            int jineng  =    Integer.parseInt( (new SPreUtils(this).getString(new SPreUtils(this).getString("canshu", "0"), "4300002200000")).substring(7, 8));
            if( jineng != 1 && jineng !=2 && jineng !=3 && jineng !=4 ) {
                jineng = 2;
            }
            switch (jineng) {
                case 1:
                    rgEvent.check(R.id.rb_event1);
                    break;
                case 2:
                    rgEvent.check(R.id.rb_event2);
                    break;
                case 3:
                    rgEvent.check(R.id.rb_event3);
                    break;
                case 4:
                    rgEvent.check(R.id.rb_event21);
                    break;
            }

            // 回显时间
            long time = new SPreUtils(this).getLong("time", 0L);
            etTime.setText(time + "");

            view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strTime = etTime.getText().toString();
                    long timeout = 0L;
                    if (!TextUtils.isEmpty(strTime)) {
                        timeout = Long.parseLong(strTime);
                    }
                    new SPreUtils(MainActivity.this).setLong("time", timeout);
                    int rbEventId = rgEvent.getCheckedRadioButtonId();
                    int event = 1;
                    // Choice 3 shows tbSwitch1 and tbSwitch3 with jogEvent 1; choices 2 and 4 show
                    // tbSwitch and tbSwitch2; choice 1 shows tbSwitch1 and tbSwitch2.
                    switch (rbEventId) {
                        case R.id.rb_event1:
                            event = 1;
                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.GONE);

                            jogEvent = 0;
                            break;
                        case R.id.rb_event2:
                            event = 2;
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);

                            jogEvent = 0;
                            break;
                        case R.id.rb_event21:
                            event = 4;
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);

                            jogEvent = 0;
                            break;
                        case R.id.rb_event3:
                            event = 3;
                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.GONE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.VISIBLE);
                            jogEvent = 1;
                            break;

                    }
                    new SPreUtils(MainActivity.this).setInt("event",event);
                    String cmd =  new SPreUtils(MainActivity.this).getString(new SPreUtils(MainActivity.this).getString("canshu","0"),"4300002200000");
                    new SPreUtils(MainActivity.this).setString(new SPreUtils(MainActivity.this).getString("canshu","0")   , cmd.substring(0,7)+event+cmd.substring(8,13));

                    Toast.makeText(MainActivity.this, R.string.shezhichenggong, Toast.LENGTH_SHORT).show();

                    // 构造模式事件时长码
                    BluetoothService.xieru( String.valueOf(jilu) + String.valueOf(event) + diandongshichang );
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setView(view);
            dialog = builder.show();
        }

    }

    /**
     * Drops any current connection and empties mBleArray before scanning so results from an
     * earlier search cannot be picked by position. Without the BLE feature or an adapter it only
     * shows a toast and no dialog appears.
     */
    private void searchBTs() {
        disConnectBluetooth();
        list = new RegisterDao(this).queryAll();
        mBleArray.clear();
        // 弹出显示蓝牙列表框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myCorDialog);
        View view = View.inflate(this, R.layout.dialog_search_bts, null);
        ListView lvList = view.findViewById(R.id.lv_list);

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();

        } else {
            // Initializes a Bluetooth adapter through BluetoothManager.

            final BluetoothManager bluetoothManager =
                    (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
            // Checks if Bluetooth is supported on the device.
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            } else {
                // 设置蓝牙列表上的项
                adapter = new MyAdapter();
                lvList.setAdapter(adapter);

                //开始扫描
                mBluetoothAdapter = bluetoothManager.getAdapter();
                Log.i(TAG, "开始扫描");
                if (mBluetoothAdapter != null) {
                    // From the sixth scan start onward only the status message differs; both
                    // branches call startLeScan with the same mLeScanCallback.
                    cishu1++;
                    if( cishu1 >= 6) {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                        tvConSta.setText("搜索太频繁，系统需要休息30秒！");
                    }
                    else {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                        tvConSta.setText("正在搜索...");
                    }
                }
                // Runs after the scan message is set, so when isLocServiceEnable returns false its
                // hint replaces that message.
                if( !isLocServiceEnable(this) ) {
                    tvConSta.setText("你GPS未开启可能导致搜索不到蓝牙");
                }

                // 设置点击蓝牙列表的事件
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes mBleArray, so the adapter's rows must match that list's
                        // order.
                        String devName, devAddress;
                        devName = mBleArray.get(position).getName();
                        devAddress = mBleArray.get(position).getAddress();
                        new SPreUtils(MainActivity.this).setString("devName", devName);
                        new SPreUtils(MainActivity.this).setString("devAddress", devAddress);
                        // canshu becomes the address plus "1"; setEvent uses this value as the key
                        // of the device's parameter string, so each chosen device keeps its own
                        // event digit.
                        new SPreUtils(MainActivity.this).setString("canshu",devAddress+ "1");
                        connectBluetooth();
                        // This dismissal triggers the listener set below, which stops the scan and
                        // sets the status to 未连接 after connectBluetooth has been called.
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens RegisterActivity and plays collide1 once at a tenth of full volume
                        // on each press; the scan dialog is not dismissed.
                        Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                        startActivity(intent);

                        MediaPlayer mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mMediaPlayer.setLooping(false);
                        mMediaPlayer.setVolume(0.1f, 0.1f);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                    }
                });


                builder.setView(view);
                // The dismiss listener is attached right after show() and runs on every dismissal,
                // including a row tap, stopping the scan with the same callback passed to
                // startLeScan.
                dialog = builder.show();

                // 设置对话框消失时终止搜索
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mBluetoothAdapter != null)
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                        tvConSta.setText("未连接");

                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取zxing返回的结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanResult != null) {
            //返回的文本内容
            String contents = scanResult.getContents();
            if (contents != null) {
                new SPreUtils(this).setString("devAddress", contents);
                new SPreUtils(this).setString("devName", "FOREVER");
                connectBluetooth();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

    }

    private void disConnectBluetooth() {
        try {
            BluetoothService.refreshDeviceCache();

            Intent intent = new Intent(this, BluetoothService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectBluetooth() {
        String devAddress = new SPreUtils(this).getString("devAddress", "");
        if (devAddress != "") {
            try {
                Calendar calender = Calendar.getInstance();
                RegisterDao dao = new RegisterDao(this);
                RegisterEntity entity = dao.queryOneByMac(devAddress);
                String time = entity.getTime();
                java.sql.Date date = java.sql.Date.valueOf(time);
                Date date_now = calender.getTime();
                if (date.getTime() < date_now.getTime()) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                    BB = false;
                    tvConSta.setText(R.string.shebeiyiguoqi);
                    new SPreUtils(this).setBoolean("自动连接标记", false);
                } else {
                    BB = true;
                    Intent intent = new Intent(this, BluetoothService.class);
                    startService(intent);
                    new SPreUtils(this).setBoolean("自动连接标记", true);
                }
            } catch (Exception e) {
                BB = false;
                Intent intent = new Intent(this, BluetoothService.class);
                startService(intent);
                new SPreUtils(this).setBoolean("自动连接标记", true);

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.exit:
                disConnectBluetooth();
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                mBluetoothAdapter.disable();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);//退出程序
                break;
            case R.id.help:
                if (connecting == 0) {
                    Intent intent2 = new Intent(MainActivity.this, help.class);
                    startActivity(intent2);
                    MediaPlayer MP2 = MediaPlayer.create(this, R.raw.collide1);
                    MP2.setLooping(false);
                    MP2.setVolume(0.1f, 0.1f);
                    MP2.setOnCompletionListener(MediaPlayer::release);
                    MP2.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_search://搜索
                MediaPlayer MP1 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                MP1.setLooping(false);
                MP1.setVolume(0.1f, 0.1f);
                MP1.setOnCompletionListener(MediaPlayer::release);
                MP1.start();
                break;
            case android.R.id.home:
                autoConnectScan = 0;
                searchBTs();
                MediaPlayer MP3 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                MP3.setLooping(false);
                MP3.setVolume(0.1f, 0.1f);
                MP3.setOnCompletionListener(MediaPlayer::release);
                MP3.start();
                break;
            case R.id.yijianqingchu:
                if (connecting == 0) {
                    if (BluetoothService.isConnected()) {

                        BluetoothService.set_asd("E553");

                    } else {
                        Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }
                MediaPlayer MP4 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                MP4.setLooping(false);
                MP4.setVolume(0.1f, 0.1f);
                MP4.setOnCompletionListener(MediaPlayer::release);
                MP4.start();
                break;
            //注册用户界面
            case R.id.menu_register:
                if (connecting == 0) {
                    Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    MediaPlayer MP = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                    MP.setLooping(false);
                    MP.setVolume(0.1f, 0.1f);
                    MP.setOnCompletionListener(MediaPlayer::release);
                    MP.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.share:
                if (connecting == 0) {
                    Intent intent = new Intent(MainActivity.this, aaa.class);
                    startActivity(intent);
                    MediaPlayer MP6 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                    MP6.setLooping(false);
                    MP6.setVolume(0.1f, 0.1f);
                    MP6.setOnCompletionListener(MediaPlayer::release);
                    MP6.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.change_password:
                if (connecting == 0) {
                    Intent intent = new Intent(MainActivity.this, change_password.class);
                    startActivity(intent);
                    MediaPlayer MP6 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                    MP6.setLooping(false);
                    MP6.setVolume(0.1f, 0.1f);
                    MP6.setOnCompletionListener(MediaPlayer::release);
                    MP6.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }
                break;
            //设置按钮事件
            case R.id.menu_set_event:
                setEvent();
                MediaPlayer MP5 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                MP5.setLooping(false);
                MP5.setVolume(0.1f, 0.1f);
                MP5.setOnCompletionListener(MediaPlayer::release);
                MP5.start();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    // 将字符串转换成十六进制字符串
    public static String toHexString(String s) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            String s4 = Integer.toHexString(ch);
            str = str + s4;
        }
        return str;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPresses = backPresses + 1;
            if (backPresses > 1) {
                disConnectBluetooth();
                System.exit(0);
            } else if (backPresses == 1) {
                Toast.makeText(this, R.string.zaianyicilikaiyaokongqi,
                        Toast.LENGTH_SHORT).show();
            }
            ret = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            setEvent();
            ret = true;
        } else
            ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    @Override
    public void onClick(View v) {
        int event;
        int event1;
        int event2;
        int event11 = new SPreUtils(this).getInt("event", 0);
        switch (v.getId()) {

            case R.id.imageButton11:
                if (!NoToggleButton1.isChecked()) {
                    if (event11 == 4) {
                        BluetoothService.sendIoData("f0");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f101");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                }

                break;
            case R.id.imageButton22:
                if (!NoToggleButton2.isChecked()) {
                    if (event11 == 4) {
                        BluetoothService.sendIoData("f0");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f201");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                }

                break;

            case R.id.imageButton33:
                if (event11 == 4) {
                    BluetoothService.sendIoData("f0");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!NoToggleButton3.isChecked()) {
                    BluetoothService.sendIoData("f301");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f300");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                }

                break;
            case R.id.imageButton44:
                if (event11 == 4) {
                    BluetoothService.sendIoData("f0");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!NoToggleButton4.isChecked()) {
                    BluetoothService.sendIoData("f401");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f400");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                }

                break;
            case R.id.tb_switch:
                if (!tbSwitch.isChecked()) {
                    if (event11 == 4) {
                        BluetoothService.sendIoData("f0");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f101");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                }
                break;

            case R.id.tb_switch2:
                if (!tbSwitch2.isChecked()) {
                    if (event11 == 4) {
                        BluetoothService.sendIoData("f0");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f201");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                }
                break;
            //功能按键开关
            case R.id.tb_switch4:
                event = new SPreUtils(this).getInt("event", 0);
                event1 = new SPreUtils(this).getInt("event1", 0);
                event2 = new SPreUtils(this).getInt("event2", 0);
                if (event == 0) {
                    if (tbSwitch4.isChecked()) {

                        switch (event1) {
                            case 4:

                                BluetoothService.sendIoData("f100");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;
                            case 5:
                                BluetoothService.sendIoData("f100");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;
                            case 6:
                                BluetoothService.sendIoData("f100");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f201");
                                break;
                        }
                    } else {

                        switch (event1) {

                            case 4:
                                BluetoothService.sendIoData("f101");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;
                            case 5:
                                BluetoothService.sendIoData("f100");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f201");
                                break;
                            case 6:
                                BluetoothService.sendIoData("f101");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;

                        }

                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                    buttonweizhi(tbSwitch4, MC);
                    return;


                } else if (event == 1) {
                    if (tbSwitch4.isChecked()) {

                        switch (event2) {
                            case 7:
                                BluetoothService.sendIoData("f0");
                                break;
                            case 9:
                                BluetoothService.sendIoData("f200");
                                break;
                        }
                    } 
                    else {

                        switch (event2) {

                            case 7:
                                BluetoothService.sendIoData("f5");
                                break;
                            case 9:
                                BluetoothService.sendIoData("f201");
                                break;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                    buttonweizhi(tbSwitch4, MC);
                    return;

                }


        }
        buttonweizhi(tbSwitch4, MC);
    }

    private void setToogleButtonEnable(boolean status) {

        if (!status) {
            touchEnabled = 0;
        } else {
            touchEnabled = 1;
        }
        tbSwitch.setEnabled(status);
        tbSwitch2.setEnabled(status);
        tbSwitch4.setEnabled(status);
        NoToggleButton1.setEnabled(status);
        NoToggleButton2.setEnabled(status);
        NoToggleButton3.setEnabled(status);
        NoToggleButton4.setEnabled(status);
    }

    private void syscToogleButtonSta(String result) throws ParseException {
        String MacMima = new SPreUtils(this).getString(new SPreUtils(this).getString("devAddress", "0"), "123456");
        new SPreUtils(this).getString(new SPreUtils(this).getString("devName", "0"), "Forever");
        String A9 = result.substring(0, 2);


        if (A9.equals("A9")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//年-月-日
            Date The_custom_time = dateFormat.parse("2021-00-01");
            Date The_current_time = new Date();
            DateFormat.getDateInstance();
            if (The_custom_time.before(The_current_time)) {//比较时间

                if (AT.equals("A903E6")) {
                    tvConSta.setText("\u6b63\u5728\u9a8c\u8bc1..");
                    try {
                        Thread.currentThread().sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.set_ble_password(toHexString(MacMima) + toHexString(MacMima));
                } else {
                    if (BB == false) {
                        disConnectBluetooth();

                        try {
                            Thread.currentThread().sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                        tvConSta.setText(R.string.lianjieshibai);
                        disConnectBluetooth();  //断开连接
                        Toast.makeText(MainActivity.this, R.string.bushiwodechanping, Toast.LENGTH_SHORT).show();
                        new SPreUtils(this).setBoolean("\u81ea\u52a8\u8fde\u63a5\u6807\u8bb0", false);
                    } else if (BB == true) {
                        try {
                            Thread.currentThread().sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        BluetoothService.set_asd("E8A102");
                        try {
                            Thread.currentThread().sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        BluetoothService.set_asd("E8A203E6");
                        try {
                            Thread.currentThread().sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        BluetoothService.sendIoData("f6");
                        setToogleButtonEnable(true);
                        try {
                            Thread.currentThread().sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    Thread.currentThread().sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.set_asd("E8A203E6");
                try {
                    Thread.currentThread().sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                BluetoothService.set_ble_password(toHexString(MacMima) + toHexString(MacMima));
            }
        }


        if (AT.equals("6101")) {
            Toast.makeText(MainActivity.this, R.string.lanyamingchenggengxinwancheng, Toast.LENGTH_SHORT).show();
            String mac = new SPreUtils(this).getString("devAddress", "0");//获取蓝牙MAC
            String MimaName = new SPreUtils(this).getString("devName", "0");//获取蓝牙名
            if (MimaName.length() == 11 && MimaName.replace("FOREVER", "").matches("\\d+")) {
                String sbname = MimaName.replace("FOREVER", "");
                recordSlot = Integer.parseInt(MimaName.replace("FOREVER", ""));
                writeTxtToFile(sbname + " : " + MimaName + " " + mac, filePath, fileName);//存MAC 到txt
            }
        } else if (AT.equals("6100")) {
            Toast.makeText(MainActivity.this, R.string.lanyaminggengxinshibai, Toast.LENGTH_SHORT).show();
        } else if (AT.equals("5101")) {
            String MimaChange = new SPreUtils(this).getString("\u84dd\u7259\u5bc6\u7801\u4fee\u6539\u6807\u8bb0", "");//获取修改密码标记
            if (MimaChange.equals("1")) {//成功修改标记
                String mac = new SPreUtils(this).getString("devAddress", "0");//获取蓝牙MAC
                new SPreUtils(this).getString("devName", "0");//获取蓝牙名
                new SPreUtils(this).setString("\u84dd\u7259\u5bc6\u7801\u4fee\u6539\u6807\u8bb0", "0");//密码修改标记--否
                String MimaNew = new SPreUtils(this).getString("\u65b0\u5bc6\u7801", "0");//获取新密码
                writeTxtToFile(getString(R.string.mimaxiugaihouwei) + MimaNew, filePath, mac + ".txt");//存新密码到以MAC命名的txt
                Toast.makeText(MainActivity.this, getString(R.string.xinmimawei) + MimaNew + getString(R.string.qinglaoji), Toast.LENGTH_SHORT).show();
                tvConSta.setText(R.string.lianjiechenggong);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                askPassword = 1;
                disConnectBluetooth();//断开蓝牙

            } else {
                tvConSta.setText("\u6b63\u5728\u9a8c\u8bc1...");
                PP = true;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.sendIoData("f6");
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.set_ble_password1(toHexString(MacMima));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        } else if (AT.equals("5100")) {
            String MimaChange = new SPreUtils(this).getString("\u84dd\u7259\u5bc6\u7801\u4fee\u6539\u6807\u8bb0", "");//获取修改密码标记
            if (MimaChange.equals("1")) {//成功修改标记
                new SPreUtils(this).setString("\u84dd\u7259\u5bc6\u7801\u4fee\u6539\u6807\u8bb0", "0");//修改密码标记--否
                Toast.makeText(MainActivity.this, R.string.mimaxiugaishibaile, Toast.LENGTH_SHORT).show();

            } else {
                if (BB == true) {
                    if (!PP) {
                        disConnectBluetooth();
                        askPassword = 1;
                    }
                    PP = false;
                } else if (BB == false) {
                    if (!PP) {
                        disConnectBluetooth();
                        askPassword = 1;
                    }
                    PP = false;
                }

            }
        } else if (AT.equals("5501")) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BluetoothService.sendIoData("f6");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (AT.equals("4100")) {
        }

        String result1 = result.substring(0, 2);
        final String temperatureHex = result.substring(2, 4);
        Integer.valueOf(temperatureHex, 16);//将十六进制转为十进制

        if (result1.equals("E8")) {
            tvConSta1.setText(Integer.valueOf(temperatureHex, 16) + "\u2103   ");//显示温度
        }

        if (result1.equals("F6")) {
            tvConSta.setText(R.string.lianjiechenggong);
            setToogleButtonEnable(BluetoothService.isConnected());//设置开关可用不可用
            int jilu = new SPreUtils(MainActivity.this).getInt("jilu", 0);
            if (jilu == 2) { //2路
                int event = new SPreUtils(MainActivity.this).getInt("event", 0);
                result = result.replace("F6", "");
                result = result.substring(0, 4);
                switch (event) {
                    case 1:
                        if (result.equals("0000")) { //两个按键都不按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("0101")) { //两键都按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("0100")) { //左键按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("0001")) { //右键按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    case 2:
                        if (result.equals("0000")) { //两个按键都不按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("0101")) { //两键都按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("0100")) { //左键按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("0001")) { //右键按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    case 4:
                        if (result.equals("0000")) { //两个按键都不按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("0101")) { //两键都按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("0100")) { //左键按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("0001")) { //右键按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    default:
                        break;
                }
            } else if (jilu == 1) { //1路
                int event = new SPreUtils(MainActivity.this).getInt("event", 0);
                result = result.replace("F6", "");
                Log.i(TAG, "1-syscToogleButtonSta result = " + result);
                result = result.substring(0, 4);
                Log.i(TAG, "2-syscToogleButtonSta result = " + result);
                switch (event) {
                    case 0:
                        if (result.equals("0001")) {
                            tbSwitch4.setChecked(false);
                        } else if (result.equals("0100")) {
                            tbSwitch4.setChecked(true);
                        } else if (result.equals("0101")) {
                            BluetoothService.sendIoData("f100");
                            tbSwitch4.setChecked(false);
                        } else if (result.equals("0000")) {
                            BluetoothService.sendIoData("f201");
                            tbSwitch4.setChecked(false);
                        }
                        break;
                    case 1:
                        if (result.equals("0000")) {
                            tbSwitch4.setChecked(false);
                            outputOn = 0;
                        } else if (result.equals("0100")) {
                            tbSwitch4.setChecked(true);
                            outputOn = 1;
                        } else if (result.equals("0101")) {
                            tbSwitch4.setChecked(true);
                            outputOn = 1;
                        } else if (result.equals("0001")) {
                            tbSwitch4.setChecked(false);
                            BluetoothService.sendIoData("f200");
                            outputOn = 1;
                        }
                        break;
                    case 2:
                        if (result.equals("0000")) {
                            tbSwitch4.setChecked(false);
                        } else if (result.equals("0100")) {
                            tbSwitch4.setChecked(true);
                        } else if (result.equals("0101")) {
                            tbSwitch4.setChecked(true);
                            BluetoothService.sendIoData("f200");
                        } else if (result.equals("0001")) {
                            tbSwitch4.setChecked(false);
                            BluetoothService.sendIoData("f200");
                        }
                        break;
                    default:
                        break;
                }
            }
            if (jilu == 4) { //4路
                int event = new SPreUtils(MainActivity.this).getInt("event", 0);
                result = result.replace("F6", "");
                result = result.substring(0, 8);
                switch (event) {
                    case 1:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    case 2:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    case 3:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    case 4:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            outputOn = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            outputOn = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            outputOn = 1;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes one line, ended by CR LF, into filePath + fileName; the two are joined directly, so
     * filePath must end with a separator for the file to land inside that directory. The password
     * file named in the check below is always appended to, while every other file is overwritten in
     * place at slot recordSlot, e.g. recordSlot = 3 seeks to byte 114. Any exception is caught and
     * nothing reaches the caller.
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" makes each content write reach the storage device before write returns.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            if(fileName.equals("密码设置.txt")){
                raf.seek(raf.length());
            }else{
                // Slots are measured in bytes, and getBytes uses the platform default charset, so
                // a record's byte length, not its character count, must stay within 38 or it runs
                // into the next slot.
                raf.seek(recordSlot*38);
            }

            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {

        }
    }
    /**
     * 生成文件
     */
    public File makeFilePath(String filePath, String fileName) {
        // Creates the directory first, then an empty file if none exists; the File object is
        // returned whether or not creation succeeded, and any error is only printed.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * mkdir creates only the last path element, so a missing parent leaves the directory
     * uncreated; failures are logged, not thrown.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Reads the button's on-screen position into a two-element array, x at index 0 and y at index
     * 1.
     */
    public void buttonweizhi(NoToggleButton NoToggleButton,TextView button){
        View views = View.inflate(this, R.layout.dialog_set_event, null);
        int[] xy = new int[2];
        NoToggleButton.getLocationOnScreen(xy);
        int x  =xy[0];
        int y = xy[1];
    }

    /**
     * Same position lookup as the overload above, for an ImageButton.
     */
    public void buttonweizhi(ImageButton NoToggleButton,TextView button){

        int[] xy = new int[2];
        NoToggleButton.getLocationOnScreen(xy);
        int x  =xy[0];
        int y = xy[1];
    }

    /**
     * 弹出对话框，重新设置密码
     */
    public void mimashezhi(final String name,final String MAC) {
        // The field is pre-filled by a two-step lookup: devAddress gives the key, and that key
        // gives the stored password, with the default literal when none is stored.
        String  MacMima = new SPreUtils(this).getString(new SPreUtils(this).getString("devAddress", "0"), "123456");
        Toast.makeText(this, "你的设备登录密码被修改，请重新输入！", Toast.LENGTH_SHORT).show();
        final AlertDialog builder = new AlertDialog.Builder(this, R.style.myCorDialog1).create();
        View viewss = View.inflate(this, R.layout.dialog_set_event7, null);
        final EditText etNames = viewss.findViewById(R.id.anniumingcheng4);
        builder.setCanceledOnTouchOutside(false);
        etNames.setText(MacMima);
        // On confirm, an empty entry or one not exactly six characters long shows a warning, and
        // exactly six characters are saved under the MAC key; the click sound plays in all three
        // cases.
        viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etNames.getText().toString())) {
                    Toast.makeText(MainActivity.this, "设备登录密码不能为空！", Toast.LENGTH_SHORT).show();
                }else if(etNames.getText().toString().length()!=6){
                    Toast.makeText(MainActivity.this, "设备登录密码不能少于6位！", Toast.LENGTH_SHORT).show();
                } else {
                    new SPreUtils(MainActivity.this).setString( MAC, etNames.getText().toString());
                    Toast.makeText(MainActivity.this, "设备登录密码已保存！", Toast.LENGTH_SHORT).show();
                }
                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                mediaPlayer.setLooping(false);
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                // Empty input closes the dialog without reconnecting, exactly six characters close
                // it and call connectBluetooth, and any other length leaves it open for
                // correction.
                if (TextUtils.isEmpty(etNames.getText().toString())) {
                    builder.dismiss();
                }else{
                    if(etNames.getText().toString().length()==6){
                        builder.dismiss();
                        connectBluetooth();
                    }
                }
            }
        });
        viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.setView(viewss);
        builder.show();

        // The width is set after show(), at 0.8 of the display width, e.g. a 1080 px display gives
        // 864 px.
        Window window = builder.getWindow();
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
        window.setAttributes(attributes);
    }


    /**
     * Requests both location permissions under request code ACCESS_LOCATION, which
     * onRequestPermissionsResult matches; the check runs from SDK_INT 23 on, where permissions are
     * asked at run time.
     */
    @SuppressLint("WrongConstant")
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasFineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int hasCoarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0
            // whenever either is missing, e.g. fine granted (0) plus coarse denied (-1) gives -1
            // and triggers the request.
            if (hasFineLocationPermission + hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        ACCESS_LOCATION);
            }
        }
    }

    /**
     * Only request code ACCESS_LOCATION is handled; other codes fall through with no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ACCESS_LOCATION:

                // An empty grantResults array, as on an interrupted request, counts as all granted
                // because hasAllPermissionGranted never finds a denial.
                if (hasAllPermissionGranted(grantResults)) {
                    Log.i(TAG, "onRequestPermissionsResult: 用户允许权限");
                } else {
                    tvConSta.setText("你拒绝权限可能导致搜索不到蓝牙");
                }
                break;
        }
    }




    /**
     * 判断是否开启了GPS或网络定位功能
     */
    public static boolean isLocServiceEnable(Context context) {
        // Returns true when either the GPS or the network provider is enabled; both must be off
        // for false.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }


    /**
     * Fails on the first denied entry and returns true for an empty array.
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Rebuilds the visible control layout from a configuration string of at least 13 digits:
     * character 6 selects the layout (jilu), character 7 the event mode (event), and characters 8
     * to 12 give a number copied into jogTime to jogLeft7. A shorter string or a non-digit at those
     * positions throws before any view changes. For example the receiver's default "4300002200000"
     * gives jilu = 2, event = 2 and 0, which shows the erlu group with tbSwitch and tbSwitch2 and
     * sets jogEvent to 0.
     */
    public void shezhi(String ansString){

        RelativeLayout cheku = findViewById(R.id.cheku);
        RelativeLayout shengjiang = findViewById(R.id.shengjiang);
        RelativeLayout qichesuo = findViewById(R.id.qichesuo);
        View views = View.inflate(this, R.layout.dialog_set_event, null);
        // rgEvent comes from a freshly inflated dialog layout, not from the activity's content, so
        // the check calls below change only that inflated view.
        RadioGroup rgEvent = views.findViewById(R.id.rg_event);
        RelativeLayout erlu = findViewById(R.id.erlu);
        RelativeLayout silu = findViewById(R.id.silu);
        String jiluText = ansString.substring(6,7);
        String eventText = ansString.substring(7,8);
        String jogTimeText = ansString.substring(8,13);
        int event= Integer.parseInt(eventText);
        int jilu= Integer.parseInt(jiluText);
        // The parsed values are stored first; layouts 1 to 6 below overwrite both event and jilu
        // with their own values.
        new SPreUtils(this).setInt("event", event);
        new SPreUtils(this).setInt("jilu", jilu);
        // A 0 in either position sends "f6" through BluetoothService and changes no view.
        if(jiluText.equals("0")){
            BluetoothService.sendIoData("f6");
        }else if(eventText.equals("0")){
            BluetoothService.sendIoData("f6");
        }else {
            jogTime = Integer.parseInt(jogTimeText);
            jogLeft1 = Integer.parseInt(jogTimeText);
            jogLeft2 = Integer.parseInt(jogTimeText);
            jogLeft3 = Integer.parseInt(jogTimeText);
            jogLeft4 = Integer.parseInt(jogTimeText);
            jogLeft5 = Integer.parseInt(jogTimeText);
            jogLeft6 = Integer.parseInt(jogTimeText);
            jogLeft7 = Integer.parseInt(jogTimeText);
            // Everything is hidden first so each layout case only has to reveal its own views; a
            // layout value outside 1 to 6 leaves the whole control area hidden.
            tbSwitch.setVisibility(View.GONE);
            cheku.setVisibility(View.GONE);
            erlu.setVisibility(View.GONE);
            silu.setVisibility(View.GONE);
            shengjiang.setVisibility(View.GONE);
            qichesuo.setVisibility(View.GONE);

            NoToggleButton1.setVisibility(View.GONE);
            NoToggleButton2.setVisibility(View.GONE);
            NoToggleButton3.setVisibility(View.GONE);
            NoToggleButton4.setVisibility(View.GONE);

            ImageButton1.setVisibility(View.GONE);
            ImageButton2.setVisibility(View.GONE);
            ImageButton3.setVisibility(View.GONE);
            ImageButton4.setVisibility(View.GONE);

            tbSwitch2.setVisibility(View.GONE);
            tbSwitch1.setVisibility(View.GONE);
            tbSwitch3.setVisibility(View.GONE);
            tbSwitch5.setVisibility(View.GONE);
            tbSwitch4.setVisibility(View.GONE);

            MC.setVisibility(View.GONE);
            MC2.setVisibility(View.GONE);
            MC4.setVisibility(View.GONE);

            switch (jilu) {
                case 1://1路

                    //保存默认配置：密码、路数、事件
                    new SPreUtils(this).setBoolean("firstOpen", false);
                    new SPreUtils(this).setInt("event", 1);
                    new SPreUtils(this).setInt("event1", 6);//第一路事件记录
                    new SPreUtils(this).setInt("event2", 7);//第二路事件记录
                    new SPreUtils(this).setInt("event3", 10);//抱闸事件记录
                    new SPreUtils(this).setInt("jilu", 1);//1个路


                    //保存设备的登录密码
                    new SPreUtils(this).setString("设备密码", "123456");

                    //保存设备的定时关闭
                    new SPreUtils(this).setString("定时关闭", "0");

                    MC.setVisibility(View.VISIBLE);

                    // Layout 1 accepts event modes 0 to 2; any other value is coerced to 1 and the
                    // per-channel event defaults are rewritten, with event1 set to 4 instead of
                    // the 6 stored above.
                    if(event==1||event==2||event==0) {

                    }else{
                        event = 1;
                        new SPreUtils(this).setInt("event", 1);
                        new SPreUtils(this).setInt("event1", 4);//第一路事件记录
                        new SPreUtils(this).setInt("event2", 7);//第二路事件记录
                        new SPreUtils(this).setInt("event3", 10);//抱闸事件记录
                    }

                    // Modes 0 and 1 show tbSwitch4, while mode 2 shows tbSwitch5 and sets jogEvent
                    // to 1.
                    switch (event) {
                        case 0:
                            rgEvent.check(R.id.rb_event1);
                            tbSwitch4.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case 1:
                            rgEvent.check(R.id.rb_event2);
                            tbSwitch4.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event3);
                            tbSwitch5.setVisibility(View.VISIBLE);
                            jogEvent = 1;
                            break;
                    }
                    break;
                case 2://2路
                    //保存默认配置：密码、路数、事件
                    new SPreUtils(this).setBoolean("firstOpen", false);
                    new SPreUtils(this).setInt("event", 2);
                    new SPreUtils(this).setInt("jilu", 2);//2个路

                    //保存设备的登录密码
                    new SPreUtils(this).setString("设备密码", "123456");

                    //保存设备的定时关闭
                    new SPreUtils(this).setString("定时关闭", "0");

                    erlu.setVisibility(View.VISIBLE);
                    MC2.setVisibility(View.VISIBLE);
                    MC4.setVisibility(View.VISIBLE);
                    // Layouts 2, 3 and 4 accept modes 1 to 4 and coerce anything else to 1; a 0
                    // was already rejected above, so only 5 to 9 reach this coercion.
                    if(event==1||event==2||event==3||event==4) {

                    }else{
                        event = 1;
                        new SPreUtils(this).setInt("event", 2);
                    }

                    // Mode 3 is the only one that sets jogEvent to 1; modes 2 and 4 show the same
                    // pair of switches and differ only in the radio option checked.
                    switch (event) {
                        case 1:
                            rgEvent.check(R.id.rb_event1);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event2);
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case 3:
                            rgEvent.check(R.id.rb_event3);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.VISIBLE);
                            jogEvent = 1;
                            break;
                        case 4:
                            rgEvent.check(R.id.rb_event21);
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                    }
                    break;
                case 3://车库
                    //保存默认配置：密码、路数、事件
                    new SPreUtils(this).setBoolean("firstOpen", false);
                    new SPreUtils(this).setInt("event", 2);
                    new SPreUtils(this).setInt("jilu", 3);

                    //保存设备的登录密码
                    new SPreUtils(this).setString("设备密码", "123456");

                    //保存设备的定时关闭
                    new SPreUtils(this).setString("定时关闭", "0");

                    //车库界面
                    cheku.setVisibility(View.VISIBLE);
                    cheku1.setVisibility(View.VISIBLE);
                    cheku2.setVisibility(View.VISIBLE);
                    cheku3.setVisibility(View.VISIBLE);


                    // The garage layout shows the same three cheku buttons for every mode, so the
                    // mode only picks the radio option and jogEvent.
                    if(event==4||event==1||event==2||event==3) {

                    }else{
                        event = 1;
                        new SPreUtils(this).setInt("event", 2);
                    }

                    switch (event) {
                        case 1:
                            rgEvent.check(R.id.rb_event1);
                            jogEvent = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event2);
                            jogEvent = 0;
                            break;
                        case 3:
                            rgEvent.check(R.id.rb_event3);
                            jogEvent = 1;
                            break;
                        case 4:
                            rgEvent.check(R.id.rb_event21);
                            jogEvent = 0;
                            break;
                    }
                    break;
                case 4://四路
                    //保存默认配置：密码、路数、事件
                    new SPreUtils(this).setBoolean("firstOpen", false);
                    new SPreUtils(this).setInt("event", 2);
                    new SPreUtils(this).setInt("jilu", 4);

                    //保存设备的登录密码
                    new SPreUtils(this).setString("设备密码", "123456");

                    //保存设备的定时关闭
                    new SPreUtils(this).setString("定时关闭", "0");

                    silu.setVisibility(View.VISIBLE);

                    if(event==4||event==1||event==2||event==3) {

                    }else{
                        event = 1;
                        new SPreUtils(this).setInt("event", 2);
                    }

                    // Modes 2 and 4 reveal all four NoToggleButtons, mode 3 all four ImageButtons,
                    // and mode 1 two of each.
                    switch (event) {
                        case 1:
                            rgEvent.check(R.id.rb_event1);
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton4.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event2);
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                        case 3:
                            rgEvent.check(R.id.rb_event3);
                            ImageButton1.setVisibility(View.VISIBLE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton3.setVisibility(View.VISIBLE);
                            ImageButton4.setVisibility(View.VISIBLE);
                            jogEvent = 1;
                            break;
                        case 4:
                            rgEvent.check(R.id.rb_event21);
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);
                            jogEvent = 0;
                            break;
                    }
                    break;
                // Layouts 5 and 6 ignore the mode and leave jogEvent at whatever value it last
                // held.
                case 5://汽车锁
                    //保存默认配置：密码、路数、事件
                    new SPreUtils(this).setBoolean("firstOpen", false);
                    new SPreUtils(this).setInt("event", 2);
                    new SPreUtils(this).setInt("jilu", 5);

                    //保存设备的登录密码
                    new SPreUtils(this).setString("设备密码", "123456");

                    //保存设备的定时关闭
                    new SPreUtils(this).setString("定时关闭", "0");


                    qichesuo.setVisibility(View.VISIBLE);

                    suo1.setVisibility(View.VISIBLE);
                    suo2.setVisibility(View.VISIBLE);
                    break;
                case 6://升降
                    //保存默认配置：密码、路数、事件
                    new SPreUtils(this).setBoolean("firstOpen", false);
                    new SPreUtils(this).setInt("event", 2);
                    new SPreUtils(this).setInt("jilu", 6);

                    //保存设备的登录密码
                    new SPreUtils(this).setString("设备密码", "123456");

                    //保存设备的定时关闭
                    new SPreUtils(this).setString("定时关闭", "0");

                    shengjiang.setVisibility(View.VISIBLE);

                    shengjiang1.setVisibility(View.VISIBLE);
                    shengjiang2.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Reads whitespace-separated tokens from standard input until none remain and prints each one
     * as a decimal integer. Integer.decode accepts a 0x, 0X or # prefix for hex and a leading 0
     * for octal, so 0xFF prints 255 and 010 prints 8. A token it cannot parse throws
     * NumberFormatException and ends the loop.
     */
    public static void printDecimals(String args[]) {
        Scanner sc = new Scanner( System.in );

        while(sc.hasNext()) {
            String hex_num= sc.next();             //输入一个十六进制数（如：0xFF）

            int dec_num = Integer.decode(hex_num);  //将十六进制数转换为十进制整数
            System.out.println(dec_num);
        }
    }


    /*
       广播接收器
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Maps each service broadcast action to a status text, the connecting flag and, for most
         * states, disabled toggle buttons. The intent must carry an action, since equals is called
         * on it. As an inner class it uses the enclosing activity's views and methods directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothService.BLUETOOTH_ACTION_CONNECTTING)) {
                tvConSta.setText(R.string.zhengzailianjie);
                tvConSta1.setText(" ");
                // The configuration is found in two steps: canshu names a preference key whose
                // value is the configuration string, with the default literal when nothing is
                // stored.
                shezhi(new SPreUtils(MainActivity.this).getString(new SPreUtils(MainActivity.this).getString("canshu", "0"), "4300002200000"));
                connecting = 1;
                setToogleButtonEnable(false);
            } else

            if (action.equals(BluetoothService.BLUETOOTH_ACTION_STOP_CONNECTTING)) {
                tvConSta.setText(R.string.duankailianjie);
                tvConSta1.setText(" ");
                connecting = 0;
                setToogleButtonEnable(false);
            } else

            if (action.equals(BluetoothService.BLUETOOTH_ACTION_CONNECT_SUC)) {
                // A successful link resets the rescan gate and the counter, then sends E8A9
                // through set_asd between two 100 ms sleeps, which block the thread running
                // onReceive.
                autoConnectScan=1;
                cishu1=0;
                tvConSta.setText("正在验证.");
                tvConSta1.setText(" ");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.set_asd("E8A9");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connecting = 0;

            } else

            if (action.equals(BluetoothService.BLUETOOTH_ACTION_CONNECT_FAIL)) {
                tvConSta.setText(R.string.lianjieshibai);
                tvConSta1.setText(" ");
                setToogleButtonEnable(false);
                connecting = 0;
            } else

            if (action.equals(BluetoothService.BLUETOOTH_ACTION_INITIALIZE_ERR)) {
                tvConSta.setText(R.string.lanyachuwu);
                tvConSta1.setText(" ");
                connecting = 0;
                setToogleButtonEnable(false);
            } else

            if (action.equals(BluetoothService.BLUETOOTH_ACTION_DISCONNECT)) {
                // A disconnect while askPassword is 1 is treated as a rejected password:
                // askPassword is cleared so the next disconnect takes the normal path, and the
                // password dialog opens for the saved device.
                if (askPassword == 1) {
                    tvConSta.setText(R.string.mimacuowu);
                    askPassword = 0;
                    mimashezhi(new SPreUtils(MainActivity.this).getString("devName", "0"),new SPreUtils(MainActivity.this).getString("devAddress", "0"));
                } else {
                    tvConSta.setText(R.string.weilianjie);
                    tvConSta1.setText(" ");
                    /* Start scanning as soon as we're disconnected */
                    if(autoConnectScan == 1) {
                        searchBTs();
                    }
                }
                setToogleButtonEnable(false);
                connecting = 0;
            } else

            if (action.equals(BluetoothService.BLUETOOTH_ACTION_DATA)) {
                // The payload is stored in AT before parsing, so it is kept even if
                // syscToogleButtonSta throws ParseException.
                String pars = intent.getStringExtra("pars");
                AT = pars;
                try {
                    syscToogleButtonSta(pars);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                connecting = 0;
            }

        }
    }

    /**
     * Lists the devices in mBleArray; item ids are simply the positions.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBleArray.size();
        }

        @Override
        public Object getItem(int position) {
            return mBleArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item;
            // A recycled row view is reused when one is supplied; otherwise a new row is inflated
            // from item_list_devs.
            if (convertView != null) {
                item = convertView;
            } else {
                item = View.inflate(MainActivity.this, R.layout.item_list_devs, null);
            }
            TextView tvDevName = item.findViewById(R.id.tv_devName);
            TextView tvDevAddress = item.findViewById(R.id.tv_devAddress);
            tvDevAddress.setText(mBleArray.get(position).getAddress());
            tvDevName.setText(mBleArray.get(position).getName());
            return item;
        }
    }

}
