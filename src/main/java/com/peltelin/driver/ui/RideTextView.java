package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltelin.driver.util.StringUtil;

/**
 * 支持截断文本的TextView
 */
public class RideTextView extends TextView {
    public static final String ELLIPSIS = "...";

    /**
     * 创建TextView
     */
    public RideTextView(Context context) {
        this(context, null);
    }

    public RideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 截取指定长度的文本，并附加指定的结尾字符串。
     *
     * @param text    输入文本，可能为null
     * @param length  截取的最大长度
     * @param endWith 超出长度时附加在文本末尾的字符串
     * @return 截取后的文本
     */
    public String truncate(String text, int length, String endWith) {
        // Null and empty text both become "", so the caller never receives null.
        if (StringUtil.isEmpty(text)) {
            text = "";
        } else if (text.length() > length) {
            // endWith is appended on top of length, so the result can be longer than length. For
            // example, "abcdefgh" with length 5 gives "abcde...", which is 8 chars. A negative
            // length throws from substring, and a null endWith appends "null".
            text = text.substring(0, length) + endWith;
        }
        return text;
    }

    /**
     * 将指定的文本截取到指定长度，并添加指定的结尾字符串后设置到文本视图中。
     *
     * @param text    输入文本，可能为null
     * @param length  截取的最大长度
     * @param endWith 超出长度时附加在文本末尾的字符串
     */
    public void setTruncatedText(String text, int length, String endWith) {
        String truncatedText = truncate(text, length, endWith);
        setText(truncatedText);
    }

    /**
     * 截取指定长度的文本，并附加默认的结尾字符串（'...'）。
     *
     * @param text   输入文本，可能为null
     * @param length 截取的最大长度
     * @return 截取后的文本
     */
    public String truncate(String text, int length) {
        // This uses the literal "...", which is the same text as ELLIPSIS.
        return truncate(text, length, "...");
    }

    /**
     * 将指定的文本截取到指定长度，并添加默认的结尾字符串（'...'）后设置到文本视图中。
     *
     * @param text   输入文本，可能为null
     * @param length 截取的最大长度
     */
    public void setTruncatedTextWithEllipsis(String text, int length) {
        setTruncatedText(text, length, "...");
    }
}
