/*
 * Turns text into first letters one character at a time. ASCII characters are lower-cased. Any
 * other character is encoded in GBK and, if that gives two bytes within the table, is replaced by
 * the letter of the region its code falls in. Anything else is kept unchanged.
 */
package com.bribetro.smm.liferange.view.indexview;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：按 GB2312 一级汉字的拼音区间取每个字的首字母（小写），ASCII 原样保留
 */
public class ContactManager {

    /**
     * Has one more entry than AREA_LETTER: letter i covers codes from AREA_START[i] up to, but not
     * including, AREA_START[i + 1].
     */
    private static final int[] AREA_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] AREA_LETTER = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final Charset GBK = Charset.forName("GBK");

    private static ContactManager instance;

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public String getPinyin(String text) {
        if (text == null || text.length() == 0) {
            // Null or empty input gives "#".
            return "#";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c < 128 ? Character.toLowerCase(c) : firstLetter(c));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        if (bytes.length == 2) {
            // Joins the two bytes, unsigned and high byte first, into one 16-bit code.
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < AREA_LETTER.length; i++) {
                if (code >= AREA_START[i] && code < AREA_START[i + 1]) {
                    return AREA_LETTER[i];
                }
            }
        }
        return c;
    }
}
