/*
 * Rejects typed or pasted text that contains emoji-range characters in an EditText. addEmojiFilter
 * appends one instance after the field's existing InputFilters, and the framework then calls
 * filter for every edit.
 */
package com.bralera.yyn.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import debug.log.ErrorLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用来过滤表情输入的类
 * <p>
 * 主要用在EditText中
 * </p>
 */
public class EmojiInputFilter implements InputFilter {

    /**
     * Three alternatives: two ranges of surrogate pairs in the supplementary planes, and the BMP
     * range U+2600 to U+27FF.
     */
    private static Pattern emojiPattern = Pattern
            .compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public static void addEmojiFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        int oldSize = filters.length;
        // Existing filters are kept and run before this one; calling addEmojiFilter twice adds two
        // instances.
        InputFilter newFilters[] = new InputFilter[oldSize + 1];

        if (oldSize > 0) {
            System.arraycopy(filters, 0, newFilters, 0, oldSize);
        }

        newFilters[oldSize] = new EmojiInputFilter();
        editText.setFilters(newFilters);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher emojiMatcher = emojiPattern.matcher(source);

        // The whole source is searched, not just start..end, and a single match drops the entire
        // insertion rather than only the emoji.
        if (emojiMatcher.find()) {
            ErrorLogger.log("source: " + source.toString() + " is match.");
            return "";
        }

        // Returning source accepts the text unchanged.
        return source;
    }
}
