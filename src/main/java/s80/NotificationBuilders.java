/*
 * Extends the platform Notification.Builder so that every overridden setter returns
 * ExtendedBuilder, letting chained calls reach the added methods, and so that some values can be
 * read back after being set. The small-icon setters copy their arguments into public fields before
 * delegating. tag, sortOrder, groupKey and accentColor exist only on this subclass and are written
 * by their own setters without touching the platform builder. Callers read all of these through
 * the getters or the public fields, which keep Java defaults (0 or null) until set.
 */
package s80;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * Notification.Builder 的扩展，额外记录部分设置值以便读取
 */
public class NotificationBuilders {

    /**
     * Each override delegates to super and casts the result; the cast holds because
     * Notification.Builder setters return the same builder instance.
     */
    public static class ExtendedBuilder extends Notification.Builder {
        /**
         * Held only here and read by getSortOrder; setSortKey is a separate platform setting and
         * does not change it.
         */
        public int sortOrder;
        /**
         * Written by setTag and read by getTag; this class never passes it to the platform
         * builder.
         */
        public String tag;
        /**
         * Written only by setSmallIcon(Icon), so it stays null when the icon is given as a
         * resource id.
         */
        public Icon smallIcon;
        /**
         * Written by both resource-id overloads of setSmallIcon and 0 until one of them runs.
         */
        public int smallIconRes;
        /**
         * Written only by setSmallIcon(int, int); the one-argument overload leaves an earlier
         * level in place.
         */
        public int smallIconLevel;
        /**
         * Written by setAccentColor only; setColor sends its value to the platform and does not
         * update this field.
         */
        public int accentColor;
        /**
         * Written by setGroupKey only; setGroup does not write it, so the two values can differ.
         */
        public String groupKey;

        /**
         * Creates a builder with no notification channel; the two-argument form sets one.
         */
        public ExtendedBuilder(Context context) {
            super(context);
        }

        /**
         * Requires API 26, as the annotation declares; the channel id goes straight to the
         * platform constructor.
         */
        @RequiresApi(api = 26)
        public ExtendedBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * Priority is deprecated on the platform in favour of channel importance; the override
         * exists so chained calls keep this type.
         */
        @Override
        @Deprecated
        public ExtendedBuilder setPriority(int pri) {
            return (ExtendedBuilder) super.setPriority(pri);
        }

        @Override
        public ExtendedBuilder setProgress(int max, int progress, boolean indeterminate) {
            return (ExtendedBuilder) super.setProgress(max, progress, indeterminate);
        }

        @Override
        public ExtendedBuilder setPublicVersion(Notification n) {
            return (ExtendedBuilder) super.setPublicVersion(n);
        }

        @Override
        public ExtendedBuilder setRemoteInputHistory(CharSequence[] text) {
            return (ExtendedBuilder) super.setRemoteInputHistory(text);
        }

        @Override
        public ExtendedBuilder setSettingsText(CharSequence text) {
            return (ExtendedBuilder) super.setSettingsText(text);
        }

        @Override
        public ExtendedBuilder setShortcutId(String shortcutId) {
            return (ExtendedBuilder) super.setShortcutId(shortcutId);
        }

        @Override
        public ExtendedBuilder setShowWhen(boolean show) {
            return (ExtendedBuilder) super.setShowWhen(show);
        }

        /**
         * Records the id so getSmallIconRes can return it; smallIcon is not cleared, so both
         * fields may be set after mixed calls.
         */
        @Override
        public ExtendedBuilder setSmallIcon(@DrawableRes int icon) {
            this.smallIconRes = icon;
            return (ExtendedBuilder) super.setSmallIcon(icon);
        }

        /**
         * Returns only what setSmallIcon(Icon) stored.
         */
        public Icon getSmallIcon() {
            return this.smallIcon;
        }

        @Override
        public ExtendedBuilder setColor(int argb) {
            return (ExtendedBuilder) super.setColor(argb);
        }

        @Override
        public ExtendedBuilder setColorized(boolean colorize) {
            return (ExtendedBuilder) super.setColorized(colorize);
        }

        @Override
        public ExtendedBuilder setLocalOnly(boolean localOnly) {
            return (ExtendedBuilder) super.setLocalOnly(localOnly);
        }

        @Override
        public ExtendedBuilder setGroupSummary(boolean isGroupSummary) {
            return (ExtendedBuilder) super.setGroupSummary(isGroupSummary);
        }

        @Override
        public ExtendedBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            return (ExtendedBuilder) super.setCustomHeadsUpContentView(contentView);
        }

        @Override
        public ExtendedBuilder addPerson(Person person) {
            return (ExtendedBuilder) super.addPerson(person);
        }

        @Override
        public ExtendedBuilder setLocusId(LocusId locusId) {
            return (ExtendedBuilder) super.setLocusId(locusId);
        }

        @Override
        public ExtendedBuilder setAutoCancel(boolean autoCancel) {
            return (ExtendedBuilder) super.setAutoCancel(autoCancel);
        }

        @Override
        public ExtendedBuilder addAction(Notification.Action action) {
            return (ExtendedBuilder) super.addAction(action);
        }

        @Override
        public ExtendedBuilder setNumber(int number) {
            return (ExtendedBuilder) super.setNumber(number);
        }

        @Override
        public ExtendedBuilder setContentIntent(PendingIntent intent) {
            return (ExtendedBuilder) super.setContentIntent(intent);
        }

        @Override
        public ExtendedBuilder setContentText(CharSequence text) {
            return (ExtendedBuilder) super.setContentText(text);
        }

        @Override
        public ExtendedBuilder setDeleteIntent(PendingIntent intent) {
            return (ExtendedBuilder) super.setDeleteIntent(intent);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setContentInfo(CharSequence info) {
            return (ExtendedBuilder) super.setContentInfo(info);
        }

        @Override
        public ExtendedBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            return (ExtendedBuilder) super.setGroupAlertBehavior(groupAlertBehavior);
        }

        /**
         * Null until setTag is called.
         */
        public String getTag() {
            return this.tag;
        }

        /**
         * Local-only setter that returns this directly, since there is no super call to cast.
         */
        public ExtendedBuilder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        @Override
        public ExtendedBuilder setContentTitle(CharSequence title) {
            return (ExtendedBuilder) super.setContentTitle(title);
        }

        public int getSmallIconRes() {
            return this.smallIconRes;
        }

        @Override
        public ExtendedBuilder setCategory(String category) {
            return (ExtendedBuilder) super.setCategory(category);
        }

        /**
         * The extender may modify this builder; the cast applies to the same object that super
         * returns.
         */
        @Override
        public ExtendedBuilder extend(Notification.Extender extender) {
            return (ExtendedBuilder) super.extend(extender);
        }

        @Override
        public ExtendedBuilder setGroup(String groupKey) {
            return (ExtendedBuilder) super.setGroup(groupKey);
        }

        @Override
        public ExtendedBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            return (ExtendedBuilder) super.setOnlyAlertOnce(onlyAlertOnce);
        }

        /**
         * 0 when setSortOrder was never called.
         */
        public int getSortOrder() {
            return this.sortOrder;
        }

        @Override
        public ExtendedBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            return (ExtendedBuilder) super.setBubbleMetadata(data);
        }

        /**
         * Example: setGroup("a") followed by setGroupKey("b") leaves the platform group as "a",
         * while getGroupKey returns "b".
         */
        public ExtendedBuilder setGroupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        @Override
        public ExtendedBuilder setActions(Notification.Action... actions) {
            return (ExtendedBuilder) super.setActions(actions);
        }

        @Override
        public ExtendedBuilder setLargeIcon(Bitmap icon) {
            return (ExtendedBuilder) super.setLargeIcon(icon);
        }

        /**
         * Returns 0, which as ARGB is fully transparent black, when setAccentColor was not called.
         */
        public int getAccentColor() {
            return this.accentColor;
        }

        /**
         * 0 unless the two-argument setSmallIcon ran.
         */
        public int getSmallIconLevel() {
            return this.smallIconLevel;
        }

        @Override
        @Deprecated
        public ExtendedBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            return (ExtendedBuilder) super.addAction(icon, title, intent);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            return (ExtendedBuilder) super.setLights(argb, onMs, offMs);
        }

        @Override
        public ExtendedBuilder setExtras(Bundle extras) {
            return (ExtendedBuilder) super.setExtras(extras);
        }

        @Override
        public ExtendedBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            return (ExtendedBuilder) super.setAllowSystemGeneratedContextualActions(allowed);
        }

        @Override
        public ExtendedBuilder setChronometerCountDown(boolean countDown) {
            return (ExtendedBuilder) super.setChronometerCountDown(countDown);
        }

        @Override
        public ExtendedBuilder setLargeIcon(Icon icon) {
            return (ExtendedBuilder) super.setLargeIcon(icon);
        }

        @Override
        public ExtendedBuilder addPerson(String uri) {
            return (ExtendedBuilder) super.addPerson(uri);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setContent(RemoteViews views) {
            return (ExtendedBuilder) super.setContent(views);
        }

        @Override
        public ExtendedBuilder setCustomContentView(RemoteViews contentView) {
            return (ExtendedBuilder) super.setCustomContentView(contentView);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setDefaults(int defaults) {
            return (ExtendedBuilder) super.setDefaults(defaults);
        }

        @Override
        public ExtendedBuilder setCustomBigContentView(RemoteViews contentView) {
            return (ExtendedBuilder) super.setCustomBigContentView(contentView);
        }

        @Override
        public ExtendedBuilder setChannelId(String channelId) {
            return (ExtendedBuilder) super.setChannelId(channelId);
        }

        @Override
        public ExtendedBuilder addExtras(Bundle extras) {
            return (ExtendedBuilder) super.addExtras(extras);
        }

        /**
         * Stores the value as given, with no check or conversion; it never reaches the platform
         * builder from here.
         */
        public ExtendedBuilder setAccentColor(int needsDarkAccentColor) {
            this.accentColor = needsDarkAccentColor;
            return this;
        }

        /**
         * The boolean is the platform's high-priority flag, passed through unchanged.
         */
        @Override
        public ExtendedBuilder setFullScreenIntent(PendingIntent intent, boolean needsDarkAccentColor) {
            return (ExtendedBuilder) super.setFullScreenIntent(intent, needsDarkAccentColor);
        }

        @Override
        public ExtendedBuilder setBadgeIconType(int icon) {
            return (ExtendedBuilder) super.setBadgeIconType(icon);
        }

        /**
         * Null until setGroupKey runs.
         */
        public String getGroupKey() {
            return groupKey;
        }

        /**
         * Stores the tag locally and returns this for chaining, like the other local-only setters.
         */
        public ExtendedBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public ExtendedBuilder setOngoing(boolean ongoing) {
            return (ExtendedBuilder) super.setOngoing(ongoing);
        }

        /**
         * Writes both id and level so the getters match what the platform received; for example,
         * (icon, 3) makes getSmallIconLevel return 3.
         */
        @Override
        public ExtendedBuilder setSmallIcon(@DrawableRes int icon, int level) {
            this.smallIconRes = icon;
            this.smallIconLevel = level;
            return (ExtendedBuilder) super.setSmallIcon(icon, level);
        }

        /**
         * Keeps the Icon object; smallIconRes and smallIconLevel from earlier calls stay as they
         * were.
         */
        @Override
        public ExtendedBuilder setSmallIcon(Icon icon) {
            this.smallIcon = icon;
            return (ExtendedBuilder) super.setSmallIcon(icon);
        }

        @Override
        public ExtendedBuilder setSortKey(String sortKey) {
            return (ExtendedBuilder) super.setSortKey(sortKey);
        }

        /**
         * All three setSound overloads are deprecated on the platform, where the notification
         * channel supplies sound from API 26.
         */
        @Override
        @Deprecated
        public ExtendedBuilder setSound(Uri sound) {
            return (ExtendedBuilder) super.setSound(sound);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setSound(Uri sound, int streamType) {
            return (ExtendedBuilder) super.setSound(sound, streamType);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setSound(Uri sound, AudioAttributes attributes) {
            return (ExtendedBuilder) super.setSound(sound, attributes);
        }

        @Override
        public ExtendedBuilder setStyle(Notification.Style style) {
            return (ExtendedBuilder) super.setStyle(style);
        }

        @Override
        public ExtendedBuilder setSubText(CharSequence text) {
            return (ExtendedBuilder) super.setSubText(text);
        }

        @Override
        public ExtendedBuilder setTicker(CharSequence tickerText) {
            return (ExtendedBuilder) super.setTicker(tickerText);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            return (ExtendedBuilder) super.setTicker(tickerText, views);
        }

        /**
         * Duration is in milliseconds and is passed through without validation.
         */
        @Override
        public ExtendedBuilder setTimeoutAfter(long durationMs) {
            return (ExtendedBuilder) super.setTimeoutAfter(durationMs);
        }

        @Override
        public ExtendedBuilder setUsesChronometer(boolean b) {
            return (ExtendedBuilder) super.setUsesChronometer(b);
        }

        /**
         * Deprecated like setSound, because channels carry vibration settings from API 26.
         */
        @Override
        @Deprecated
        public ExtendedBuilder setVibrate(long[] pattern) {
            return (ExtendedBuilder) super.setVibrate(pattern);
        }

        @Override
        public ExtendedBuilder setVisibility(int visibility) {
            return (ExtendedBuilder) super.setVisibility(visibility);
        }

        /**
         * The timestamp in milliseconds is passed straight through; the cast relies on super
         * returning this builder.
         */
        @Override
        public ExtendedBuilder setWhen(long when) {
            return (ExtendedBuilder) super.setWhen(when);
        }
    }
}
