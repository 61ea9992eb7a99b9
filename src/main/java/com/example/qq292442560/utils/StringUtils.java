/*
 * Formats a GATT characteristic's current value as upper-case hex text.
 */
package com.example.qq292442560.utils;

import android.bluetooth.BluetoothGattCharacteristic;

public class StringUtils {

    /**
     * 特征值转为大写十六进制文本，每个字节两位，例如 {0xA9, 0x03} 得到 "A903"。
     */
    public static String chars2String(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        StringBuilder sb = new StringBuilder();
        // A null value yields an empty string.
        if (value != null) {
            for (byte b : value) {
                // Masking to 0..255 keeps each byte to exactly two digits.
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
