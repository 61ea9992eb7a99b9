package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.FakeModule;
import com.example.qq292442560.dao.RegisterDao;
import com.example.qq292442560.service.BluetoothService;
import com.example.qq292442560.utils.SPreUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts MainActivity with stored settings and links it to the FakeModule, as the phone does. */
public abstract class MainTestBase {
    protected Application app;
    protected SPreUtils prefs;
    protected FakeModule module;

    @Before
    public void setUpMain() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SPreUtils(app);
        FakeModule.registerClickSound();
        module = new FakeModule();
        MainActivity.askPassword = 0;
        MainActivity.connecting = 0;
        MainActivity.autoConnectScan = 1;
        MainActivity.cishu1 = 0;
        MainActivity.outputOn = 0;
        MainActivity.jogEvent = 0;
        MainActivity.offRepeats = 0;
        MainActivity.jogTime = 0;
        try {
            // The touch gate of a fresh process; a link dropped in an earlier test closes it.
            java.lang.reflect.Field gate = MainActivity.class.getDeclaredField("touchEnabled");
            gate.setAccessible(true);
            gate.setInt(null, 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDownMain() {
        module.close();
        MainActivity.connecting = 0;
    }

    /** A later start: the device type is stored, with its parameter string under the canshu key. */
    protected MainActivity start(int jilu, int event, String params) {
        prefs.setBoolean("firstOpen", false);
        prefs.setInt("jilu", jilu);
        prefs.setInt("event", event);
        prefs.setString("canshu", FakeModule.ADDRESS + "1");
        prefs.setString(FakeModule.ADDRESS + "1", params);
        prefs.setString("devAddress", FakeModule.ADDRESS);
        prefs.setString("devName", "FOREVER0007");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Registers the module until the given date, so connectBluetooth lets it work. */
    protected void register(String until) {
        RegisterEntity entity = new RegisterEntity();
        entity.setMac(FakeModule.ADDRESS);
        entity.setTime(until);
        entity.setName("模块");
        new RegisterDao(app).insert(entity);
    }

    /** A start that connects at once: registered, auto-connect flag set, the module answering. */
    protected MainActivity connected(int jilu, int event, String params) {
        register("2099-12-31");
        prefs.setBoolean("自动连接标记", true);
        MainActivity activity = start(jilu, event, params);
        assertStartedService(activity);
        module.startService();
        module.accept();
        return activity;
    }

    protected void assertStartedService(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(BluetoothService.class.getName(), started.getComponent().getClassName());
    }

    protected static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
