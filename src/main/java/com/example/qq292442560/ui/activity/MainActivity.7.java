/*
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
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.qq292442560.R;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Implements View.OnClickListener, so the activity itself can be passed as the click listener for
 * its views.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tvConSta;
    private TextView tvConSta1;

    /**
     * Backing list for MyAdapter; each row shows the name and address of the device at that index.
     */
    List<BluetoothDevice> mBleArray = new ArrayList<>();

    /**
     * Holds the last payload received with the data broadcast, kept statically so it outlives the
     * receiver call.
     */
    public static String AT = "0";
    static int i = 0;
    /**
     * When 1, the next disconnect broadcast is treated as a rejected password: the receiver resets
     * it to 0 and opens the password dialog.
     */
    static int DD;
    /**
     * Set to 1 by the receiver while a connection is in progress, and back to 0 on every other
     * connection event.
     */
    static int NN = 0;
    static int cishu1=0;
    /**
     * Gates automatic rescanning: the disconnect handler calls searchBTs only while this is 1, and
     * a successful connect sets it back to 1.
     */
    static int EE1=1;

    /**
     * Static references to the controls whose visibility shezhi switches; shezhi dereferences
     * every one of them, so all must be assigned before it runs.
     */
    static NoToggleButton tbSwitch,tbSwitch2,tbSwitch4,NoToggleButton1,NoToggleButton2,NoToggleButton3,NoToggleButton4;
    static ImageButton tbSwitch1,tbSwitch3,tbSwitch5;
    static TextView MC,MC2,MC4;

    static ImageButton ImageButton1,ImageButton2,ImageButton3,ImageButton4;

    static ImageButton cheku1,cheku2,cheku3,shengjiang1,shengjiang2,suo1,suo2;

    /**
     * Set to 1 when shezhi picks the third event option (rb_event3), otherwise 0; layouts 5 and 6
     * leave it unchanged.
     */
    static int AS;

    /**
     * B00 to B77 all receive the same number, parsed from characters 8 to 12 of the configuration
     * string in shezhi.
     */
    static int B00;
    static int B11;
    static int B22;
    static int B33;
    static int B44;
    static int B55;
    static int B66;
    static int B77;

    /**
     * Slot index for writeTxtToFile: a record goes to byte offset CC*38 in every file except the
     * append-only one.
     */
    static int CC;

    /**
     * Writes one line, ended by CR LF, into filePath + fileName; the two are joined directly, so
     * filePath must end with a separator for the file to land inside that directory. The password
     * file named in the check below is always appended to, while every other file is overwritten
     * in place at slot CC, e.g. CC = 3 seeks to byte 114. Any exception is caught and nothing
     * reaches the caller.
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
                raf.seek(CC*38);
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
        final EditText etNames = (EditText) viewss.findViewById(R.id.anniumingcheng4);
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
     * Requests both location permissions under request code 1, which onRequestPermissionsResult
     * matches; the check runs only when SDK_INT is above 23.
     */
    @SuppressLint("WrongConstant")
    private void getPermission() {
        if (Build.VERSION.SDK_INT > 23) {
            int hasFineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int hasCoarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0
            // whenever either is missing, e.g. fine granted (0) plus coarse denied (-1) gives -1
            // and triggers the request.
            if (hasFineLocationPermission + hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        }
    }

    /**
     * Only request code 1 is handled; other codes fall through with no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:

                // An empty grantResults array, as on an interrupted request, counts as all granted
                // because hasAllPermissionGranted never finds a denial.
                if (hasAllPermissionGranted(grantResults)) {
                    Log.i("TAG", "onRequestPermissionsResult: 用户允许权限");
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
     * character 6 selects the layout (s7), character 7 the event mode (s6), and characters 8 to 12
     * give a number copied into B00 to B77. A shorter string or a non-digit at those positions
     * throws before any view changes. For example the receiver's default "4300002200000" gives s7
     * = 2, s6 = 2 and 0, which shows the erlu group with tbSwitch and tbSwitch2 and sets AS to 0.
     */
    public void shezhi(String ansString){

        RelativeLayout cheku = (RelativeLayout)findViewById(R.id.cheku);
        RelativeLayout shengjiang = (RelativeLayout)findViewById(R.id.shengjiang);
        RelativeLayout qichesuo = (RelativeLayout)findViewById(R.id.qichesuo);
        View views = View.inflate(this, R.layout.dialog_set_event, null);
        // rgEvent comes from a freshly inflated dialog layout, not from the activity's content, so
        // the check calls below change only that inflated view.
        RadioGroup rgEvent = (RadioGroup) views.findViewById(R.id.rg_event);
        RelativeLayout erlu = (RelativeLayout)findViewById(R.id.erlu);
        RelativeLayout silu = (RelativeLayout)findViewById(R.id.silu);
        String ss7 = ansString.substring(6,7);
        String ts5_1 = ansString.substring(7,8);
        String tims = ansString.substring(8,13);
        int s6= Integer.parseInt(ts5_1);
        int s7= Integer.parseInt(ss7);
        // The parsed values are stored first; layouts 1 to 6 below overwrite both event and jilu
        // with their own values.
        new SPreUtils(this).setInt("event", s6);
        new SPreUtils(this).setInt("jilu", s7);
        // A 0 in either position sends "f6" through BluetoothService and changes no view.
        if(ss7.equals("0")){
            BluetoothService.sendIoData("f6");
        }else if(ts5_1.equals("0")){
            BluetoothService.sendIoData("f6");
        }else {
            B00 = Integer.parseInt(tims);
            B11 = Integer.parseInt(tims);
            B22 = Integer.parseInt(tims);
            B33 = Integer.parseInt(tims);
            B44 = Integer.parseInt(tims);
            B55 = Integer.parseInt(tims);
            B66 = Integer.parseInt(tims);
            B77 = Integer.parseInt(tims);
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

            switch (s7) {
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
                    if(s6==1||s6==2||s6==0) {

                    }else{
                        s6 = 1;
                        new SPreUtils(this).setInt("event", 1);
                        new SPreUtils(this).setInt("event1", 4);//第一路事件记录
                        new SPreUtils(this).setInt("event2", 7);//第二路事件记录
                        new SPreUtils(this).setInt("event3", 10);//抱闸事件记录
                    }

                    // Modes 0 and 1 show tbSwitch4, while mode 2 shows tbSwitch5 and sets AS to 1.
                    switch (s6) {
                        case 0:
                            rgEvent.check(R.id.rb_event1);
                            tbSwitch4.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                        case 1:
                            rgEvent.check(R.id.rb_event2);
                            tbSwitch4.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event3);
                            tbSwitch5.setVisibility(View.VISIBLE);
                            AS = 1;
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
                    if(s6==1||s6==2||s6==3||s6==4) {

                    }else{
                        s6 = 1;
                        new SPreUtils(this).setInt("event", 2);
                    }

                    // Mode 3 is the only one that sets AS to 1; modes 2 and 4 show the same pair
                    // of switches and differ only in the radio option checked.
                    switch (s6) {
                        case 1:
                            rgEvent.check(R.id.rb_event1);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event2);
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                        case 3:
                            rgEvent.check(R.id.rb_event3);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.VISIBLE);
                            AS = 1;
                            break;
                        case 4:
                            rgEvent.check(R.id.rb_event21);
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            AS = 0;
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
                    // mode only picks the radio option and AS.
                    if(s6==4||s6==1||s6==2||s6==3) {

                    }else{
                        s6 = 1;
                        new SPreUtils(this).setInt("event", 2);
                    }

                    switch (s6) {
                        case 1:
                            rgEvent.check(R.id.rb_event1);
                            AS = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event2);
                            AS = 0;
                            break;
                        case 3:
                            rgEvent.check(R.id.rb_event3);
                            AS = 1;
                            break;
                        case 4:
                            rgEvent.check(R.id.rb_event21);
                            AS = 0;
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

                    if(s6==4||s6==1||s6==2||s6==3) {

                    }else{
                        s6 = 1;
                        new SPreUtils(this).setInt("event", 2);
                    }

                    // Modes 2 and 4 reveal all four NoToggleButtons, mode 3 all four ImageButtons,
                    // and mode 1 two of each.
                    switch (s6) {
                        case 1:
                            rgEvent.check(R.id.rb_event1);
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton4.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                        case 2:
                            rgEvent.check(R.id.rb_event2);
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                        case 3:
                            rgEvent.check(R.id.rb_event3);
                            ImageButton1.setVisibility(View.VISIBLE);
                            ImageButton2.setVisibility(View.VISIBLE);
                            ImageButton3.setVisibility(View.VISIBLE);
                            ImageButton4.setVisibility(View.VISIBLE);
                            AS = 1;
                            break;
                        case 4:
                            rgEvent.check(R.id.rb_event21);
                            NoToggleButton1.setVisibility(View.VISIBLE);
                            NoToggleButton2.setVisibility(View.VISIBLE);
                            NoToggleButton3.setVisibility(View.VISIBLE);
                            NoToggleButton4.setVisibility(View.VISIBLE);
                            AS = 0;
                            break;
                    }
                    break;
                // Layouts 5 and 6 ignore the mode and leave AS at whatever value it last held.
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
                    // Layout 6 stores jilu as 5, the same value as layout 5.
                    new SPreUtils(this).setInt("jilu", 5);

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
    public static void xxzxc(String args[]) {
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
         * Maps each service broadcast action to a status text, the NN flag and, for most states,
         * disabled toggle buttons. The intent must carry an action, since equals is called on it.
         * As an inner class it uses the enclosing activity's views and methods directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_CONNECTTING")) {
                tvConSta.setText(R.string.zhengzailianjie);
                tvConSta1.setText(" ");
                // The configuration is found in two steps: canshu names a preference key whose
                // value is the configuration string, with the default literal when nothing is
                // stored.
                shezhi(new SPreUtils(MainActivity.this).getString(new SPreUtils(MainActivity.this).getString("canshu", "0"), "4300002200000"));
                NN = 1;
                setToogleButtonEnable(false);
            } else

            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_STOP_CONNECTTING")) {
                tvConSta.setText(R.string.duankailianjie);
                tvConSta1.setText(" ");
                NN = 0;
                setToogleButtonEnable(false);
            } else

            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_SUC")) {
                // A successful link resets the rescan gate and the counter, then sends E8A9
                // through set_asd between two 100 ms sleeps, which block the thread running
                // onReceive.
                EE1=1;
                cishu1=0;
                tvConSta.setText("正在验证.");
                tvConSta1.setText(" ");
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.set_asd("E8A9");
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NN = 0;

            } else

            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_CONNECT_FAIL")) {
                tvConSta.setText(R.string.lianjieshibai);
                tvConSta1.setText(" ");
                setToogleButtonEnable(false);
                NN = 0;
            } else

            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_INITIALIZE_ERR")) {
                tvConSta.setText(R.string.lanyachuwu);
                tvConSta1.setText(" ");
                NN = 0;
                setToogleButtonEnable(false);
            } else

            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_DISCONNECT")) {
                // A disconnect while DD is 1 is treated as a rejected password: DD is cleared so
                // the next disconnect takes the normal path, and the password dialog opens for the
                // saved device.
                if (DD == 1) {
                    tvConSta.setText(R.string.mimacuowu);
                    DD = 0;
                    mimashezhi(new SPreUtils(MainActivity.this).getString("devName", "0"),new SPreUtils(MainActivity.this).getString("devAddress", "0"));
                } else {
                    tvConSta.setText(R.string.weilianjie);
                    tvConSta1.setText(" ");
                    /* Start scanning as soon as we're disconnected */
                    if(EE1 == 1) {
                        searchBTs();
                    }
                }
                setToogleButtonEnable(false);
                NN = 0;
            } else

            if (action.equals("com.example.bluetoothcontrol.service_BLUETOOTH_ACTION_DATA")) {
                // The payload is stored in AT before parsing, so it is kept even if
                // syscToogleButtonSta throws ParseException.
                String pars = intent.getStringExtra("pars");
                AT = pars;
                try {
                    syscToogleButtonSta(pars);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                NN = 0;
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
            int rssiDbm = new SPreUtils(MainActivity.this).getInt("rssi", 0);
            String rssi = String.valueOf(rssiDbm);
            View item;
            // A recycled row view is reused when one is supplied; otherwise a new row is inflated
            // from item_list_devs.
            if (convertView != null) {
                item = convertView;
            } else {
                item = View.inflate(MainActivity.this, R.layout.item_list_devs, null);
            }
            TextView tvDevName = (TextView) item.findViewById(R.id.tv_devName);
            TextView tvDevAddress = (TextView) item.findViewById(R.id.tv_devAddress);
            tvDevAddress.setText(mBleArray.get(position).getAddress());
            tvDevName.setText(mBleArray.get(position).getName());
            return item;
        }
    }

}
