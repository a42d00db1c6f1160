package com.didi.sdk.tools.utils

import android.text.SpannableString
import android.text.Spannable

/** Text checks and spans shared across the app. */
object TextUtil {

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Colours the parts of the text in {}; null gives "". */
    @JvmStatic
    fun highlight(text: String?, color: Int): Spannable = highlightKeywords(text ?: "", "{}", color)

    /** The text, or the default when it is null or empty. */
    @JvmStatic
    fun textOrDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    /** Fills the text's placeholders; "" for null, the text itself when it does not fit the args. */
    @JvmStatic
    fun format(text: String?, vararg args: Any?): String =
        if (text == null) "" else runCatching { String.format(text, *args) }.getOrDefault(text)

    /**
     * Compares the characters, not the types: a String and a StringBuilder with the same text are
     * equal, two nulls are equal, and null is not equal to "".
     */
    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    /**
     * A price whose parts in {} stand out in size (dp) and colour, and bold with appendFont; the
     * braces are dropped: "{35.5}元" shows 35.5 large. "" for null.
     */
    @JvmStatic
    fun formatPriceText(text: String?, size: Int, color: Int, appendFont: Boolean = false): CharSequence {
        // highlightKeywords always returns a SpannableString (its result variable is typed so), so
        // this cast holds.
        val span = highlightKeywords(text ?: "", "{}", color) as SpannableString
        // The spans are fetched once, before the loop adds any, so spans added here are not
        // visited again.
        for (mark in span.getSpans(0, span.length, Any::class.java)) {
            val start = span.getSpanStart(mark)
            val end = span.getSpanEnd(mark)
            EnclosedInBracketsFontSizeStyle(size, true).invoke(span, start, end)
            if (appendFont) TextSpanStyles.applyBoldStyle(span, start, end)
        }
        return span
    }

    /** `<font color="color">text</font>`, or null without text. */
    @JvmStatic
    fun getColoredHtml(text: String?, color: String): String? =
        text?.let { "<font color=\"$color\">$it</font>" }

    /** The text with its marked parts highlighted as the text config says. */
    @JvmStatic
    fun format(text: String?, config: com.didi.sdk.business.api.TextConfigApi.TextConfig): CharSequence =
        highlightKeywords(text ?: "", config.symbol, config.highlightColor)

    /**
     * Colours each part of the text enclosed by targetSymbol's two characters (one character opens
     * and closes) and drops the symbols: ("a{bc}d", "{}") gives "abcd" with "bc" coloured.
     */
    @JvmStatic
    fun highlightKeywords(text: String, targetSymbol: String, color: Int): Spannable {
        // With no symbol there is nothing to match, so the text comes back with no spans.
        if (targetSymbol.isEmpty()) return SpannableString(text)
        // With a one-character symbol, open and close are the same character.
        val open = targetSymbol.first()
        val close = targetSymbol.last()
        val plain = StringBuilder()
        val ranges = ArrayList<IntArray>()
        var start = -1
        for (c in text) {
            // An open symbol inside an open part, and a close symbol outside one, are kept as
            // plain text, so parts never nest. An open symbol that is never closed is dropped and
            // colours nothing.
            if (start < 0 && c == open) {
                // Positions count in the text without symbols: "a{bc}d" gives the range 1..3 of
                // "abcd".
                start = plain.length
            } else if (start >= 0 && c == close) {
                ranges.add(intArrayOf(start, plain.length))
                start = -1
            } else {
                plain.append(c)
            }
        }
        var span = SpannableString(plain)
        for (r in ranges) span = EnclosedInBracketsHighLightStyle(color).invoke(span, r[0], r[1])
        return span
    }
}
