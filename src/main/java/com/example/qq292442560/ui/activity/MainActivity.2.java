/*
 * Binds the main screen's buttons and labels, and turns touches into short text commands passed to
 * BluetoothService.sendIoData. initView looks up every view, restores the label texts through
 * SPreUtils, then attaches touch listeners. Each listener sends one command on ACTION_DOWN and,
 * while B00 is 0, a matching command on ACTION_UP. Long presses on the label views open dialogs
 * that write new texts back through SPreUtils and onto the labels at once. The static fields Swi1
 * and B00 gate the listeners and choose their branch, while the listeners write ZX and QW.
 * initView needs the layout already set, because every lookup and listener call depends on it.
 */
package com.example.qq292442560.ui.activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import com.example.qq292442560.R;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;
import com.example.qq292442560.view.NoToggleButton;

/**
 * Registered as the click listener of the NoToggleButton views, the tbSwitch and ImageButton
 * views, and the cheku, suo and shengjiang buttons. Many of those views also get touch listeners
 * below. Every touch listener returns false, so one tap can reach both the touch listener and
 * onClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Master gate for every touch listener in initView: when it is 0, each listener returns false
     * at once, sending nothing and changing no state. It starts at 1 and is private, so only code
     * in this class can change it; nothing in initView does.
     */
    private static int Swi1 = 1;
    /**
     * Selects the listener branch. With 0, the general buttons send one command on press and
     * another on release. With any other value they send only on press (the 脉冲 branch), and the
     * cheku, suo and shengjiang buttons ignore touches completely. Being static, it is one value
     * shared by all listeners and all instances of the activity.
     */
    static int B00;
    /**
     * Written only by the hold-mode branches: 0 on ACTION_DOWN and 1 on ACTION_UP. The press-only
     * branches leave it untouched, so after such a press it keeps whatever value the last
     * hold-mode touch left.
     */
    static int ZX;
    /**
     * Set to 2 on every hold-mode ACTION_UP and on the press-only ACTION_UP of Button3. Nothing in
     * this class assigns it any other value.
     */
    static int QW;

    //数据变量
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
     * The name-dialog handlers and the case 2 title branch declare a local AlertDialog also named
     * builder, which shadows this field inside them. The dialogs they create are not stored here.
     */
    private AlertDialog.Builder  builder;
    //数据变量
    static NoToggleButton tbSwitch;
    /**
     * tbSwitch, tbSwitch2 and tbSwitch4 get only this activity as click listener. Unlike
     * tbSwitch1, tbSwitch3 and tbSwitch5, they receive no touch listener in initView.
     */
    static NoToggleButton tbSwitch2;
    static NoToggleButton tbSwitch4;
    /**
     * tbSwitch1, tbSwitch5 and tbSwitch3 are found again later as btn, btn5 and btn1. findViewById
     * returns the same view object for the same id, so each of these views carries both the click
     * listener set here and a touch listener set there.
     */
    static ImageButton tbSwitch1;
    static ImageButton tbSwitch5;
    static ImageButton tbSwitch3;

    /**
     * The cheku, suo and shengjiang buttons each send a fixed command pair on press and release,
     * and only while B00 is 0. Their background switches between two drawables during a press.
     */
    static ImageButton cheku1;
    static ImageButton cheku2;
    static ImageButton cheku3;
    static ImageButton suo1;
    static ImageButton suo2;
    static ImageButton shengjiang1;
    static ImageButton shengjiang2;

    //数据变量
    private boolean B1;
    /**
     * B1 to B7 are set to true on ACTION_DOWN, and initView never sets them back to false. B1 is
     * set by btn and by the cheku, suo and shengjiang buttons, B2 by btn1, B3 by btn5, B4 by
     * Button1, B5 by Button2, B6 by Button3 and B7 by Button4.
     */
    private boolean B2;
    private boolean B3;
    private boolean B4;
    private boolean B5;
    private boolean B6;
    private boolean B7;
    /**
     * Labels drawn over the buttons. At startup MC and MC4 both show the value stored under "按钮1",
     * and MC2 shows the value under "按钮2". Later the title dialog updates MC in its case 1, and
     * MC4 and MC2 in its case 2.
     */
    static TextView MC;
    static TextView MC2;
    static TextView MC4;

    /**
     * Hold the views for imageButton1 to imageButton4. The same views are found again as the
     * locals Button1 to Button4, and those locals get the touch listeners.
     */
    static ImageButton ImageButton1;
    static ImageButton ImageButton2;
    static ImageButton ImageButton3;
    static ImageButton ImageButton4;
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
        NoToggleButton1 = (NoToggleButton) findViewById(R.id.imageButton11);
        NoToggleButton1.setOnClickListener(this);
        ImageButton1=(ImageButton) findViewById(R.id.imageButton1);
        ImageButton1.setOnClickListener(this);


        // Same id as ImageButton1 just above, so Button1 is the same view. Its touch listener
        // below and the click listener set above both receive the same taps.
        ImageButton Button1 = (ImageButton) findViewById(R.id.imageButton1);
        NoToggleButton2 = (NoToggleButton) findViewById(R.id.imageButton22);
        NoToggleButton2.setOnClickListener(this);
        ImageButton2=(ImageButton) findViewById(R.id.imageButton2);
        ImageButton2.setOnClickListener(this);

        // Button2 is the same view object as ImageButton2.
        ImageButton  Button2 = (ImageButton) findViewById(R.id.imageButton2);
        NoToggleButton3 = (NoToggleButton) findViewById(R.id.imageButton33);
        NoToggleButton3.setOnClickListener(this);
        ImageButton3=(ImageButton) findViewById(R.id.imageButton3);
        ImageButton3.setOnClickListener(this);


        // Button3 is the same view object as ImageButton3.
        ImageButton  Button3 = (ImageButton) findViewById(R.id.imageButton3);
        NoToggleButton4 = (NoToggleButton) findViewById(R.id.imageButton44);
        NoToggleButton4.setOnClickListener(this);
        ImageButton4=(ImageButton) findViewById(R.id.imageButton4);
        ImageButton4.setOnClickListener(this);
        // Button4 is the same view object as ImageButton4. None of Button1 to Button4 is kept in a
        // field, so their touch listeners are reachable only through the views.
        ImageButton  Button4 = (ImageButton) findViewById(R.id.imageButton4);




        tbSwitch = (NoToggleButton) findViewById(R.id.tb_switch);
        tbSwitch.setOnClickListener(this);

        tbSwitch4 = (NoToggleButton) findViewById(R.id.tb_switch4);
        tbSwitch4.setOnClickListener(this);
        tbSwitch2 = (NoToggleButton) findViewById(R.id.tb_switch2);
        tbSwitch2.setOnClickListener(this);

        tbSwitch1 = (ImageButton) findViewById(R.id.tb_switch1);
        tbSwitch1.setOnClickListener(this);

        tbSwitch5 = (ImageButton) findViewById(R.id.tb_switch5);
        tbSwitch5.setOnClickListener(this);

        tbSwitch3 = (ImageButton) findViewById(R.id.tb_switch3);
        tbSwitch3.setOnClickListener(this);

        // Each of the cheku, suo and shengjiang views gets its click listener right after lookup.
        // Their touch listeners are attached further down, after the labels are filled in.
        cheku1 = (ImageButton) findViewById(R.id.cheku1);
        cheku1.setOnClickListener(this);

        cheku2 = (ImageButton) findViewById(R.id.cheku2);
        cheku2.setOnClickListener(this);

        cheku3 = (ImageButton) findViewById(R.id.cheku3);
        cheku3.setOnClickListener(this);

        suo1 = (ImageButton) findViewById(R.id.suo1);
        suo1.setOnClickListener(this);

        suo2 = (ImageButton) findViewById(R.id.suo2);
        suo2.setOnClickListener(this);

        shengjiang1 = (ImageButton) findViewById(R.id.shengjiang1);
        shengjiang1.setOnClickListener(this);

        shengjiang2 = (ImageButton) findViewById(R.id.shengjiang2);
        shengjiang2.setOnClickListener(this);
        // The three labels are looked up before the stored texts are read, because those texts are
        // applied to them a few steps later.
        MC = (TextView) findViewById(R.id.MC);
        MC2 = (TextView) findViewById(R.id.MC2);
        MC4 = (TextView) findViewById(R.id.MC4);



        // These locals re-find tbSwitch1, tbSwitch3 and tbSwitch5. They are final so the anonymous
        // touch listeners below can capture them. The numbers do not line up: btn1 is tb_switch3
        // and btn5 is tb_switch5.
        final ImageButton btn = (ImageButton) findViewById(R.id.tb_switch1);
        final ImageButton btn1 = (ImageButton) findViewById(R.id.tb_switch3);
        final ImageButton btn5 = (ImageButton) findViewById(R.id.tb_switch5);
        // textView3 to textView6 show the four button names and textView7 shows the title. Each
        // gets a long-click dialog below that edits its stored text. They are final because the
        // dialog callbacks update them after initView has returned.
        final TextView textView3=(TextView)super.findViewById(R.id.textView3);
        final TextView textView4=(TextView)super.findViewById(R.id.textView4);
        final TextView textView5=(TextView)super.findViewById(R.id.textView5);
        final TextView textView6=(TextView)super.findViewById(R.id.textView6);
        final TextView textView7=(TextView)super.findViewById(R.id.tv_title);

        final TextView view1 = (TextView)super.findViewById(R.id.tv_conSta);
        final TextView view2 = (TextView)super.findViewById(R.id.tv_conSta1);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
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
        //无动作显示
        MC.bringToFront();
        MC2.bringToFront();
        MC4.bringToFront();
        //升降0
        shengjiang1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Pattern shared by all the cheku, suo and shengjiang listeners: nothing happens
                // unless Swi1 is nonzero and B00 is 0, so these buttons are inert in the
                // press-only mode.
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                // On ACTION_DOWN, ZX goes to 0 and B1 to true, then the pressed image is shown and
                // the press command is sent.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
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
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them6_up_off);
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.currentThread().sleep(100L);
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
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
                    v.setBackgroundResource(R.drawable.them6_down_on);
                    BluetoothService.sendIoData("f201");

                    try {
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them6_down_off);
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.currentThread().sleep(100L);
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
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
                    v.setBackgroundResource(R.drawable.them4_on);
                    BluetoothService.sendIoData("f101");

                    try {
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them4_off);
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.currentThread().sleep(100L);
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
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
                    v.setBackgroundResource(R.drawable.them5_on);
                    BluetoothService.sendIoData("f201");

                    try {
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them5_off);
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.currentThread().sleep(100L);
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
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
                    v.setBackgroundResource(R.drawable.them6_up_on);
                    BluetoothService.sendIoData("f101");

                    try {
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them6_up_off);
                    BluetoothService.sendIoData("f100");
                    try {
                        Thread.currentThread().sleep(100L);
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
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
                    v.setBackgroundResource(R.drawable.them7__off);
                    BluetoothService.sendIoData("f201");

                    try {
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them7__on);
                    BluetoothService.sendIoData("f200");
                    try {
                        Thread.currentThread().sleep(100L);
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
                if (Swi1 == 0 || B00 != 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZX = 0;
                    B1 = true;
                    v.setBackgroundResource(R.drawable.them6_down_on);
                    BluetoothService.sendIoData("f301");

                    try {
                        Thread.currentThread().sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZX = 1;
                    QW = 2;
                    v.setBackgroundResource(R.drawable.them6_down_off);
                    BluetoothService.sendIoData("f300");
                    try {
                        Thread.currentThread().sleep(100L);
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
                final EditText etNames = (EditText) viewss.findViewById(R.id.anniumingcheng4);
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
                        }
                        // Saved under the key read at startup, so this is the name initView loads
                        // next time. The label is updated in the same step, so no reload is
                        // needed.
                        new SPreUtils(MainActivity.this).setString("按钮1名称", etNames.getText().toString());
                        textView3.setText(etNames.getText().toString());
                        // A new player is created for each confirm and plays the collide1 sound
                        // once, at one tenth of full volume on both channels.
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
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
                final EditText etNames = (EditText) viewss.findViewById(R.id.anniumingcheng4);
                builder.setCanceledOnTouchOutside(false);
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮2名称", " "));
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮2名称", " ");
                            textView4.setText(" ");
                        }
                        new SPreUtils(MainActivity.this).setString("按钮2名称", etNames.getText().toString());
                        textView4.setText(etNames.getText().toString());
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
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
                final EditText etNames = (EditText) viewss.findViewById(R.id.anniumingcheng4);
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮3名称", " "));
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮3名称", " ");
                            textView5.setText(" ");
                        }
                        new SPreUtils(MainActivity.this).setString("按钮3名称", etNames.getText().toString());
                        textView5.setText(etNames.getText().toString());
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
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
                final EditText etNames = (EditText) viewss.findViewById(R.id.anniumingcheng4);
                etNames.setText(new SPreUtils(MainActivity.this).getString("按钮4名称", " "));
                 builder.setCanceledOnTouchOutside(false);
                viewss.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNames.getText().toString())) {
                            new SPreUtils(MainActivity.this).setString("按钮4名称", " ");
                            textView6.setText(" ");
                        }
                        new SPreUtils(MainActivity.this).setString("按钮4名称", etNames.getText().toString());
                        textView6.setText(etNames.getText().toString());
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setVolume(0.1f, 0.1f);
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
                        final EditText LOGO9 = (EditText) viewss1.findViewById(R.id.anniumingcheng4);
                        final EditText anniu = (EditText) viewss1.findViewById(R.id.anniumingcheng5);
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
                        final EditText LOGO = (EditText) viewss.findViewById(R.id.anniumingcheng4);
                        final EditText edg1= (EditText) viewss.findViewById(R.id.anniumingcheng5);
                        final EditText edg2= (EditText) viewss.findViewById(R.id.anniumingcheng6);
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
                        final EditText LOGO21 = (EditText) viewss21.findViewById(R.id.anniumingcheng4);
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
                                }
                                new SPreUtils(MainActivity.this).setString("LOGO", LOGO21.getText().toString());
                                textView7.setText(LOGO21.getText().toString());

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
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
                        final EditText LOGO2 = (EditText) viewss2.findViewById(R.id.anniumingcheng4);
                        builder2.setCanceledOnTouchOutside(false);

                        LOGO2.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss2.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO2.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                }
                                new SPreUtils(MainActivity.this).setString("LOGO", LOGO2.getText().toString());
                                textView7.setText(LOGO2.getText().toString());

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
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
                        final EditText LOGO22 = (EditText) viewss22.findViewById(R.id.anniumingcheng4);
                        builder22.setCanceledOnTouchOutside(false);

                        LOGO22.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss22.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO22.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                }
                                new SPreUtils(MainActivity.this).setString("LOGO", LOGO22.getText().toString());
                                textView7.setText(LOGO22.getText().toString());

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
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
                        final EditText LOGO23 = (EditText) viewss23.findViewById(R.id.anniumingcheng4);
                        builder23.setCanceledOnTouchOutside(false);

                        LOGO23.setText(new SPreUtils(MainActivity.this).getString("LOGO", getString(R.string.LOGO)));
                        //设置确定监听
                        viewss23.findViewById(R.id.vi_confirm_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(LOGO23.getText().toString())) {
                                    new SPreUtils(MainActivity.this).setString("LOGO", "      ");
                                    textView7.setText("      ");
                                }
                                new SPreUtils(MainActivity.this).setString("LOGO", LOGO23.getText().toString());
                                textView7.setText(LOGO23.getText().toString());

                                MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.collide1);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setVolume(0.1f, 0.1f);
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
                if (Swi1 == 0) {
                    return false;
                }
                // btn5 reads its mode from "event3" on every touch event, default 0, so a newly
                // stored value takes effect on the next touch. Only 10 and 12 do anything.
                // Example: with nothing stored, event3 is 0, no command is sent, and no state
                // changes.
                final int event3 = new SPreUtils(MainActivity.this).getInt("event3", 0);
                // With B00 at 0, btn5 sends on both press and release and pauses 100 ms after each
                // send, like the other hold-mode buttons.
                if (B00 == 0) {
                    // Value 10 sends f5 on press and f0 on release; no other listener here uses
                    // those two commands.
                    if (event3 == 10) {// 按下点动的动作
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ZX = 0;
                            B3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);
                            BluetoothService.sendIoData("f5");
                            try {
                                Thread.currentThread().sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            ZX = 1;
                            QW = 2;
                            v.setBackgroundResource(R.drawable.them1_off);
                            BluetoothService.sendIoData("f0");
                            try {
                                Thread.currentThread().sleep(100L);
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
                            ZX = 0;
                            B3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);
                            BluetoothService.sendIoData("f201");
                            try {
                                Thread.currentThread().sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            ZX = 1;
                            QW = 2;
                            v.setBackgroundResource(R.drawable.them1_off);
                            BluetoothService.sendIoData("f200");
                            try {
                                Thread.currentThread().sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {//脉冲模式
                    // In the 脉冲 branch only the press sends a command, and value 10 sends f101
                    // here instead of f5. The release only restores the image; ZX and QW stay as
                    // they were, and there is no pause.
                    if (event3 == 10) {// 按下点动的动作
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            B3 = true;
                            v.setBackgroundResource(R.drawable.them1_on);
                            BluetoothService.sendIoData("f101");
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundResource(R.drawable.them1_off);
                        }
                    }

                    // Value 12 sends f201 on press only, and the release sends nothing.
                    if (event3 == 12) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            B3 = true;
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

        // btn is tbSwitch1. While B00 is 0 it sends f101 on press and f100 on release; otherwise
        // it sends only f101 on press. Unlike the cheku group, it stays active when B00 is
        // nonzero.
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (Swi1 == 0) {
                    return false;
                }
                // Hold mode: ZX goes to 0 on press and to 1 on release, QW to 2 on release, and
                // each send is followed by a 100 ms pause.
                if (B00 == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ZX = 0;
                        B1 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZX = 1;
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f100");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    // Press-only path: no pause and no ZX or QW change, so releasing the button
                    // sends nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        B1 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // btn1 is tbSwitch3. It follows btn's structure with the f201 and f200 pair and sets B2.
        btn1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (Swi1 == 0) {
                    return false;
                }
                if (B00 == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ZX = 0;
                        B2 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZX = 1;
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f200");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        B2 = true;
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

            // Button1 is the ImageButton1 view. It sends f101 and f100 like btn but sets B4
            // instead of B1.
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (Swi1 == 0) {
                    return false;
                }
                if (B00 == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ZX = 0;
                        B4 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZX = 1;
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f100");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        B4 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f101");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // Button2, the ImageButton2 view, sends f201 and f200 with the same structure and sets B5.
        Button2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (Swi1 == 0) {
                    return false;
                }
                if (B00 == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ZX = 0;
                        B5 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZX = 1;
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f200");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        B5 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f201");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // Button3, the ImageButton3 view, sends f301 and f300 and sets B6.
        Button3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (Swi1 == 0) {
                    return false;
                }
                if (B00 == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ZX = 0;
                        B6 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f301");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZX = 1;
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f300");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        B6 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f301");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // This press-only release still sets QW to 2, which none of the other
                        // press-only branches do.
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                    }
                }
                return false;
            }
        });

        // Button4 is the only listener using f401 and f400. It sets B7 and otherwise matches
        // Button1.
        Button4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (Swi1 == 0) {
                    return false;
                }
                if (B00 == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ZX = 0;
                        B7 = true;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_on);
                        BluetoothService.sendIoData("f401");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZX = 1;
                        QW = 2;
                        v.setBackgroundResource(R.drawable.img_device_list_single_channel_socket_off);
                        BluetoothService.sendIoData("f400");
                        try {
                            Thread.currentThread().sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//脉冲
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        B7 = true;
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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
}
