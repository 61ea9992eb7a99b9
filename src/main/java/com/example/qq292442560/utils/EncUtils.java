/*
 * Recovers the text of an activation code through a single stateless static method.
 */
package com.example.qq292442560.utils;

public class EncUtils {

    /**
     * aaa.encrypt 的逆运算。encrypt 把明文转成大写十六进制，按密钥各位数字所指的位置依次插入其末尾
     * key.length() 个字符，再截回十六进制的长度；这里按相反顺序取出插入的字符，把它们作为被截去的尾部
     * 补回，再把十六进制转回文本（激活码为 "mac#date"）。密钥含非数字字符时抛出 NumberFormatException。
     */
    public static String decrypt(String key, String code) throws Exception {
        StringBuilder sb = new StringBuilder(code);
        char[] tail = new char[key.length()];
        for (int i = 1; i <= key.length(); i++) {
            // Key digits are used from last to first, each position counted in the already
            // shortened code; key 31415926 removes at 6, 2, 9, 5, 1, 4, 1, 3 in that order.
            int pos = Integer.parseInt(key.substring(key.length() - i, key.length() - i + 1));
            tail[i - 1] = sb.charAt(pos);
            sb.deleteCharAt(pos);
        }
        String msg = sb.append(tail).toString();
        StringBuilder text = new StringBuilder();
        // Two hex digits per character; an odd last digit is dropped.
        for (int n = 0; n + 2 <= msg.length(); n += 2) {
            text.append((char) Integer.parseInt(msg.substring(n, n + 2), 16));
        }
        return text.toString();
    }
}
