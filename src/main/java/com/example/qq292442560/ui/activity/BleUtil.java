/*
 * Walks a BLE advertising record as length, type and data structures and returns its local name; a
 * complete name (0x09) replaces a shortened one (0x08), never the reverse.
 */
package com.example.qq292442560.ui.activity;

import java.nio.charset.Charset;

/**
 * 解析 BLE 广播数据包（长度、类型、数据 的结构序列）。
 */
public class BleUtil {

    /**
     * 取出广播包中的完整本地名称（类型 0x09）或缩短的本地名称（类型 0x08）；没有名称时 getName() 为 null。
     */
    public static BleAdvertisedData parseAdvertisedData(byte[] scanRecord) {
        String name = null;
        int n = 0;
        while (scanRecord != null && n < scanRecord.length) {
            int length = scanRecord[n] & 0xff;
            // A zero length ends the padded record, and a structure whose last byte would fall at
            // or past the array's end stops the walk, so {9, 0x09, 'A', 'B'} yields no name.
            if (length == 0 || n + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[n + 1] & 0xff;
            if (type == 0x09 || (type == 0x08 && name == null)) {
                name = new String(scanRecord, n + 2, length - 1, Charset.forName("UTF-8")).trim();
            }
            n += length + 1;
        }
        return new BleAdvertisedData(name);
    }

    public static class BleAdvertisedData {
        private final String mName;

        public BleAdvertisedData(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
