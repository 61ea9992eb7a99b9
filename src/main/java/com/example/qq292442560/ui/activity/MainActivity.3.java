/*
 * Builds the main control screen for whichever device type the user picked, keeping that choice in
 * preferences through SPreUtils under the keys "jilu" (device type) and "event" (mode). initDate
 * first hides every control group. On a first launch it also shows a chooser dialog; each chooser
 * button writes the defaults for one device type and reveals that type's controls. The method then
 * checks the stored password digits and re-applies visibility from the stored jilu and event
 * through nested switches, which also set the static AS. Last it compares today with a fixed
 * cutoff, opening the overdue screen once the cutoff has passed, and either enables Bluetooth or
 * auto-connects. The widget fields are static, so they must hold inflated views before initDate
 * runs; otherwise the first setVisibility call throws NullPointerException.
 */
package com.example.qq292442560.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.qq292442560.R;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Besides implementing View.OnClickListener, every handler in initDate is an anonymous listener
 * that captures final locals or reads the static widget fields directly.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    static TextView MC, MC2, MC4;

    /**
     * Set to a "starting Bluetooth" status text only when the adapter is off at the end of
     * initDate.
     */
    private TextView tvConSta;
    /**
     * Four-button group shown inside the silu container; jilu 4 picks which of them appear
     * according to the event value.
     */
    static NoToggleButton NoToggleButton1, NoToggleButton2, NoToggleButton3,
            NoToggleButton4;

    /**
     * Hidden by the reset at the start of initDate; tbSwitch1 and tbSwitch3 come back for jilu 2,
     * and tbSwitch5 for jilu 1 with event 2.
     */
    static ImageButton tbSwitch1, tbSwitch3,
            tbSwitch5;
    /**
     * Shown together with the cheku container only for jilu 3.
     */
    static ImageButton cheku1, cheku2, cheku3;
    /**
     * Shown together with the shengjiang container only for jilu 6.
     */
    static ImageButton shengjiang1, shengjiang2;
    /**
     * Shown together with the qichesuo container only for jilu 5.
     */
    static ImageButton suo1, suo2;
    /**
     * tbSwitch4 is the single control shown for jilu 1 with event 0 or 1; tbSwitch and tbSwitch2
     * belong to the jilu 2 layouts.
     */
    static NoToggleButton tbSwitch, tbSwitch2, tbSwitch4;
    /**
     * Companion group to NoToggleButton1-4 in the silu container; jilu 4 with event 3 shows all
     * four of them instead of the toggle buttons.
     */
    static ImageButton ImageButton1, ImageButton2, ImageButton3,
            ImageButton4;

    /**
     * Holds the chooser returned by builders.show(); every chooser button closes itself through
     * this field, and the field is assigned before any click can arrive.
     */
    Dialog dialog;

    // Entered password digits and the stored password
    private int[] password = new int[]{0, 0, 0, 0, 0, 0, 0};
    /**
     * Slots 0-5 are overwritten from preferences c0..c5 in initDate, while slot 6 keeps its 0;
     * password holds the entered digits in the same seven-slot layout.
     */
    private int[] password1 = new int[]{6, 6, 6, 6, 6, 6, 0};
    /**
     * Static counter that the confirm handler reuses to clear the entry digits, so it holds 6
     * after each confirm.
     */
    static int i = 0;


    /**
     * Set only inside the jilu 1-4 event switches: 1 when the event selects rb_event3, 0
     * otherwise; for jilu 0, 5 or 6 it keeps whatever value it had.
     */
    static int AS;

    private AlertDialog.Builder builder;




    /**
     * Must run after the content view is set, because it finds the group containers with
     * findViewById. The ParseException it declares can only come from parsing the cutoff date near
     * the end, after all visibility work is already done.
     */
    private void initDate() throws ParseException {
        // This layout is inflated on its own and not attached to the screen here, so rgEvent.check
        // below only records a selection inside this detached view.
        View view = View.inflate(MainActivity.this, R.layout.dialog_set_event, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_time);
        final RadioGroup rgEvent = (RadioGroup) view.findViewById(R.id.rg_event);
        // The containers are final locals so the chooser's anonymous listeners can capture and
        // reveal them later.
        final RelativeLayout silu = (RelativeLayout) findViewById(R.id.silu);
        final RelativeLayout cheku = (RelativeLayout) findViewById(R.id.cheku);
        final RelativeLayout erlu = (RelativeLayout) findViewById(R.id.erlu);
        final RelativeLayout shengjiang = (RelativeLayout) findViewById(R.id.shengjiang);
        final RelativeLayout qichesuo = (RelativeLayout) findViewById(R.id.qichesuo);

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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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

                            // The check runs again on each confirm press. A match dismisses the
                            // dialog field and shows the "correct" toast; a mismatch only shows
                            // the "wrong" toast.
                            if (judgeEqual(password1, password)) {
                                dialog.dismiss();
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
                            float streamVolumeCurrents = (float) 0.1   ;
                            mMediaPlayer.setVolume(streamVolumeCurrents, streamVolumeCurrents);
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
                // Events 0 and 1 both show tbSwitch4 with AS 0 and differ only in which radio is
                // checked; event 2 swaps to tbSwitch5 and sets AS 1.
                switch (event) {
                    default:

                        break;
                    case 0:
                        rgEvent.check(R.id.rb_event1);
                        tbSwitch4.setVisibility(View.VISIBLE);
                        tbSwitch5.setVisibility(View.GONE);


                        AS = 0;

                        break;
                    case 1:
                        rgEvent.check(R.id.rb_event2);
                        tbSwitch4.setVisibility(View.VISIBLE);
                        tbSwitch5.setVisibility(View.GONE);

                        AS = 0;

                        break;
                    case 2:

                        rgEvent.check(R.id.rb_event3);
                        tbSwitch4.setVisibility(View.GONE);
                        tbSwitch5.setVisibility(View.VISIBLE);

                        AS = 1;

                        break;
                }
                break;
            // jilu 6 and jilu 5 only reveal their containers; the event value is neither checked
            // nor corrected, and AS is not set.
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
                // and sets AS 1.
                switch (event) {
                    default:

                        break;
                    case 1:
                        rgEvent.check(R.id.rb_event1);

                        tbSwitch.setVisibility(View.GONE);
                        tbSwitch2.setVisibility(View.VISIBLE);
                        tbSwitch1.setVisibility(View.VISIBLE);
                        tbSwitch3.setVisibility(View.GONE);

                        AS = 0;

                        break;
                    case 2:
                        rgEvent.check(R.id.rb_event2);
                        tbSwitch.setVisibility(View.VISIBLE);
                        tbSwitch2.setVisibility(View.VISIBLE);
                        tbSwitch1.setVisibility(View.GONE);
                        tbSwitch3.setVisibility(View.GONE);


                        AS = 0;

                        break;
                    case 3:

                        rgEvent.check(R.id.rb_event3);
                        tbSwitch.setVisibility(View.GONE);
                        tbSwitch2.setVisibility(View.GONE);
                        tbSwitch1.setVisibility(View.VISIBLE);
                        tbSwitch3.setVisibility(View.VISIBLE);

                        AS = 1;

                        break;

                    case 4:

                        rgEvent.check(R.id.rb_event21);
                        tbSwitch.setVisibility(View.VISIBLE);
                        tbSwitch2.setVisibility(View.VISIBLE);
                        tbSwitch1.setVisibility(View.GONE);
                        tbSwitch3.setVisibility(View.GONE);

                        AS = 0;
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
                // event value only changes which radio is checked and the value of AS.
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


                        AS = 0;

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


                        AS = 0;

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

                        AS = 1;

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


                        AS = 0;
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


                        AS = 0;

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


                        AS = 0;

                        break;
                    // event 3 is the reverse of event 2, showing all four ImageButtons, and it is
                    // the only jilu 4 mode that sets AS to 1.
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


                        AS = 1;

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


                        AS = 0;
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
        if (!mBluetoothAdapter.isEnabled()) {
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

}
