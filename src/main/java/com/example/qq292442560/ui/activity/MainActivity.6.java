package com.example.qq292442560.ui.activity;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.example.qq292442560.R;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    String filePath = "/sdcard/MAC/";
    String fileName = "\u6a21\u5757MAC.txt";
    static int CC;
    private SimpleDateFormat format;
    public static String AT = "0"; //接收蓝牙状态
    static int DD;
    private boolean BB;
    private boolean PP = false;
    static NoToggleButton tbSwitch;
    static NoToggleButton tbSwitch2;
    static NoToggleButton NoToggleButton1;
    static NoToggleButton NoToggleButton2;
    static NoToggleButton NoToggleButton3;
    static NoToggleButton NoToggleButton4;
    static NoToggleButton tbSwitch4;
    static int TT;    //判断器
    private TextView tvConSta1;    //温度显示

    private TextView tvConSta; //蓝牙连接状态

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
            if (MimaName.length() == 11) {
                String sbname = MimaName.replace("FOREVER", "");
                CC = Integer.parseInt(MimaName.replace("FOREVER", ""));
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
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DD = 1;
                disConnectBluetooth();//断开蓝牙

            } else {
                tvConSta.setText("\u6b63\u5728\u9a8c\u8bc1...");
                PP = true;
                try {
                    Thread.currentThread().sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.sendIoData("f6");
                try {
                    Thread.currentThread().sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothService.set_ble_password1(toHexString(MacMima));
                try {
                    Thread.currentThread().sleep(100);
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
                        DD = 1;
                    }
                    PP = false;
                } else if (BB == false) {
                    if (!PP) {
                        disConnectBluetooth();
                        DD = 1;
                    }
                    PP = false;
                }

            }
        } else if (AT.equals("5501")) {
            try {
                Thread.currentThread().sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BluetoothService.sendIoData("f6");
            try {
                Thread.currentThread().sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (AT.equals("4100")) {
        }

        String result1 = result.substring(0, 2);
        final String yuliang = result.substring(2, 4);
        Integer.valueOf(yuliang, 16);//将十六进制转为十进制

        if (result1.equals("E8")) {
            tvConSta1.setText(Integer.valueOf(yuliang, 16) + "\u2103   ");//显示温度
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
                            TT = 0;
                        }
                        if (result.equals("0101")) { //两键都按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("0100")) { //左键按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("0001")) { //右键按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(true);
                            TT = 1;
                        }
                        break;
                    case 2:
                        if (result.equals("0000")) { //两个按键都不按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(false);
                            TT = 0;
                        }
                        if (result.equals("0101")) { //两键都按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("0100")) { //左键按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("0001")) { //右键按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(true);
                            TT = 1;
                        }
                        break;
                    case 4:
                        if (result.equals("0000")) { //两个按键都不按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(false);
                            TT = 0;
                        }
                        if (result.equals("0101")) { //两键都按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("0100")) { //左键按
                            tbSwitch.setChecked(true);
                            tbSwitch2.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("0001")) { //右键按
                            tbSwitch.setChecked(false);
                            tbSwitch2.setChecked(true);
                            TT = 1;
                        }
                        break;
                    default:
                        break;
                }
            } else if (jilu == 1) { //1路
                int event = new SPreUtils(MainActivity.this).getInt("event", 0);
                result = result.replace("F6", "");
                Log.i("TAG", "1-syscToogleButtonSta result = " + result);
                result = result.substring(0, 4);
                Log.i("TAG", "2-syscToogleButtonSta result = " + result);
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
                            TT = 0;
                        } else if (result.equals("0100")) {
                            tbSwitch4.setChecked(true);
                            TT = 1;
                        } else if (result.equals("0101")) {
                            tbSwitch4.setChecked(true);
                            TT = 1;
                        } else if (result.equals("0001")) {
                            tbSwitch4.setChecked(false);
                            BluetoothService.sendIoData("f200");
                            TT = 1;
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
                            TT = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        break;
                    case 2:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        break;
                    case 3:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        break;
                    case 4:
                        if (result.equals("00000001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00000100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010100")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01010000")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("01000001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("00010101")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010001")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01010100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00000000")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(false);
                            TT = 0;
                        }
                        if (result.equals("01010101")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        if (result.equals("01000100")) {
                            NoToggleButton1.setChecked(true);
                            NoToggleButton2.setChecked(false);
                            NoToggleButton3.setChecked(true);
                            NoToggleButton4.setChecked(false);
                            TT = 1;
                        }
                        if (result.equals("00010001")) {
                            NoToggleButton1.setChecked(false);
                            NoToggleButton2.setChecked(true);
                            NoToggleButton3.setChecked(false);
                            NoToggleButton4.setChecked(true);
                            TT = 1;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
