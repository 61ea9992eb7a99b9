/*
 * Checks MainActivity's timer behaviour against the FakeModule from MainTestBase: a jog pulse
 * released after a delay, an auto-off countdown, timers ending when the screen is destroyed, and a
 * link dropped when the module stays silent. The timers run on real threads, so the tests poll
 * with capped sleeps: waitFor watches module.written for a frame, and the last test polls for a
 * stopped service. Preferences must be stored before connected or start is called, because those
 * calls launch the activity.
 */
package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.example.qq292442560.R;
import com.example.qq292442560.service.BluetoothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** MainActivity's two timers run on real threads, so these tests wait for them. */
@RunWith(RobolectricTestRunner.class)
public class TimersTest extends MainTestBase {

    /**
     * Checks every 20 ms; on timeout it returns quietly, leaving the caller's next assertion to
     * fail.
     */
    private void waitFor(String frame, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!module.written.contains(frame) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aPulseIsReleasedAfterTheJogTime() throws InterruptedException {
        // Characters 8 to 12 of the parameter string hold the jog time, 150 ms.
        MainActivity activity = connected(2, 3, "4300002300150");
        module.send("A90102");
        // Cleared after the module's reply, so only frames caused by the touches below are
        // recorded.
        module.written.clear();
        touch(activity.findViewById(R.id.tb_switch3), MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(R.id.tb_switch3), MotionEvent.ACTION_UP);
        // Right after release only the first frame is written; the second comes from the timer
        // thread once the jog time passes.
        assertEquals(Arrays.asList("E7F201"), module.written);
        waitFor("E7F200", 5000);
        assertEquals(Arrays.asList("E7F201", "E7F200"), module.written);
    }

    @Test
    public void autoOffSwitchesEveryOutputOffWhenItRunsOut() throws InterruptedException {
        // Stored before connected launches the activity.
        prefs.setString("定时关闭", "1");
        connected(4, 2, "4300004200000");
        module.send("A90102");
        // An output is on, so the countdown runs.
        module.send("F600000001");
        // The static flag shows the module's report was processed.
        assertEquals(1, MainActivity.outputOn);
        module.written.clear();
        waitFor("E7F400", 10000);
        // containsAll checks that all four frames arrived, not their order.
        assertTrue(module.written.containsAll(Arrays.asList("E7F100", "E7F200", "E7F300", "E7F400")));
        // Gives the timer thread time to clear outputOn after writing the last frame.
        Thread.sleep(200);
        assertEquals(0, MainActivity.outputOn);
    }

    @Test
    public void closingTheScreenStopsItsTimers() throws InterruptedException {
        // Threads alive before setup; any new one named with java.util.Timer's default "Timer-"
        // prefix was started by the screen.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        java.util.List<Thread> timers = new java.util.ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        assertFalse(timers.isEmpty());
        screen.destroy();
        for (Thread timer : timers) {
            timer.join(5000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void fourBusyTicksDropTheLink() throws InterruptedException {
        register("2099-12-31");
        prefs.setBoolean("自动连接标记", true);
        // Uses start instead of connected, so module.accept is never called.
        MainActivity activity = start(2, 2, "4300002200000");
        assertStartedService(activity);
        // The module never answers: the link stays in "connecting".
        module.startService();
        assertEquals(1, MainActivity.connecting);
        long end = System.currentTimeMillis() + 15000;
        android.content.Intent stopped;
        // Polls every 50 ms for up to 15 s until the screen stops the service.
        while ((stopped = shadowOf(activity).getNextStoppedService()) == null) {
            assertTrue("the link was not dropped", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        assertEquals(BluetoothService.class.getName(), stopped.getComponent().getClassName());
    }
}
