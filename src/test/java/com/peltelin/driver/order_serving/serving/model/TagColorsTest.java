/*
 * optBackgroundColors on TagEntity returns the start and end colours only when both are set;
 * otherwise it returns the single background colour. An empty TagInfo yields null for its
 * background colours and its highlight text colour.
 */
package com.peltelin.driver.order_serving.serving.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Tag backgrounds: a gradient needs both ends, else the single colour, else none. */
public class TagColorsTest {

    @Test
    public void gradientNeedsBothEnds() {
        TagEntity tag = new TagEntity();
        tag.backgroundColorStart = "#111111";
        tag.backgroundColor = "#222222";
        // A start colour without an end colour is ignored, and the single colour is used.
        assertArrayEquals(new String[]{"#222222"}, tag.optBackgroundColors());
        tag.backgroundColorEnd = "#333333";
        assertArrayEquals(new String[]{"#111111", "#333333"}, tag.optBackgroundColors());
        TagInfo info = new TagInfo();
        assertNull(info.optBackgroundColors());
        assertNull(info.optHighlightTextColor());
    }
}
