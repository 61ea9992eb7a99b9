/*
 * Drives the change_password screen under Robolectric and checks what each of its buttons sends to
 * the module, writes to stored settings, hands to the SMS manager or shows as a toast. Each test
 * starts from the stored device settings of MainTestBase, often linking the module first with
 * connected(). It then opens the screen with open(), types into fields with set() and presses with
 * tap(). Buttons here are pressed with a touch-up event, not performClick.
 */
package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.qq292442560.FakeModule;
import com.example.qq292442560.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends MainTestBase {

    /**
     * Builds the screen through setup(), so onCreate, onStart and onResume have run before any
     * field is set.
     */
    private change_password open() {
        return Robolectric.buildActivity(change_password.class).setup().get();
    }

    private static void set(change_password screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A single ACTION_UP through MainTestBase.touch is enough for these buttons to act, as the
     * assertions after each tap show.
     */
    private static void tap(change_password screen, int id) {
        touch(screen.findViewById(id), MotionEvent.ACTION_UP);
    }

    @Test
    public void renameAndLoginPasswordGoToTheConnectedDevice() {
        change_password screen = open();
        set(screen, R.id.et_mac, "AB");
        // Before connected() is called, the rename is refused with a toast, so no command is
        // expected yet.
        tap(screen, R.id.btn_register1);
        assertEquals("蓝牙未连接！", ShadowToast.getTextOfLatestToast());

        connected(2, 2, "4300002200000");
        // Once the module is linked, the same tap writes the rename command and stores the typed
        // name as devName.
        tap(screen, R.id.btn_register1);
        assertEquals("E6614142", module.last());
        assertEquals("AB", prefs.getString("devName", ""));

        set(screen, R.id.et_time1, "123456");
        set(screen, R.id.et_time2, "65432");
        // A new login password of five characters is refused, because six is the minimum.
        tap(screen, R.id.btn_register2);
        assertEquals("设备登录密码不能少于6位！", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.et_time2, "654321");
        // With six characters the password command is written, the pending-change flag becomes "1"
        // and the new password is kept; MainActivityTest.renameAndPasswordResults reads both when
        // the module answers.
        tap(screen, R.id.btn_register2);
        assertEquals("E551313233343536363534333231", module.last());
        assertEquals("1", prefs.getString("蓝牙密码修改标记", ""));
        assertEquals("654321", prefs.getString("新密码", ""));
    }

    @Test
    public void localSettingsAreStoredAndEmptyOnesRefused() {
        change_password screen = open();
        // No field has been filled yet, so the connection password is refused as empty.
        tap(screen, R.id.btn_register3);
        assertEquals("连接密码不能为空！", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.et_time3, "888888");
        tap(screen, R.id.btn_register3);
        assertEquals("888888", prefs.getString("设备密码", ""));
        set(screen, R.id.et_time4, "");
        tap(screen, R.id.btn_register4);
        assertEquals("时间不能为空！", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.et_time4, "30");
        tap(screen, R.id.btn_register4);
        assertEquals("30", prefs.getString("定时关闭", ""));

        set(screen, R.id.anniumingcheng44, "");
        // An empty fourth name refuses the whole save, so not even the first name is stored.
        tap(screen, R.id.anniumingcheng);
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("按钮1名称开", ""));
        set(screen, R.id.anniumingcheng1, "水泵开");
        set(screen, R.id.anniumingcheng44, "风扇关");
        // One save stores every name field; 按钮2名称关 was never typed and keeps the text the screen
        // opened with.
        tap(screen, R.id.anniumingcheng);
        assertEquals("水泵开", prefs.getString("按钮1名称开", ""));
        assertEquals("风扇关", prefs.getString("按钮4名称关", ""));
        assertEquals("电子保温", prefs.getString("按钮2名称关", ""));
    }

    @Test
    public void theJogTimeIsPaddedToFiveDigitsAndSent() {
        // Connecting before the screen opens gives the jog dialog a linked module to write to.
        connected(2, 2, "4300002200000");
        change_password screen = open();
        tap(screen, R.id.btn_register9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.anniumingcheng4)).setText("150");
        // 150 is left-padded to 00150 and stored, then written into the last five characters of
        // the parameter string, so 4300002200000 becomes 4300002200150. The command sent is
        // CCBB55, then the string from index 6 on, then a fixed tail.
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("00150", prefs.getString("点动时长", ""));
        assertEquals("4300002200150", prefs.getString(FakeModule.ADDRESS + "1", ""));
        assertEquals("CCBB552200150" + "45566778899AABBCCDD", module.last());

        tap(screen, R.id.btn_register9);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.anniumingcheng4)).setText("");
        // An empty time is refused with a hint toast, and the stored jog time is reset to 0.
        dialog.findViewById(R.id.vi_confirm_button).performClick();
        assertEquals("按多久开启多久!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs.getString("点动时长", ""));
    }

    @Test
    public void theModeChooserRewritesCharacterSix() {
        // Uses start(), not connected(), because the mode choice is stored without a link.
        MainActivity main = start(2, 2, "4300002200000");
        change_password screen = open();
        tap(screen, R.id.btn_register7);
        // Picking ccxxx sets the type to 4, rewrites index 6 of the parameter string from 2 to 4,
        // and shows imageButton11 on the running MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ccxxx).performClick();
        assertEquals(4, prefs.getInt("jilu", 0));
        assertEquals("4300004200000", prefs.getString(FakeModule.ADDRESS + "1", ""));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.imageButton11).getVisibility());
    }

    @Test
    public void smsQrCodesAndTheCredential() {
        change_password screen = open();
        // An empty message is refused before anything is sent.
        tap(screen, R.id.btn_register8);
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.et_time5, "请开通");
        tap(screen, R.id.btn_register8);
        // Robolectric's SmsManager shadow records the last text sent, so its destination and body
        // can be checked.
        assertEquals("13800000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("请开通", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // The QR dialog must hold a drawn bitmap, not just an empty image view.
        tap(screen, R.id.btn_register6);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.pic_test);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Without an activation code there is nothing to share.
        tap(screen, R.id.btn_register5);
        assertEquals("你可能没有激活码可分享！", ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.duqu);
        assertEquals("凭证不能为空,请向客服索取！", ShadowToast.getTextOfLatestToast());
        // The given key literal refuses every credential, so nothing is read.
        set(screen, R.id.mimajilv, "30303A3131");
        // Toasts are cleared so that the count below shows this tap raised none.
        ShadowToast.reset();
        tap(screen, R.id.duqu);
        assertTrue(ShadowToast.shownToastCount() == 0);
    }
}
