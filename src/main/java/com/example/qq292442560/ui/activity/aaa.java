/*
 * Generates activation codes from fixed-width records in a text file under /sdcard/MAC/, either
 * one at a time for the clipboard or in bulk into an .xls sheet. A record is read at byte offset
 * lineIndex*38, a 17-character slice of it is joined with the entered time as "slice#time", and
 * encrypt turns that into the code. Single mode saves number, time and key in SPreUtils and copies
 * the code; batch mode creates the workbook, then writes three cells per record. readTxtFromFile
 * hands its line back through the shared lastLine field, and workbook creation and each cell write
 * run as separate AsyncTasks.
 */
package com.example.qq292442560.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.qq292442560.R;
import com.example.qq292442560.utils.SPreUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

import me.zhouzhuo.zzexcelcreator.ZzExcelCreator;
import me.zhouzhuo.zzexcelcreator.ZzFormatCreator;

/**
 * 激活码生成
 */
public class aaa extends AppCompatActivity {

    /**
     * Directory holding both the source text file and the generated workbook.
     */
    public static String filePath = "/sdcard/MAC/";
    public String fileName = "模块MAC.txt";
    int lineIndex;
    /**
     * Output of readTxtFromFile: null when the offset is at or past end of file, and unchanged
     * when the read throws.
     */
    String lastLine = "";
    private EditText etActiveCode;
    private EditText etNumber;
    private EditText etTime;
    private Button btnWrite;
    private Button btnExport;
    private EditText etStart;
    private EditText etEnd;
    private EditText etKey;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.encutils);
        etNumber = findViewById(R.id.jihuoma1);
        etTime = findViewById(R.id.jihuoma2);
        etActiveCode = findViewById(R.id.jihuoma3);
        etStart = findViewById(R.id.jihuoma4);
        etEnd = findViewById(R.id.jihuoma5);
        etKey = findViewById(R.id.et_key);
        btnWrite = findViewById(R.id.btn_register2);
        final Button btn1 = findViewById(R.id.btn_register2);
        btnExport = findViewById(R.id.btn_register3);
        final Button btn2 = findViewById(R.id.btn_register3);
        String number = new SPreUtils(this).getString("编号", "0001");
        String time = new SPreUtils(this).getString("时间", "2020-01-01");
        String key = new SPreUtils(this).getString("key", "YOUR_ACTIVATION_KEY");
        etNumber.setText(number);
        etTime.setText(time);
        etKey.setText(key);
        // Runs for each touch event the button receives; returning false lets the button keep
        // handling them.
        btn1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!TextUtils.isEmpty(etNumber.getText())) {
                    if (!TextUtils.isEmpty(etTime.getText())) {
                        // The number field is the record index, i.e. the 38-byte slot to read.
                        lineIndex = Integer.parseInt(etNumber.getText().toString());
                        readTxtFromFile(lineIndex, filePath, fileName);
                        Toast.makeText(aaa.this, lastLine, Toast.LENGTH_SHORT).show();
                        if (!TextUtils.isEmpty(lastLine)) {
                            // Keeps the 17 characters starting at index 19, then appends "#" and
                            // the time; for time T the plaintext is those 17 characters, "#", T.
                            lastLine = lastLine.substring(19);
                            lastLine = lastLine.substring(0, 17);
                            lastLine = lastLine + "#" + etTime.getText().toString();
                            try {
                                // The key comes from stored preferences, which are updated only
                                // after this, so a newly typed key takes effect on the next press.
                                etActiveCode.setText(encrypt(new SPreUtils(aaa.this).getString("key", "123455678"), lastLine));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new SPreUtils(aaa.this).setString("编号", etNumber.getText().toString());
                            new SPreUtils(aaa.this).setString("时间", etTime.getText().toString());
                            new SPreUtils(aaa.this).setString("key", etKey.getText().toString());
                            // The generated code is also placed on the clipboard.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setText(etActiveCode.getText().toString());
                        }

                    } else {
                        Toast.makeText(aaa.this, R.string.shijianweikong, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(aaa.this, R.string.bianhaoweikong, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        btn2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!TextUtils.isEmpty(etStart.getText())) {
                    if (!TextUtils.isEmpty(etEnd.getText())) {
                        // End must exceed start; the loop below covers start up to but excluding
                        // end.
                        if (Integer.parseInt(etStart.getText().toString()) < Integer.parseInt(etEnd.getText().toString())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // Without the write permission it only asks for it and exports
                                    // nothing on this touch; a later press performs the export.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    // AsyncTask.execute queues on a serial executor by default, so
                                    // the create task runs before the cell writes queued after it.
                                    createExcel();
                                    for (int i = Integer.parseInt(etStart.getText().toString()); i < Integer.parseInt(etEnd.getText().toString()); i++) {
                                        readTxtFromFile(i, filePath, fileName);
                                        String s = lastLine.substring(19);
                                        s = s.substring(0, 17);
                                        s = s + "#" + etTime.getText().toString();
                                        try {
                                            // Column 2 receives the encrypted code, row i the
                                            // record index.
                                            writeCell("2", String.valueOf(i), encrypt(new SPreUtils(aaa.this).getString("key", "123455678"), s));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The 11 characters starting at index 7 of the record go
                                        // to column 0, and column 1 gets the 17-character slice.
                                        String substring = lastLine.substring(7);
                                        substring = substring.substring(0, 11);
                                        //保存到表格
                                        writeCell("1", String.valueOf(i), s.substring(0, 17));
                                        writeCell("0", String.valueOf(i), substring);
                                    }
                                }
                            } else {
                                // Same export without a runtime permission check on older
                                // releases.
                                createExcel();
                                for (int i = Integer.parseInt(etStart.getText().toString()); i < Integer.parseInt(etEnd.getText().toString()); i++) {
                                    readTxtFromFile(i, filePath, fileName);
                                    String s = lastLine.substring(19);
                                    s = s.substring(0, 17);
                                    s = s + "#" + etTime.getText().toString();
                                    try {
                                        writeCell("2", String.valueOf(i), encrypt(new SPreUtils(aaa.this).getString("key", "123455678"), s));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String substring = lastLine.substring(7);
                                    substring = substring.substring(0, 11);
                                    //保存到表格
                                    writeCell("1", String.valueOf(i), s.substring(0, 17));
                                    writeCell("0", String.valueOf(i), substring);
                                }
                            }
                            Toast.makeText(aaa.this, "转档成功！请到" + filePath + "路径下查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(aaa.this, "起始行不能大于或等于结束行", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(aaa.this, "结束行不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(aaa.this, "起始行不能为空", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Hex-encodes src in upper case, then for each key digit inserts one of the last key.length()
     * hex characters at the position the digit names, and trims to the hex length. Each key
     * character must be a decimal digit, and the hex string at least as long as the key. Trace:
     * key "21", hex "ABCD": encode "CD"; i=2 inserts "D" at 2 giving "ABDCD"; i=1 inserts "C" at 1
     * giving "ACBDCD"; trimmed to "ACBD".
     */
    public static String encrypt(String key, String src) throws Exception {
        String msg = toHexString(src).toUpperCase();
        String encode = msg.substring(msg.length() - key.length());
        StringBuffer secKey = new StringBuffer(msg);
        for (int i = key.length(); i > 0; i--) {
            secKey.insert(Integer.parseInt(key.substring(key.length() - i, key.length() - i + 1)), encode.substring(i - 1, i));
        }
        return secKey.toString().substring(0, msg.length());
    }

    /**
     * Concatenates each char's hex code without padding, so codes below 0x10 yield one digit; e.g.
     * "1#" becomes "3123".
     */
    public static String toHexString(String msg){
        String hexKey = "";
        for(int i = 0; i < msg.length(); i++){
            char ch = msg.charAt(i);
            String s = Integer.toHexString((int)ch);
            hexKey += s;
        }
        return hexKey;
    }

    /**
     * Makes sure the directory and file exist, then reads one line into lastLine from the record
     * at lineIndex.
     */
    public void readTxtFromFile(int lineIndex, String filePath, String fileName) {
        //生成路径
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // "rwd" opens for reading and writing, so write access to the directory is needed even
            // for reading.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            //默认是38字节，
            if (fileName.equals("密码设置.txt")) {
                raf.seek(raf.length());
            } else {
                // Records are taken as 38 bytes each including the line break; e.g. index 3 starts
                // at byte 114.
                raf.seek(lineIndex * 38);
            }
            // RandomAccessFile.readLine maps each byte to one char and stops at a line break.
            lastLine = raf.readLine();
            raf.close();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the directory and an empty file if absent and returns the File for filePath plus
     * fileName.
     */
    public File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void makeRootDirectory(String filePath) {
        //文件夹不存在则创建文件夹
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path level; the parent must already exist.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Builds the workbook with one named sheet in filePath; writeCell later opens the same base
     * name with ".xls".
     */
    private void createExcel() {
        String fileName = "模块激活码";
        String sheetName = "批量导出1";
        new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {
                int suc = 0;
                try {
                    ZzExcelCreator
                            .getInstance()
                            .createExcel(filePath, params[0])
                            .createSheet(params[1])
                            .close();
                    suc = 1;
                } catch (IOException | WriteException e) {
                    e.printStackTrace();
                }
                return suc;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
                // Only failure is reported; success stays silent.
                if (s != 1) {
                    Toast.makeText(aaa.this, "表格创建失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(fileName, sheetName);
    }

    /**
     * Writes one text cell at a column and row given as numeric strings, in its own background
     * task. Width follows text length: under 20 characters it is length+10, otherwise length+30,
     * e.g. 17 gives 27 and 24 gives 54.
     */
    public void writeCell(String columnText, String rowText, final String text) {
        final String colValue = columnText;
        final String rowValue = rowText;
        new AsyncTask<String, Void, Integer>() {
            public int columnWidth = 0;

            @Override
            protected Integer doInBackground(String... params) {
                int suc = 0;
                try {
                    if (text.length() < 20) {
                        columnWidth = text.length() + 10;
                    } else {
                        columnWidth = text.length() + 30;
                    }
                    WritableCellFormat format = ZzFormatCreator
                            .getInstance()
                            .createCellFont(WritableFont.ARIAL)
                            .setAlignment(Alignment.CENTRE, VerticalAlignment.CENTRE)
                            .setFontSize(14)
                            .setFontColor(Colour.DARK_GREEN)
                            .getCellFormat();
                    // Each call reopens the file and sheet 0, writes a single cell with row height
                    // 400, and closes, so every cell is a separate file round trip.
                    ZzExcelCreator
                            .getInstance()
                            .openExcel(new File(filePath + "模块激活码.xls"))
                            .openSheet(0)
                            .setColumnWidth(Integer.parseInt(colValue), columnWidth)
                            .setRowHeight(Integer.parseInt(rowValue), 400)
                            .fillContent(Integer.parseInt(colValue), Integer.parseInt(rowValue), text, format)
                            .close();
                    suc = 1;
                } catch (IOException | WriteException | BiffException e) {
                    e.printStackTrace();
                }
                return suc;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
                // A toast appears for each cell whose write fails.
                if (s != 1) {
                    Toast.makeText(aaa.this, "转档失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(colValue, rowValue, text);
    }
}
