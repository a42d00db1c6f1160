/*
 * Turns strings with brace-delimited markup into styled text for a TextView, alongside small view,
 * display and intent helpers. setTextWithTags is the entry point: text without both braces is set
 * as is, text containing "type=" goes to setTaggedText, which reads a two-digit type per tag and
 * applies a colour or strikethrough span, and other braced text goes to applyColorTags, which
 * strips each brace pair and colours the enclosed text. Every method is static and no state is
 * kept.
 */
package x4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.util.TextUtil;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import s40.DeviceInfo;

public class SpanTextUtil {
    /**
     * Matches a '{', then any characters other than '}', then '}', so tags cannot nest: in "{a{b}"
     * the single match is the whole string.
     */
    public static final String TAG_REGEX = "\\{[^}]*\\}";
    public static final char TAG_BRACKS_START = '{';
    public static final char TAG_BRACKS_END = '}';

    /**
     * setTaggedText compares the parsed two-digit tag type with these, so a type of "04" yields a
     * colour span and "02" a strikethrough.
     */
    public static final int TAG_COLOR = 0x4;
    public static final int TAG_STRIKE = 0x2;
    public static final int TAG_OTHER = 0x1;

    public static class TagRange {

        public final int start;
        public final int end;

        public TagRange(int s, int e) {
            start = s;
            end = e;
        }
    }

    public static CharSequence applyColorTags(CharSequence text, int defaultColor) {
        // Null or empty input returns an empty plain string rather than a spannable.
        if (text == null || TextUtil.isEmpty(text.toString())) {
            return "";
        }
        Pattern pattern = Pattern.compile(TAG_REGEX);
        Matcher matcher = pattern.matcher(text);
        // 使用栈的后进先出的特点，控制Span
        Stack<TagRange> tagRanges = new Stack<>();
        // Matches are found left to right and popped right to left, so deleting the braces of a
        // later tag never shifts the offsets of an earlier one still on the stack.
        while (matcher.find()) {
            TagRange tagRange = new TagRange(matcher.start(), matcher.end());
            tagRanges.push(tagRange);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        while (tagRanges.size() > 0) {
            TagRange tagRange = tagRanges.pop();
            // 先删除
            ssb.delete(tagRange.start, tagRange.start + 1);
            ssb.delete(tagRange.end - 2, tagRange.end - 1);
            ssb.setSpan(
                    new ForegroundColorSpan(defaultColor),
                    tagRange.start,
                    tagRange.end - 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    /**
     * Divides by display density and truncates, e.g. 31px at density 3 gives 10.
     */
    public static int px2dp(Context ctx, float pxValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }

    public static boolean hasTags(String sourceStr) {
        return sourceStr.contains(TAG_BRACKS_START + "") && sourceStr.contains(TAG_BRACKS_END + "");
    }

    public static int dp2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 10.5dp at density 1.5 is 15.75,
        // giving 16.
        return (int) (dpValue * scale + 0.5f);
    }

    public static CharSequence applyColorTagsHex(CharSequence text, String hexColor) {
        int color = Color.parseColor(hexColor);
        return applyColorTags(text, color);
    }

    /**
     * 生成 Uri 的Intent
     *
     * @param uri 协议
     * @param ctx 上下文
     */
    public static Intent buildWebIntent(Uri uri, Context ctx) {
        // The URI goes in the "url" extra as a string; with a context the intent is limited to the
        // package from DeviceInfo, without one it stays implicit.
        Intent intent = new Intent("didi.passenger.intent.action.WebActivity");
        intent.putExtra("url", uri.toString());
        if (ctx != null) {
            intent.setPackage(DeviceInfo.getAppPackage(ctx.getApplicationContext()));
        }
        return intent;
    }

    public static Activity getActivity(View view) {
        if (view != null) {
            // Unwraps ContextWrapper layers via getBaseContext until an Activity appears; once a
            // context is not a ContextWrapper the loop ends and null is returned.
            for (Context ctx = view.getContext(); ctx instanceof ContextWrapper; ) {
                if (ctx instanceof Activity) {
                    return (Activity) ctx;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
        }
        return null;
    }

    public static CharSequence applyDefaultColorTags(CharSequence text) {
        return applyColorTagsHex(text, "#FC9153");
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double scaleX, double scaleY) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Dividing by the current size makes scaleX and scaleY target sizes in pixels, e.g. a
        // 200px-wide bitmap with scaleX 100 gets factor 0.5 and comes out 100px wide.
        matrix.postScale((float) scaleX / width, (float) scaleY / height);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return newbm;
    }

    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        WindowManager wm = (WindowManager) SystemServiceUtil.getSystemService(context, Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Uses the default display's pixel metrics; both sides must strictly exceed the
        // thresholds, e.g. 1080 wide by 1920 high qualifies.
        return dm.heightPixels > 1000 && dm.widthPixels > 750;
    }

    public static void setTextWithTags(TextView popup, String bombInfo, int tagColor) {
        if (hasTags(bombInfo)) {
            if (hasTypeTag(bombInfo)) {
                setTaggedText(popup, bombInfo);
            } else {
                // -1 selects the default hex colour; any other value is used directly as an ARGB
                // colour int.
                if (tagColor == -1) {
                    popup.setText(applyDefaultColorTags(bombInfo));
                } else {
                    popup.setText(applyColorTags(bombInfo, tagColor));
                }
            }
        } else {
            popup.setText(bombInfo);
        }
    }

    public static boolean hasTypeTag(String bombInfo) {
        return bombInfo.contains("type=");
    }

    public static void setTaggedText(TextView tv, String newStr) {
        List<SpanSegment> segmentList = new ArrayList<SpanSegment>();
        char[] chars = newStr.toCharArray();
        int idx = 0;
        // 上一个 '}' 的位置
        int endIdx = 0;
        // 上一个 '{' 的位置
        int startIdx = 0;
        // Tags are expected as '{', "type=", a two-digit type, one separator character, the text
        // and '}', e.g. "{type=04,cd}"; the separator at tag index 8 is skipped whatever it is.
        for (char c : chars) {
            if (c == TAG_BRACKS_START) {
                SpanSegment segment = new SpanSegment();
                // On '{' the plain text since the previous '}' (or from 0 when none has been seen)
                // becomes a type -1 segment, which may be empty.
                segment.text = newStr.substring(endIdx == 0 ? 0 : endIdx + 1, idx);
                segment.type = -1;
                segmentList.add(segment);
                startIdx = idx;
            } else if (c == TAG_BRACKS_END) {
                SpanSegment segment = new SpanSegment();
                // Text starts 9 characters after '{'; the type is characters 6-7 of the tag,
                // parsed with Integer.parseInt, which throws NumberFormatException if they are not
                // digits.
                segment.text = newStr.substring(startIdx + 9, idx);
                CharSequence temp = newStr.subSequence(startIdx, idx);
                segment.type = Integer.parseInt( temp.subSequence(6, 8).toString());
                segmentList.add(segment);
                endIdx = idx;
            }
            // Trailing plain text after the last '}' is added only when the final character is not
            // '}'.
            if (idx == newStr.length() - 1 && c != TAG_BRACKS_END) {
                SpanSegment segment = new SpanSegment();
                segment.text = newStr.substring(endIdx == 0 ? 0 : endIdx + 1, newStr.length());
                segment.type = -1;
                segmentList.add(segment);
            }
            idx++;
        }

        StringBuffer newStrBuf = new StringBuffer();
        int segmentSize = segmentList.size();
        // Each segment's start is the summed length of all earlier segments, so offsets refer to
        // the joined text without markup; for "ab{type=04,cd}e" the segments ab, cd, e get ranges
        // 0-2, 2-4 and 4-5.
        for (int i = 0; i < segmentSize; i++) {
            SpanSegment segment = segmentList.get(i);
            newStrBuf.append(segment.text);
            for (int j = 0; j < i; j++) {
                segment.start = segment.start + segmentList.get(j).text.length();
            }
            segment.end = segment.start + segment.text.length();
        }

        SpannableString spannableString = new SpannableString(newStrBuf);
        int spanSize = segmentList.size();
        for (int ii = 0; ii < spanSize; ii++) {
            SpanSegment segment = segmentList.get(ii);
            // Only types 4 and 2 get spans; plain -1 segments and any other parsed type are shown
            // unstyled.
            switch (segment.type) {
                case TAG_COLOR:
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.rgb(0x29, 0xb3, 0x95)),
                            segment.start,
                            segment.end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case TAG_STRIKE:
                    spannableString.setSpan(
                            new StrikethroughSpan(),
                            segment.start,
                            segment.end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }
        tv.setText(spannableString);
    }


}
