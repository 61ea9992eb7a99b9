/*
 * Settings screen for a Bluetooth-controlled device. On creation it loads saved values from
 * SPreUtils preferences into its text fields, then attaches touch listeners that act when the
 * finger is released. Some listeners only store preferences (connection password, auto-off time,
 * button labels), others also send hex or digit commands through BluetoothService (device name,
 * login password, jog time), and the mode dialog rewrites several preferences and toggles widgets
 * held in MainActivity's static fields. A credential decrypted with EncUtils picks a text file
 * under filePath, and the first line of that file is read into the shared lastPassword.
 * Preferences are the shared state: keys written here, such as "jilu", "event" and the key named
 * by "canshu", are read back by other handlers here and by the QR data built at start-up.
 */
package com.example.qq292442560.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qq292442560.R;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.EncUtils;
import com.example.qq292442560.utils.SPreUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Activity with no SPreUtils member of its own: every read and write creates a fresh SPreUtils on
 * this context, so each handler looks values up at the moment it runs.
 */
public class change_password extends AppCompatActivity {

    private Button registerButton1; // 本地名称
    private Button registerButton2; // 设备登录密码
    private Button registerButton3; // 设备连接密码
    private Button registerButton4; // 定时关闭
    private Button registerButton5; // 分享激活码二维码
    private Button registerButton6; // 分享二维码
    private Button registerButton7; // 选择设备模式
    private Button registerButton8; // 短信发送
    private Button registerButton9; // 点动时长
    private EditText macEdit; // 本地名称
    private EditText oldPasswordEdit; // 设备登录密码
    private EditText newPasswordEdit; // 设备登录密码
    private EditText devicePasswordEdit; // 设备连接密码
    private EditText autoOffEdit; // 定时关闭
    private EditText smsContentEdit; // 短信发送内容
    private EditText buttonOnName1Edit; // 按钮名称
    private EditText buttonOnName2Edit; // 按钮名称
    private EditText buttonOnName3Edit; // 按钮名称
    private EditText buttonOnName4Edit; // 按钮名称
    private EditText buttonOffName1Edit; // 按钮名称
    private EditText buttonOffName2Edit; // 按钮名称
    private EditText buttonOffName3Edit; // 按钮名称
    private EditText buttonOffName4Edit; // 按钮名称
    /**
     * Label showing the value stored under "devName"; the name button also writes that key, but
     * the label is set only once in initView, so it changes only when the screen is recreated.
     */
    private TextView zidonglianjiemingcheng;
    private Button readCredentialButton; // 读取
    private EditText credentialEdit; // 凭证，解密后用于确定文件名称

    /**
     * Used as the record index for readTxtFromFile, where 0 makes the read start at offset 0, the
     * first record.
     */
    private static final int DEFAULT_MODE = 0; // 默认模式
    /**
     * Static, so all instances share it; readTxtFromFile sets it and the credential handler shows
     * it in a toast right after the call.
     */
    private static String lastPassword = ""; // 最后修改密码
    /**
     * Directory prefix that both file helpers join directly with a file name, so it must end with
     * a separator.
     */
    public static String filePath = "/sdcard/MAC/"; //文件路径
    /**
     * Replaced by the credential handler with the first decrypted field plus ".txt" before each
     * read; the file helpers compare their own fileName parameter, not this field, with
     * "密码设置.txt".
     */
    public String fileName = "模块MAC.txt";

    /**
     * Holds the most recently shown dialog from the two QR buttons or the mode button; the mode
     * option handlers dismiss through this field, reading it at click time.
     */
    Dialog dialog; //弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_password);
        initView();
    }

    /***
     *
     * initView控件
     *
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        macEdit = findViewById(R.id.et_mac);
        oldPasswordEdit = findViewById(R.id.et_time1);
        newPasswordEdit = findViewById(R.id.et_time2);
        devicePasswordEdit = findViewById(R.id.et_time3);
        autoOffEdit = findViewById(R.id.et_time4);
        smsContentEdit = findViewById(R.id.et_time5);
        credentialEdit = findViewById(R.id.mimajilv);
        zidonglianjiemingcheng = findViewById(R.id.zidonglianjiemingcheng) ;
        buttonOnName1Edit = findViewById(R.id.anniumingcheng1);
        buttonOnName2Edit = findViewById(R.id.anniumingcheng2);
        buttonOnName3Edit = findViewById(R.id.anniumingcheng3);
        buttonOnName4Edit = findViewById(R.id.anniumingcheng4);
        buttonOffName1Edit = findViewById(R.id.anniumingcheng11);
        buttonOffName2Edit = findViewById(R.id.anniumingcheng22);
        buttonOffName3Edit = findViewById(R.id.anniumingcheng33);
        buttonOffName4Edit = findViewById(R.id.anniumingcheng44);
        // This field is rebound to btn_register9 further down; the anniumingcheng button is wired
        // through the local bt30 instead.
        registerButton9 = findViewById(R.id.anniumingcheng);
        Button bt30 = findViewById(R.id.anniumingcheng);
        // Each button is looked up twice, once into a field and once into a local; the listeners
        // are attached through the locals.
        registerButton1 = findViewById(R.id.btn_register1);
        Button bt1 = findViewById(R.id.btn_register1);
        registerButton2 = findViewById(R.id.btn_register2);
        Button bt2 = findViewById(R.id.btn_register2);
        registerButton3 = findViewById(R.id.btn_register3);
        Button bt3 = findViewById(R.id.btn_register3);
        registerButton4 = findViewById(R.id.btn_register4);
        Button bt4 = findViewById(R.id.btn_register4);
        registerButton5 = findViewById(R.id.btn_register5);
        Button bt5 = findViewById(R.id.btn_register5);
        registerButton6 = findViewById(R.id.btn_register6);
        Button bt6 = findViewById(R.id.btn_register6);
        registerButton7 = findViewById(R.id.btn_register7);
        Button bt7 = findViewById(R.id.btn_register7);
        registerButton8 = findViewById(R.id.btn_register8);
        Button bt8 = findViewById(R.id.btn_register8);
        readCredentialButton = findViewById(R.id.duqu);
        Button bt9 = findViewById(R.id.duqu);
        registerButton9 = findViewById(R.id.btn_register9);
        Button bt10 = findViewById(R.id.btn_register9);

        // An empty default means these fields start blank until something has stored a value under
        // each key.
        String lanyaminingcheng = new SPreUtils(this).getString("蓝牙名称","");//获取蓝牙名称
        String dingshiguanbi = new SPreUtils(this).getString("定时关闭","");//获取定时关闭时间
        String jihuobutton = new SPreUtils(this).getString("激活码","");//获取激活码
        String shebeimima = new SPreUtils(this).getString("设备密码","");//获取设备密码
        // The eight label fields are prefilled with stored names, or with the built-in Chinese
        // defaults when nothing has been saved yet.
        buttonOnName1Edit.setText(new SPreUtils(this).getString("按钮1名称开","安全指示灯")); //获取按钮1开名称
        buttonOnName2Edit.setText(new SPreUtils(this).getString("按钮2名称开","电子保温")); //获取按钮2开名称
        buttonOnName3Edit.setText(new SPreUtils(this).getString("按钮3名称开","充电口袋")); //获取按钮3开名称
        buttonOnName4Edit.setText(new SPreUtils(this).getString("按钮4名称开","开发中")); //获取按钮4开名称
        buttonOffName1Edit.setText(new SPreUtils(this).getString("按钮1名称关","安全指示灯")); //获取按钮1关名称
        buttonOffName2Edit.setText(new SPreUtils(this).getString("按钮2名称关","电子保温")); //获取按钮2关名称
        buttonOffName3Edit.setText(new SPreUtils(this).getString("按钮3名称关","充电口袋")); //获取按钮3关名称
        buttonOffName4Edit.setText(new SPreUtils(this).getString("按钮4名称关","开发中")); //获取按钮4关名称
        // Both values become decimal strings; the default 1 applies here when the key was never
        // written, while the jog-time handler uses a default of 0 for the same keys.
        String event1 = Integer.toString(new SPreUtils(this).getInt("jilu", 1));
        String event2 = Integer.toString(new SPreUtils(this).getInt("event", 1));
        // Built once when the screen is created, so later edits made on this screen (connection
        // password, auto-off, mode) are not reflected in the QR data until the activity is
        // recreated. Example: jilu 1, event 2, password "123456", auto-off "0" and an activation
        // code give "12" + "123456" + "0" + code.
        String shuju5 = event1+event2+shebeimima+dingshiguanbi+jihuobutton;
        macEdit.setText(lanyaminingcheng); //蓝牙名称
        devicePasswordEdit.setText(shebeimima);//设备连接密码
        autoOffEdit.setText(dingshiguanbi);//定时关闭
        // Falls back to the fixed "not connected yet" text when "devName" was never stored.
        zidonglianjiemingcheng.setText("打开软件自动连接的蓝牙名称："+new SPreUtils(this).getString("devName","还没有连接过设备"));
        bt9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, which arrives once per gesture when the finger lifts, so
                // a single press runs the handler once.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(credentialEdit.getText())) {
                        try {
                            // 解密
                            String[] exDate = EncUtils.decrypt("YOUR_32_CHAR_ENCRYPTION_KEY_HERE", credentialEdit.getText().toString()).split("#");
                            String ex1 = exDate[0]; // 蓝牙mac
                            String ex2 = exDate[1];

                            // The first decrypted field names the file, for example a field "AABB"
                            // gives "AABB.txt" under filePath.
                            fileName = ex1 + ".txt";
                            // Reads the record at DEFAULT_MODE into the static lastPassword, which
                            // the toast reads on the next line.
                            readTxtFromFile(DEFAULT_MODE, filePath, fileName);
                            // A failed read leaves lastPassword empty, so no earlier read's value
                            // is shown.
                            Toast.makeText(change_password.this, "本机最后一次记录修改的密码为：" + lastPassword,Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Any failure here, such as a credential that does not decrypt or has
                            // no second field, is only printed, so the user gets no toast.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(change_password.this, "凭证不能为空,请向客服索取！",Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the event unconsumed, so the button still gets its normal
                // press handling; every listener in this screen does the same.
                return false;
            }
        });
        bt1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // The name is sent to the device and saved under "蓝牙名称" only while
                    // connected. An empty field shows a warning and saves nothing.
                    if (BluetoothService.isConnected()) {
                        if (!TextUtils.isEmpty(macEdit.getText())) {
                            // The name is sent as hex digits, one group per character, for example
                            // "AB" becomes "4142".
                            BluetoothService.set_ble_name(toHexString(macEdit.getText().toString()));
                            // Also stored under "devName", the key the auto-connect label reads,
                            // so the renamed device is shown there next time the screen opens.
                            new SPreUtils(change_password.this).setString("devName",macEdit.getText().toString());
                            new SPreUtils(change_password.this).setString("蓝牙名称", macEdit.getText().toString());
                        } else {
                            Toast.makeText(change_password.this, R.string.lanyamingbunengweikong,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else Toast.makeText(change_password.this,R.string.lanyaweilianjie,Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        bt2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if (BluetoothService.isConnected()) {
                        // Checks run in order: empty new password, then length, then the send, so
                        // only the first failing rule produces a toast.
                        if (TextUtils.isEmpty(newPasswordEdit.getText().toString())) {
                            Toast.makeText(change_password.this, R.string.lanyamimabunengweikong, Toast.LENGTH_SHORT).show();
                        } else if (newPasswordEdit.getText().toString().length() != 6 || oldPasswordEdit.getText().toString().length() != 6) {
                            Toast.makeText(change_password.this, "设备登录密码不能少于6位！", Toast.LENGTH_SHORT).show();
                        } else if (!TextUtils.isEmpty(newPasswordEdit.getText()) && !TextUtils.isEmpty(oldPasswordEdit.getText())) {
                            // Payload is hex of the old password followed by hex of the new one;
                            // for "123456" to "654321" that is "313233343536" + "363534333231", 24
                            // hex digits in all.
                            BluetoothService.set_ble_password(toHexString(oldPasswordEdit.getText().toString()) + toHexString(newPasswordEdit.getText().toString()));
                            // The passwords and the change flag "1" are stored right after the
                            // send without waiting for any reply from the device, and no success
                            // toast is shown.
                            new SPreUtils(change_password.this).setString("原密码", oldPasswordEdit.getText().toString());
                            new SPreUtils(change_password.this).setString("新密码", newPasswordEdit.getText().toString());
                            new SPreUtils(change_password.this).setString("蓝牙密码修改标记", "1");//蓝牙密码修改标记
                        }
                    } else
                        Toast.makeText(change_password.this, R.string.lanyaweilianjie, Toast.LENGTH_SHORT).show();
                    }
                return false;
            }
        });

        bt3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(devicePasswordEdit.getText())) {
                        // Stored locally only; unlike the name and login-password buttons this
                        // needs no Bluetooth connection and sends nothing.
                        new SPreUtils(change_password.this).setString("设备密码", devicePasswordEdit.getText().toString());
                        Toast.makeText(change_password.this, R.string.shebeilianjiemimayibaocun, Toast.LENGTH_SHORT).show();
                    }
                    else Toast.makeText(change_password.this,R.string.lianjiemimabunengweikong,Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        bt4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(autoOffEdit.getText())) {
                        // Stored as typed, with no check that the text is a number; it is also
                        // part of the QR data string built in initView.
                        new SPreUtils(change_password.this).setString("定时关闭", autoOffEdit.getText().toString());
                        Toast.makeText(change_password.this, R.string.shijianyibaocun, Toast.LENGTH_SHORT).show();
                    }
                    else Toast.makeText(change_password.this,R.string.shijianbunengweikong,Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        bt5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(change_password.this, R.style.myCorDialog);
                        View viewsss = View.inflate(change_password.this, R.layout.shengchengerweima, null);
                        ImageView img_test =viewsss.findViewById(R.id.pic_test);
                        // The bitmap is made before the length check, so it is built even when the
                        // data is judged too short and never shown.
                        Bitmap qrCode = ZxingUtils.createBitmap(shuju5);
                        // The data holds two digits, the device password and the auto-off text
                        // before the activation code, so with a six-character password and
                        // auto-off "0" the code must add at least 11 characters to reach 20.
                        if(shuju5.length()<20){
                            Toast.makeText(change_password.this, "你可能没有激活码可分享！",Toast.LENGTH_SHORT).show();
                        }else{
                            img_test.setImageBitmap(qrCode);
                            builder.setView(viewsss);
                            dialog = builder.show();
                        }
                    }
                return false;
            }
        });
        bt6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(change_password.this, R.style.myCorDialog);
                    View viewss = View.inflate(change_password.this, R.layout.shengchengerweima, null);
                    ImageView img_test =viewss.findViewById(R.id.pic_test);
                    Bitmap bitmap = ZxingUtils.createBitmap("http://app.example/download");
                    // A null bitmap means the QR encoding failed; in that case only the failure
                    // toast appears and no dialog opens.
                    if(bitmap==null){
                        Toast.makeText(change_password.this, "生成失败！",Toast.LENGTH_SHORT).show();
                    }
                    else {
                    img_test.setImageBitmap(bitmap);
                    builder.setView(viewss);
                    dialog = builder.show();}
                }
                return false;
            }
        });
        bt7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Inflated on every touch event, not just on release; it is referenced below only
                // for the VISIBLE and GONE constants.
                View view = View.inflate(change_password.this, R.layout.dialog_set_event, null);

                // These five layouts are looked up in this activity's own layout, not in the
                // dialog, and the option handlers toggle them directly.
                RelativeLayout silu = findViewById(R.id.silu);
                RelativeLayout cheku = findViewById(R.id.cheku);
                RelativeLayout erlu = findViewById(R.id.erlu);
                RelativeLayout shengjiang = findViewById(R.id.shengjiang);
                RelativeLayout qichesuo = findViewById(R.id.qichesuo);
                // Read when the button is touched, defaulting to "00000"; two of the options below
                // send it to the device as the jog-time part of their command.
                String diandong= new SPreUtils(change_password.this).getString("点动时长","00000");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(change_password.this, R.style.myCorDialog);
                    final View viewss = View.inflate(change_password.this, R.layout.dialog_set_event3, null);
                    // Not cancelable, so back and outside taps do not close it; only one of the
                    // option handlers below dismisses it.
                    builder.setCancelable(false);
                    // The six switches on the main screen are hidden as soon as the dialog opens,
                    // before any option is picked; each option then shows the widgets for its
                    // mode.
                    MainActivity.tbSwitch.setVisibility(View.GONE);
                    MainActivity.tbSwitch2.setVisibility(View.GONE);
                    MainActivity.tbSwitch1.setVisibility(View.GONE);
                    MainActivity.tbSwitch3.setVisibility(View.GONE);
                    MainActivity.tbSwitch5.setVisibility(View.GONE);
                    MainActivity.tbSwitch4.setVisibility(View.GONE);

                    // A 100 ms vibration as feedback; the app must hold the VIBRATE permission for
                    // this call.
                    Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    viewss.findViewById(R.id.suo3).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Every option resets the same set of keys: firstOpen false, the
                            // "event" and "jilu" mode values, device password "123456" and
                            // auto-off "0".
                            new SPreUtils(change_password.this).setBoolean("firstOpen", false);
                            new SPreUtils(change_password.this).setInt("event", 2);
                            new SPreUtils(change_password.this).setInt("jilu", 5);
                            new SPreUtils(change_password.this).setString("设备密码","123456");
                            new SPreUtils(change_password.this).setString("定时关闭","0");
                            // The stored command is looked up under the key named by the "canshu"
                            // preference, defaulting to the 13-character "4300002200000".
                            String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                            // Only the character at index 6 is replaced with the mode digit.
                            // Example: the default "4300002200000" becomes "430000" + "5" +
                            // "200000" = "4300005200000". A stored string shorter than 13
                            // characters makes substring throw.
                            new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,6)+"5"+cmd.substring(7,13));

                            qichesuo.setVisibility(View.VISIBLE);
                            // These are static fields of MainActivity, so the main screen must
                            // already have assigned them; otherwise these calls fail.
                            MainActivity.suo1.setVisibility(view.VISIBLE);
                            MainActivity.suo2.setVisibility(view.VISIBLE);
                            // Each option plays a short quiet click; the completion listener
                            // releases the player so it is not kept after playback.
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            // Dismisses through the dialog field, which by now holds the dialog
                            // shown at the end of this handler.
                            dialog.dismiss();
                        }
                    });
                    viewss.findViewById(R.id.shengjiang3).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            new SPreUtils(change_password.this).setBoolean("firstOpen", false);
                            new SPreUtils(change_password.this).setInt("event", 2);
                            // Same steps as the previous option with mode digit 6, showing the
                            // shengjiang widgets instead.
                            new SPreUtils(change_password.this).setInt("jilu", 6);
                            new SPreUtils(change_password.this).setString("设备密码","123456");
                            new SPreUtils(change_password.this).setString("定时关闭","0");
                            String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                            new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,6)+"6"+cmd.substring(7,13));
                            shengjiang.setVisibility(View.VISIBLE);
                            MainActivity.shengjiang1.setVisibility(view.VISIBLE);
                            MainActivity.shengjiang2.setVisibility(view.VISIBLE);
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            dialog.dismiss();
                        }
                    });
                    viewss.findViewById(R.id.xxcc).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            new SPreUtils(change_password.this).setBoolean("firstOpen", false);
                            // This is the only option that sets "event" to 1, and the only one
                            // that stores the three sub-values event1, event2 and event3.
                            new SPreUtils(change_password.this).setInt("event", 1);
                            new SPreUtils(change_password.this).setInt("event1", 6);
                            new SPreUtils(change_password.this).setInt("event2", 7);
                            new SPreUtils(change_password.this).setInt("event3", 10);
                            new SPreUtils(change_password.this).setInt("jilu", 1);
                            new SPreUtils(change_password.this).setString("设备密码","123456");
                            new SPreUtils(change_password.this).setString("定时关闭","0");
                            String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                            new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,6)+"1"+cmd.substring(7,13));

                            MainActivity.tbSwitch.setVisibility(View.GONE);
                            MainActivity.tbSwitch2.setVisibility(View.GONE);
                            MainActivity.tbSwitch1.setVisibility(view.GONE);
                            MainActivity.tbSwitch3.setVisibility(view.GONE);
                            MainActivity.tbSwitch5.setVisibility(view.GONE);
                            // Of the main-screen switches only tbSwitch4 and MC stay visible in
                            // this mode; the cheku layout on this screen is hidden.
                            MainActivity.tbSwitch4.setVisibility(view.VISIBLE);
                            MainActivity.MC.setVisibility(view.VISIBLE);
                            MainActivity.MC2.setVisibility(view.GONE);
                            MainActivity.MC4.setVisibility(view.GONE);
                            cheku.setVisibility(View.GONE);
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            dialog.dismiss();
                        }
                    });
                    viewss.findViewById(R.id.ccxx1).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            new SPreUtils(change_password.this).setBoolean("firstOpen", false);
                            new SPreUtils(change_password.this).setInt("event", 2);
                            // Mode digit 3 shows the three cheku widgets on the main screen and
                            // hides every switch and MC panel.
                            new SPreUtils(change_password.this).setInt("jilu", 3);
                            new SPreUtils(change_password.this).setString("设备密码","123456");
                            new SPreUtils(change_password.this).setString("定时关闭","0");
                            String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                            new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,6)+"3"+cmd.substring(7,13));
                            cheku.setVisibility(View.VISIBLE);
                            MainActivity.cheku1.setVisibility(view.VISIBLE);
                            MainActivity.cheku2.setVisibility(view.VISIBLE);
                            MainActivity.cheku3.setVisibility(view.VISIBLE);
                            MainActivity.tbSwitch5.setVisibility(view.GONE);
                            MainActivity.tbSwitch4.setVisibility(view.GONE);
                            MainActivity.tbSwitch.setVisibility(view.GONE);
                            MainActivity.tbSwitch2.setVisibility(view.GONE);
                            MainActivity.tbSwitch1.setVisibility(view.GONE);
                            MainActivity.tbSwitch3.setVisibility(view.GONE);
                            MainActivity.MC.setVisibility(view.GONE);
                            MainActivity.MC2.setVisibility(view.GONE);
                            MainActivity.MC4.setVisibility(view.GONE);
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            dialog.dismiss();
                        }
                    });
                    viewss.findViewById(R.id.ccxx).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Sends the mode command before any preference changes. With jilu 2,
                            // event 2 and a stored jog time of "00025" the string is "22" +
                            // "00025" = "2200025", the same layout the jog-time dialog sends.
                            BluetoothService.xieru("22"+ diandong);
                            {
                                try {
                                    // Sleeps 100 ms on the UI thread after the send, which blocks
                                    // the screen for that time before the preferences are written.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                            new SPreUtils(change_password.this).setBoolean("firstOpen", false);
                            new SPreUtils(change_password.this).setInt("event", 2);
                            new SPreUtils(change_password.this).setInt("jilu", 2);
                            new SPreUtils(change_password.this).setString("设备密码","123456");
                            new SPreUtils(change_password.this).setString("定时关闭","0");
                            String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                            new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,6)+"2"+cmd.substring(7,13));
                            // Mode digit 2 shows the erlu layout, the four tbSwitch toggles and
                            // the MC2 and MC4 panels.
                            erlu.setVisibility(View.VISIBLE);
                            MainActivity.tbSwitch5.setVisibility(view.GONE);
                            MainActivity.tbSwitch4.setVisibility(view.GONE);
                            MainActivity.tbSwitch.setVisibility(view.VISIBLE);
                            MainActivity.tbSwitch2.setVisibility(view.VISIBLE);
                            MainActivity.tbSwitch1.setVisibility(view.VISIBLE);
                            MainActivity.tbSwitch3.setVisibility(view.VISIBLE);
                            MainActivity.MC.setVisibility(view.GONE);
                            MainActivity.MC2.setVisibility(view.VISIBLE);
                            MainActivity.MC4.setVisibility(view.VISIBLE);
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            dialog.dismiss();
                        }
                    });
                    viewss.findViewById(R.id.ccxxx).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Same sequence as the option above with prefix "42", matching jilu 4
                            // and event 2 stored just below.
                            BluetoothService.xieru("42"+ diandong);
                            {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            new SPreUtils(change_password.this).setBoolean("firstOpen", false);
                            new SPreUtils(change_password.this).setInt("event", 2);
                            new SPreUtils(change_password.this).setInt("jilu", 4);
                            new SPreUtils(change_password.this).setString("设备密码","123456");
                            new SPreUtils(change_password.this).setString("定时关闭","0");
                            String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                            new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,6)+"4"+cmd.substring(7,13));

                            // Mode digit 4 hides every switch and MC panel and shows the silu
                            // layout with four NoToggleButtons and four ImageButtons instead.
                            MainActivity.tbSwitch5.setVisibility(View.GONE);
                            MainActivity.tbSwitch4.setVisibility(View.GONE);
                            MainActivity.tbSwitch.setVisibility(View.GONE);
                            MainActivity.tbSwitch2.setVisibility(View.GONE);
                            MainActivity.tbSwitch1.setVisibility(view.GONE);
                            MainActivity.tbSwitch3.setVisibility(view.GONE);
                            MainActivity.NoToggleButton1.setVisibility(View.VISIBLE);
                            MainActivity.NoToggleButton2.setVisibility(View.VISIBLE);
                            MainActivity.NoToggleButton3.setVisibility(View.VISIBLE);
                            MainActivity.NoToggleButton4.setVisibility(View.VISIBLE);
                            MainActivity.ImageButton1.setVisibility(View.VISIBLE);
                            MainActivity.ImageButton2.setVisibility(View.VISIBLE);
                            MainActivity.ImageButton3.setVisibility(View.VISIBLE);
                            MainActivity.ImageButton4.setVisibility(View.VISIBLE);
                            silu.setVisibility(View.VISIBLE);
                            MainActivity.MC.setVisibility(view.GONE);
                            MainActivity.MC2.setVisibility(view.GONE);
                            MainActivity.MC4.setVisibility(view.GONE);
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            dialog.dismiss();
                        }
                    });
                    builder.setView(viewss);
                    // Assigned only after all option listeners are attached; the listeners read
                    // the field when clicked, so they dismiss this dialog.
                    dialog = builder.show();}
                return false;
            }
        });
        bt10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Built with create() rather than show(), so setView and the width change below
                // are applied to this one dialog object.
                final AlertDialog builder = new AlertDialog.Builder(change_password.this, R.style.myCorDialog1).create();
                final View viewss = View.inflate(change_password.this, R.layout.dialog_set_event5, null);
                EditText etNames = viewss.findViewById(R.id.anniumingcheng4);
                // Both mode values are read when the button is touched, defaulting to 0 here, and
                // are captured for the confirm handler below.
                int event1 = new SPreUtils(change_password.this).getInt("jilu", 0);
                int event2 = new SPreUtils(change_password.this).getInt("event", 0);
                builder.setCanceledOnTouchOutside(false);
                // Prefills the field with the last five characters (indices 8 to 12) of the stored
                // command, "00000" for the default string.
                etNames.setText(new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000").substring(8,13));
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v) {
                            // An empty field sends the mode digits with "00000", sets
                            // MainActivity.jogTime to 0 and stores "0" as the jog time, unpadded,
                            // so a later mode pick sends its prefix plus "0".
                            if ((TextUtils.isEmpty(etNames.getText().toString())))
                            {
                                BluetoothService.xieru(String.valueOf(event1) + String.valueOf(event2) +"00000");
                                Toast.makeText(change_password.this, "按多久开启多久!",Toast.LENGTH_SHORT).show();
                                MainActivity.jogTime=0;
                                new SPreUtils(change_password.this).setString("点动时长","0");
                            }else {
                                // Shorter input is left-padded with zeros to five characters, for
                                // example "25" becomes "00025"; text of five or more characters
                                // passes unchanged.
                                String jogTimeText=etNames.getText().toString();
                                    //不足5位时补0
                                    if (jogTimeText.length() == 1) {
                                        jogTimeText=("0000" + jogTimeText);
                                    } else if (jogTimeText.length() == 2) {
                                        jogTimeText=("000" + jogTimeText);
                                    } else if (jogTimeText.length() == 3) {
                                        jogTimeText=("00" + jogTimeText);
                                    } else if (jogTimeText.length() == 4) {
                                        jogTimeText=("0" + jogTimeText);
                                    }
                                // Keeps the first eight characters of the stored command and
                                // appends the jog time, so "4300002200000" with "00025" becomes
                                // "4300002200025".
                                String cmd = new SPreUtils(change_password.this).getString(new SPreUtils(change_password.this).getString("canshu", "0"), "4300002200000");
                                new SPreUtils(change_password.this).setString(new SPreUtils(change_password.this).getString("canshu", "0"),cmd.substring(0,8)+jogTimeText);
                                new SPreUtils(change_password.this).setString("点动时长",jogTimeText);
                                // The command is the jilu digit, the event digit and the padded
                                // time, for example jilu 2, event 2 and "00025" give "2200025".
                                BluetoothService.xieru(String.valueOf(event1) + String.valueOf(event2) +jogTimeText);
                                // The toast shows the text as typed, without the padding.
                                Toast.makeText(change_password.this, getString(R.string.diandongshichang1) +etNames.getText().toString()+ getString(R.string.ms)+"！",Toast.LENGTH_SHORT).show();
                            }
                            MediaPlayer mp5 = MediaPlayer.create(change_password.this, R.raw.collide1);
                            mp5.setLooping(false);
                            mp5.setVolume(0.1f,0.1f);
                            mp5.setOnCompletionListener(MediaPlayer::release);
                            mp5.start();
                            {
                                try {
                                    // Blocks the UI thread for 100 ms after the click sound starts
                                    // and before the dialog is dismissed.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            builder.dismiss();
                        }
                    });
                    viewss.findViewById(R.id.vi_cancel_button).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            builder.dismiss();
                        }

                    });
                    // The dialog is shown and its layout set only on release, though it is built
                    // and prefilled on every touch event.
                    builder.setView(viewss);
                    builder.show();
                    // The window attributes are read after show(), so the width change applies to
                    // the visible dialog.
                    Window window = builder.getWindow();
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();
                    WindowManager.LayoutParams p = window.getAttributes();
                    // Width is 80 percent of the display width in pixels, for example 1080 gives
                    // 864.
                    p.width = (int) (d.getWidth() * 0.8); //宽度为屏幕宽度的80%
                    window.setAttributes(p);
                }
                return false;
            }
        });
        bt8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(smsContentEdit.getText())) {
                        // Sends the typed text to a fixed number; the toast appears whether or not
                        // delivery succeeds, since sendSMS reports nothing back.
                        sendSMS("13800000000", smsContentEdit.getText().toString());
                        Toast.makeText(change_password.this, R.string.yifasong,Toast.LENGTH_SHORT).show();
                    }
                    else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        bt30.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // All eight labels must be non-empty; the first empty one stops the save with
                    // the same toast, and nothing is written.
                    if (!TextUtils.isEmpty(buttonOnName1Edit.getText())) {
                        if (!TextUtils.isEmpty(buttonOnName2Edit.getText())) {
                            if (!TextUtils.isEmpty(buttonOnName3Edit.getText())) {
                                if (!TextUtils.isEmpty(buttonOnName4Edit.getText())) {
                                    if (!TextUtils.isEmpty(buttonOffName1Edit.getText())) {
                                        if (!TextUtils.isEmpty(buttonOffName2Edit.getText())) {
                                            if (!TextUtils.isEmpty(buttonOffName3Edit.getText())) {
                                                if (!TextUtils.isEmpty(buttonOffName4Edit.getText())) {
                                                    // All eight names are written only after every check
                                                    // has passed, so a failed check never leaves a
                                                    // partial set saved.
                                                    new SPreUtils(change_password.this).setString("按钮1名称开", buttonOnName1Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮2名称开", buttonOnName2Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮3名称开", buttonOnName3Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮4名称开", buttonOnName4Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮1名称关", buttonOffName1Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮2名称关", buttonOffName2Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮3名称关", buttonOffName3Edit.getText().toString());
                                                    new SPreUtils(change_password.this).setString("按钮4名称关", buttonOffName4Edit.getText().toString());
                                                    // This screen only stores the names; the toast tells
                                                    // the user they take effect after the app is
                                                    // reopened.
                                                    Toast.makeText(change_password.this, "重新打开APP生效！",Toast.LENGTH_SHORT).show();
                                                }
                                                else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                                            }
                                            else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                                        }
                                        else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                                    }
                                    else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                                }
                                else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                            }
                            else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                        }
                        else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                    }
                    else Toast.makeText(change_password.this,R.string.neirongbunengweikong,Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /***
     *
     * 发送短信
     *
     */
    public void sendSMS(String phoneNumber, String message){
        //获取短信管理器
        SmsManager smsManager = SmsManager.getDefault();
        //拆分短信内容（手机短信长度限制）
        List<String> divideContents = smsManager.divideMessage(message);
        // divideMessage has split the text into parts that each fit one SMS, and each part is sent
        // on its own with no sent or delivery intents, so no failure is reported; the app needs
        // the SEND_SMS permission.
        for (String text : divideContents) {
            SmsManager.getDefault().sendTextMessage(phoneNumber, null, text, null, null);
        }
    }

    /***
     *
     * 字符串转换为十六进制
     *
     */
    public static String toHexString(String txt) {
        // Builds the result by string concatenation, one hex group per character.
        String str = "";
        for (int i = 0; i < txt.length(); i++) {
            int ch = txt.charAt(i);
            // No zero padding: 'A' (65) gives "41", but a character below 16 gives a single digit
            // and a character above 255 gives three or four, so groups can differ in length.
            String strHex = Integer.toHexString(ch);
            str = str + strHex;
        }
        return str;
    }

    /**
     * 将字符串写入TXT文件中
     * @param strcontent
     * @param filePath
     * @param fileName
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        // Makes the directory and the file first; the exists check below then only matters if that
        // step failed.
        makeFilePath(filePath, fileName);
        String strFilePath2 = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath2);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath2);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes file content through to storage on each write.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Only "密码设置.txt" is appended to; any other file is written from offset 0, which
            // overwrites the start of the file without truncating it, so a shorter record leaves
            // older bytes after it.
            if (fileName.equals("密码设置.txt")) {
                raf.seek(raf.length());
            } else {
                raf.seek(0);
            }
            // Encoded with the platform default charset; any exception, such as a missing
            // directory, is ignored without logging.
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }

    /**
     * 从TXT文件中读取一行作为最后修改的密码
     *
     * @param mode
     * @param strFilePath
     * @param fileName
     */
    public void readTxtFromFile(int mode, String strFilePath, String fileName) {
        // Creates the directory and an empty file when missing, so reading a file that does not
        // exist yields no line rather than an exception.
        makeFilePath(strFilePath, fileName);
        String strFilePath2 = strFilePath + fileName;
        try {
            File file = new File(strFilePath2);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath2);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            if (fileName.equals("密码设置.txt")) {
                // For "密码设置.txt" the read starts at the end of the file, so readLine finds no line
                // there.
                raf.seek(raf.length());
            } else {
                // Records lie in 38-byte slots, as MainActivity writes them; mode picks the slot.
                raf.seek(mode * 38);
            }
            // readLine returns null at end of file, as for a new empty file, and turns each byte
            // into one char without charset decoding, so multi-byte UTF-8 text is not rebuilt.
            lastPassword = raf.readLine() ;
            raf.close();
        } catch (Exception e) {
            // Any exception clears the value to an empty string.
            lastPassword = "";
        }
    }

    /**
     * 创建文件夹和文件
     * @param strFilePath
     * @param fileName
     */
    public File makeFilePath(String strFilePath, String fileName) {
        // Returns the File even when creation fails; the caller gets an object whose file may not
        // exist.
        File file = null;
        // Creates only the last directory level, so the parent of filePath must already exist.
        makeRootDirectory(strFilePath);
        try {
            file = new File(strFilePath + fileName);
            if (!file.exists()) {
                // Throws if the directory is missing or not writable; the exception is printed and
                // the method carries on.
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 生成文件夹
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir makes a single level and reports failure through its return value, not an
                // exception, so a missing parent leaves no directory and nothing is logged.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
}
