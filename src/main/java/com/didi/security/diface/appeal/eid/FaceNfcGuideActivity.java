/*
 * launch puts a FaceNfcGuideResult in the intent, and onCreate reads it back and builds the page
 * in code: a vertical layout holding a title and a content text, both white. The background colour
 * comes from the FaceNfcGuideLoader singleton's view colour, not from the result passed in.
 */
package com.didi.security.diface.appeal.eid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.ColorUtils;

/** Shows the eID NFC guide: its title and text on the loader's theme colour. */
public class FaceNfcGuideActivity extends Activity {
    public static final String EXTRA_RESULT = "nfc_guide_result";

    public static void launch(Context context, FaceNfcGuideResult result) {
        Intent intent = new Intent(context, FaceNfcGuideActivity.class).putExtra(EXTRA_RESULT, result);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, as there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceNfcGuideResult result = (FaceNfcGuideResult) getIntent().getSerializableExtra(EXTRA_RESULT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // themeColor is parsed with 0xFFFF5303 given as the fallback colour.
        root.setBackgroundColor(ColorUtils.parseColor(FaceNfcGuideLoader.getInstance().getViewColor().themeColor, 0xFFFF5303));
        TextView title = new TextView(this);
        TextView content = new TextView(this);
        title.setTextColor(0xFFFFFFFF);
        content.setTextColor(0xFFFFFFFF);
        // Without a result in the intent, both texts stay empty.
        if (result != null) {
            title.setText(result.title);
            content.setText(result.content);
        }
        root.addView(title);
        root.addView(content);
        setContentView(root);
    }
}
