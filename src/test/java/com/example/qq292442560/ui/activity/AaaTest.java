/*
 * Drives the aaa activity, which makes activation codes from lines of a MAC record file. setUp
 * points the static aaa.filePath at a folder in the app's files directory and writes records 1 and
 * 2 there before building the activity, so every test reads the same two lines. One test makes a
 * single code and checks it against encrypt, decrypt and the clipboard. The other exports lines to
 * an .xls workbook and polls until the file holds them.
 */
package com.example.qq292442560.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;

import com.example.qq292442560.FakeModule;
import com.example.qq292442560.R;
import com.example.qq292442560.utils.EncUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class AaaTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private aaa screen;

    /** The MAC record file: line N at byte N*38, as MainActivity writes it on a rename (6101). */
    @Before
    public void setUp() throws Exception {
        // Static, and set before the activity is built.
        aaa.filePath = new File(app.getFilesDir(), "MAC").getPath() + "/";
        new File(aaa.filePath).mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(aaa.filePath + "模块MAC.txt", "rw")) {
            for (int n = 1; n <= 2; n++) {
                raf.seek(n * 38);
                // Each record is exactly 38 bytes, for example 0001 : FOREVER0001
                // 00:11:22:33:44:51 with CRLF, so record n fills its slot; the MAC's last two
                // characters become 5 followed by n.
                raf.write(String.format("%04d : FOREVER%04d %s\r\n", n, n, MAC.substring(0, 15) + "5" + n).getBytes());
            }
        }
        screen = Robolectric.buildActivity(aaa.class).setup().get();
    }

    private void set(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A press is a down event then an up event, both sent through MainTestBase.touch.
     */
    private void tap(int id) {
        MainTestBase.touch(screen.findViewById(id), MotionEvent.ACTION_DOWN);
        MainTestBase.touch(screen.findViewById(id), MotionEvent.ACTION_UP);
    }

    @Test
    public void aCodeIsMadeFromARecordLineADateAndTheTypedKey() throws Exception {
        set(R.id.jihuoma1, "");
        tap(R.id.btn_register2);
        // An empty number only raises a toast.
        assertEquals("编号不能为空！", ShadowToast.getTextOfLatestToast());

        set(R.id.jihuoma1, "2");
        set(R.id.jihuoma2, "2099-12-31");
        set(R.id.et_key, "31415926");
        tap(R.id.btn_register2);
        String code = ((EditText) screen.findViewById(R.id.jihuoma3)).getText().toString();
        // Record 2's MAC, then #, then the date form the text encrypted under the typed key.
        assertEquals(aaa.encrypt("31415926", "00:11:22:33:44:52#2099-12-31"), code);
        assertEquals("00:11:22:33:44:52#2099-12-31", EncUtils.decrypt("31415926", code));
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void linesAreExportedToAWorkbook() throws Exception {
        set(R.id.jihuoma4, "2");
        set(R.id.jihuoma5, "2");
        // Start 2 equal to end 2 is refused.
        tap(R.id.btn_register3);
        assertEquals("起始行不能大于或等于结束行", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        set(R.id.jihuoma2, "2099-12-31");
        set(R.id.et_key, "31415926");
        tap(R.id.btn_register2);
        set(R.id.jihuoma4, "1");
        set(R.id.jihuoma5, "3");
        MainTestBase.touch(screen.findViewById(R.id.btn_register3), MotionEvent.ACTION_UP);
        File xls = new File(aaa.filePath + "模块激活码.xls");
        // Waits up to 30 seconds: each round runs main-looper work and then rereads the file;
        // reading a half-written file throws and is retried.
        long end = System.currentTimeMillis() + 30000;
        Sheet sheet = null;
        while (System.currentTimeMillis() < end) {
            FakeModule.idle();
            Thread.sleep(100);
            if (xls.exists()) {
                try {
                    Workbook book = Workbook.getWorkbook(xls);
                    sheet = book.getSheet(0);
                    // Done once the third row's first cell has content.
                    if (sheet.getRows() > 2 && sheet.getColumns() > 2 && !sheet.getCell(0, 2).getContents().isEmpty()) {
                        break;
                    }
                } catch (Exception stillWriting) {
                }
            }
        }
        assertEquals("批量导出1", sheet.getName());
        // Data starts at row 1: record n lands in row n as name, MAC and code.
        assertEquals("FOREVER0001", sheet.getCell(0, 1).getContents());
        assertEquals("00:11:22:33:44:51", sheet.getCell(1, 1).getContents());
        assertEquals("FOREVER0002", sheet.getCell(0, 2).getContents());
        assertEquals(aaa.encrypt("31415926", "00:11:22:33:44:52#2099-12-31"), sheet.getCell(2, 2).getContents());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("转档成功"));
    }
}
