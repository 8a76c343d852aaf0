/*
 * Colours every occurrence of a keyword in a text for display in a TextView.
 */
package com.lormeria.chargemanage.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 *    desc   : 关键字高亮
 */
public class KeywordUtil {

    /**
     * 把 text 中每处 keyword 标成 color，例如 ("西湖文化广场", "文化") 只给 "文化" 上色；keyword 为空时原样返回
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        if (keyword.isEmpty()) {
            return s;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            // Each match needs a new span object, since setting a span object that is already
            // attached only moves it.
            s.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "aaa" with keyword
            // "aa" colours only the first two characters.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return s;
    }
}
