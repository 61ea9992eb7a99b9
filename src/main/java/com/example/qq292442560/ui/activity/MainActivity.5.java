package com.example.qq292442560.ui.activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements
        View.OnClickListener {


    Dialog dialog;
    static NoToggleButton tbSwitch;
    static NoToggleButton tbSwitch2;
    static NoToggleButton tbSwitch4;
    static TextView MC;
    static NoToggleButton NoToggleButton1;
    static NoToggleButton NoToggleButton2;
    static NoToggleButton NoToggleButton3;
    static NoToggleButton NoToggleButton4;
    private static int Swi1 = 1;
    static int AA;
    static int i = 0;
    static int NN = 0;
    static int EE1 = 1;
    private TextView tvConSta;//连接状态
    private boolean BB;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        View viewDialog = View.inflate(this, R.layout.dialog_add_module, null);

        EditText etActiveCode = (EditText) viewDialog.findViewById(R.id.et_activeCode);
        String pass = etActiveCode.getText().toString();
        EditText _name = (EditText) viewDialog.findViewById(R.id.et_name);

        // 获取zxing返回的结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanResult != null) {
            //返回的文本内容
            String contents = scanResult.getContents();
            if (contents != null) {
                new SPreUtils(this).setString("devAddress", contents);
                new SPreUtils(this).setString("devName", "FOREVER");
                connectBluetooth();
                dialog.dismiss();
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
                if (NN == 0) {
                    Intent intent2 = new Intent(MainActivity.this, help.class);
                    startActivity(intent2);
                    MediaPlayer MP2 = MediaPlayer.create(this, R.raw.collide1);
                    MP2.setLooping(false);
                    MP2.setVolume(0.1f, 0.1f);
                    MP2.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_search://搜索
                MediaPlayer MP1 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                MP1.setLooping(false);
                MP1.setVolume(0.1f, 0.1f);
                MP1.start();
                break;
            case android.R.id.home:
                EE1 = 0;
                searchBTs();
                MediaPlayer MP3 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                MP3.setLooping(false);
                MP3.setVolume(0.1f, 0.1f);
                MP3.start();
                break;
            case R.id.yijianqingchu:
                if (NN == 0) {
                    if (BluetoothService.isConnected() == true) {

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
                MP4.start();
                break;
            //注册用户界面
            case R.id.menu_register:
                if (NN == 0) {
                    Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    MediaPlayer MP = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                    MP.setLooping(false);
                    MP.setVolume(0.1f, 0.1f);
                    MP.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.share:
                if (NN == 0) {
                    Intent intent = new Intent(MainActivity.this, aaa.class);
                    startActivity(intent);
                    MediaPlayer MP6 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                    MP6.setLooping(false);
                    MP6.setVolume(0.1f, 0.1f);
                    MP6.start();
                } else {
                    Toast.makeText(MainActivity.this, "请先连接设备！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.change_password:
                if (NN == 0) {
                    Intent intent = new Intent(MainActivity.this, change_password.class);
                    startActivity(intent);
                    MediaPlayer MP6 = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                    MP6.setLooping(false);
                    MP6.setVolume(0.1f, 0.1f);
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
            AA = AA + 1;
            if (AA > 1) {
                disConnectBluetooth();
                System.exit(0);
            } else if (AA == 1) {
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
                        Thread.currentThread();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f101");
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f100");
                    Thread.currentThread();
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
                        Thread.currentThread();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f201");
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f200");
                    Thread.currentThread();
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
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!NoToggleButton3.isChecked()) {
                    BluetoothService.sendIoData("f301");
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f300");
                    Thread.currentThread();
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
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!NoToggleButton4.isChecked()) {
                    BluetoothService.sendIoData("f401");
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f400");
                    Thread.currentThread();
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
                        Thread.currentThread();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f101");
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f100");
                    Thread.currentThread();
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
                        Thread.currentThread();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    BluetoothService.sendIoData("f201");
                    Thread.currentThread();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BluetoothService.sendIoData("f6");
                } else {
                    BluetoothService.sendIoData("f200");
                    Thread.currentThread();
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
                                Thread.currentThread();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;
                            case 5:
                                BluetoothService.sendIoData("f100");
                                Thread.currentThread();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;
                            case 6:
                                BluetoothService.sendIoData("f100");
                                Thread.currentThread();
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
                                Thread.currentThread();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;
                            case 5:
                                BluetoothService.sendIoData("f100");
                                Thread.currentThread();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f201");
                                break;
                            case 6:
                                BluetoothService.sendIoData("f101");
                                Thread.currentThread();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BluetoothService.sendIoData("f200");
                                break;

                        }

                    }
                    Thread.currentThread();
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
                    Thread.currentThread();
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
            Swi1 = 0;
        } else {
            Swi1 = 1;
        }
        tbSwitch.setEnabled(status);
        tbSwitch2.setEnabled(status);
        tbSwitch4.setEnabled(status);
        NoToggleButton1.setEnabled(status);
        NoToggleButton2.setEnabled(status);
        NoToggleButton3.setEnabled(status);
        NoToggleButton4.setEnabled(status);
    }
}
