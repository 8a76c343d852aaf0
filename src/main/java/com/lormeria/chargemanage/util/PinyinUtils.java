/*
 * Turns Chinese characters into toneless lowercase pinyin through pinyin4j, one character at a
 * time.
 */
package com.lormeria.chargemanage.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 *    desc   : 汉字转拼音
 */
public class PinyinUtils {

    /**
     * 汉字换成小写无声调拼音（多音字取第一个读音），其它字符原样保留，例如 "A区充电站" -> "Aquchongdianzhan"
     */
    public static String getPingYin(String text) {
        // One output format is built per call and reused for every character.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a character with no pinyin, such as a Latin letter or
                // a digit, so such a character goes to the else branch and is kept as it is.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The exception path also leaves readings null, so a failure keeps the original
                // character.
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
