/*
 * Converts hex text, given as its ASCII bytes, to the bytes it spells.
 */
package com.example.qq292442560.utils;

public class FormatUtils {

    /**
     * 十六进制文本的 ASCII 字节转为它所表示的字节，大小写均可，例如 "E7f6".getBytes() 得到 {0xE7, 0xF6}。
     * 长度为奇数时抛出 IllegalArgumentException。
     */
    public static byte[] hex2byte(byte[] b) {
        if (b.length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] out = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // A non-hex pair throws NumberFormatException; pairs above 7F wrap, so FF becomes -1.
            out[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return out;
    }
}
