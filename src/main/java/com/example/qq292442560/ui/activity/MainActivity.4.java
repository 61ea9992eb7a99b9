/*
 * Hosts the main control screen: it finds a BLE device, remembers it, and lets the user pick an
 * event mode whose digit is saved in a per-device parameter string and passed to
 * BluetoothService.xieru. searchBTs disconnects, scans into mBleArray through mLeScanCallback, and
 * on a row tap stores devName, devAddress and canshu, then connects. setEvent reads jilu and
 * canshu back through SPreUtils, so a device should have been chosen first. It then edits
 * character 7 of the string stored under the canshu key and toggles the static switch buttons to
 * match the saved event. The dialog field holds whichever dialog is showing, and both dialogs'
 * handlers dismiss through it.
 */
package com.example.qq292442560.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.R;
import com.example.qq292442560.dao.RegisterDao;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Scan results, emptied at the start of each search; a tapped row's position is used directly
     * as an index here, so rows must stay in the same order as this list.
     */
    List<BluetoothDevice> mBleArray = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The dialog currently on screen; setEvent and searchBTs each overwrite it with
     * builder.show(), and every button handler dismisses whatever it points to at click time.
     */
    Dialog dialog;
    /**
     * Reloaded from RegisterDao.queryAll() each time searchBTs runs.
     */
    private List<RegisterEntity> list;
    private MyAdapter adapter;


    static int i = 0;
    /**
     * Counts scan starts in searchBTs; being static, the count is shared by every instance for the
     * life of the process.
     */
    static int cishu1 = 0;

    /**
     * setEvent's save handlers call setVisibility on these static buttons, so they must be
     * assigned before such a dialog is confirmed; jilu 1 uses tbSwitch4 and tbSwitch5.
     */
    static ImageButton tbSwitch1;
    static ImageButton tbSwitch3;
    static ImageButton tbSwitch5;

    /**
     * jilu 2 toggles tbSwitch, tbSwitch1, tbSwitch2 and tbSwitch3.
     */
    static NoToggleButton tbSwitch;
    static NoToggleButton tbSwitch2;
    static NoToggleButton tbSwitch4;

    /**
     * jilu 4 toggles NoToggleButton1-4 against ImageButton1-4.
     */
    static NoToggleButton NoToggleButton1;
    static NoToggleButton NoToggleButton2;
    static NoToggleButton NoToggleButton3;
    static NoToggleButton NoToggleButton4;

    static ImageButton ImageButton1;
    static ImageButton ImageButton2;
    static ImageButton ImageButton3;
    static ImageButton ImageButton4;


    /**
     * Set by setEvent's save handlers: 1 when rb_event3 is saved, 0 for the other handled choices,
     * unchanged when no case matches.
     */
    static int AS = 0;
    private TextView tvConSta;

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
            final EditText etTime = (EditText) view.findViewById(R.id.et_time);
            final RadioGroup rgEvent = (RadioGroup) view.findViewById(R.id.rg_event);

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
                    // and sets AS; the digit stays 0 when no case matches.
                    switch (rbEventId) {
                        case R.id.rb_event1:
                            event = 0;
                            tbSwitch4.setVisibility(View.VISIBLE);
                            tbSwitch5.setVisibility(View.GONE);
                            AS = 0;
                            break;
                        case R.id.rb_event2:
                            event = 1;
                            tbSwitch4.setVisibility(View.VISIBLE);
                            tbSwitch5.setVisibility(View.GONE);
                            AS = 0;
                            break;
                        case R.id.rb_event3:
                            event = 2;
                            tbSwitch5.setVisibility(View.VISIBLE);
                            tbSwitch4.setVisibility(View.GONE);
                            AS = 1;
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
            final EditText etTime = (EditText) view.findViewById(R.id.et_time);
            final RadioGroup rgEvent = (RadioGroup) view.findViewById(R.id.rg_event);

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
                    // 4 range. Choice 3 hides every NoToggleButton and shows every ImageButton
                    // with AS 1; choices 2 and 4 do the reverse; choice 1 shows NoToggleButton1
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
                            AS = 0;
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
                            AS = 0;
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
                            AS = 0;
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
                            AS = 1;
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
            final EditText etTime = (EditText) view.findViewById(R.id.et_time);
            final RadioGroup rgEvent = (RadioGroup) view.findViewById(R.id.rg_event);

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
                    // Choice 3 shows tbSwitch1 and tbSwitch3 with AS 1; choices 2 and 4 show
                    // tbSwitch and tbSwitch2; choice 1 shows tbSwitch1 and tbSwitch2.
                    switch (rbEventId) {
                        case R.id.rb_event1:
                            event = 1;
                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.GONE);

                            AS = 0;
                            break;
                        case R.id.rb_event2:
                            event = 2;
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);

                            AS = 0;
                            break;
                        case R.id.rb_event21:
                            event = 4;
                            tbSwitch.setVisibility(View.VISIBLE);
                            tbSwitch2.setVisibility(View.VISIBLE);
                            tbSwitch1.setVisibility(View.GONE);
                            tbSwitch3.setVisibility(View.GONE);

                            AS = 0;
                            break;
                        case R.id.rb_event3:
                            event = 3;
                            tbSwitch.setVisibility(View.GONE);
                            tbSwitch2.setVisibility(View.GONE);
                            tbSwitch1.setVisibility(View.VISIBLE);
                            tbSwitch3.setVisibility(View.VISIBLE);
                            AS = 1;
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
        ListView lvList = (ListView) view.findViewById(R.id.lv_list);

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
                Log.i("TAG","开始扫描");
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

}
