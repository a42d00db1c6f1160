/*
 * Declares the contract an audio-recording service provider must meet. A provider is started
 * through one of two init calls and stopped with destroy; in between it hands out a recorder, a
 * record task, a serving service, a floating overlay, an event logger and a config. Recorders
 * report lifecycle changes to StateListener and integer codes to CodeCallback. AudioRecordConfig
 * is either parsed from JSON with Gson off the main thread or built from built-in defaults, and
 * its time getters turn stored seconds into milliseconds. FloatingOverlay.Position objects come
 * from a Builder that needs an active region before build.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.core.ServingService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * <ul>
 * <li>创建及释放。{@link RecordServiceProvider#init(Activity, String)}</li>
 * <li>录音器。{@link Recorder}</li>
 * <li>录音任务。{@link RecordTask}</li>
 * <li>伴随服务。{@link RecordServiceProvider#getServing()}</li>
 * <li>悬浮窗。{@link FloatingOverlay}</li>
 * <li>Codes监听。{@link CodeCallback}</li>
 * <li>埋点上报。{@link EventLogger#log(int)}</li>
 * <li>录音配置。{@link AudioRecordConfig#fromJson(String)}</li>
 * </ul>
 */
@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface RecordServiceProvider
{
    /**
     * 录音器。{@link RecordServiceProvider#getRecorder()}
     */
    interface Recorder
    {
        /**
         * 开始录音。
         */
        void start();

        /**
         * 结束录音。
         */
        void stop();

        /**
         * 释放资源。
         */
        void release();

        /**
         * 录音器是否正在录音。
         */
        boolean isRunning();

        /**
         * 添加录音器状态监听器。
         */
        void addStateListener(StateListener listener);

        /**
         * 移除指定的录音器状态监听器。
         */
        void removeStateListener(StateListener listener);

        /**
         * 添加Codes发送监听器。
         */
        void addCodeListener(CodeCallback codeCallback);

        /**
         * 移除Codes发送监听器。
         */
        void removeCodeListener(CodeCallback codeCallback);
    }

    /**
     * 录音状态监听器。
     */
    interface StateListener
    {
        /**
         * 开始录音。
         */
        void onCreate();

        /**
         * 结束录音。
         */
        void onStop();

        /**
         * 重启录音。
         */
        void onResume();

        /**
         * 销毁录音。
         */
        void onDestroy();
    }

    /**
     * 扩展的录音状态监听器。
     */
    interface ExtendedStateListener extends StateListener
    {
    }

    /**
     * Codes码发送监听器。
     */
    interface CodeCallback
    {
        /**
         * 收到Codes码的回调函数。
         *
         * @param codes Codes
         */
        void onCode(int codes);
    }

    /**
     * 录音请求任务。
     */
    abstract class RecordTask
    {
        /**
         * Only the one-argument constructor sets this field. A task built with the no-argument
         * constructor keeps it null unless a subclass assigns it.
         */
        protected RecordManager.Controller mController;

        /**
         * Leaves mController null, so getController returns null for tasks built this way.
         */
        public RecordTask()
        {
        }

        public RecordTask(RecordManager.Controller controller)
        {
            mController = controller;
        }

        /**
         * 开始录音。
         */
        public abstract void start();

        /**
         * 结束录音。
         */
        public abstract void stop();

        /**
         * 暂停录音。
         */
        public abstract void pause();

        /**
         * 继续录音。
         */
        public abstract void resume();

        /**
         * 录音是否是活跃的状态。
         */
        public abstract boolean isActive();

        /**
         * 任务是否结束。
         */
        public abstract boolean isFinished();

        /**
         * 返回录音控制器实例。
         */
        public RecordManager.Controller getController()
        {
            // Returns the controller given to the constructor, or null for tasks built without
            // one.
            return mController;
        }
    }

    /**
     * 在这里定义监控打点类目的接口
     */
    interface EventLogger
    {
        /**
         * The overloads differ only in how many text fields come with the event id: message, then
         * URL, then error code, in that order.
         */
        void log(int preId);

        void log(int preId, String msg);

        void log(final int preId, String msg, String url, String errorCode);

        void log(final int preId, String msg, String url);
    }

    /**
     * 录音配置类。
     */
    class AudioRecordConfig
    {
        /**
         * These defaults are applied only by createDefault. fromJson does not use them, so a key
         * missing from the JSON leaves its field at 0 or null.
         */
        private static final int DEFAULT_MAX_RETRY = 5;
        private static final int DEFAULT_EXPIRED_DAY = 14;
        public static final int DEFAULT_AUDIO_SEGMENT_LEN = 5;
        public static final int DEFAULT_GRANT_TIMEOUT = 180;
        public static final int DEFAULT_PROLONGED_DURATION = 600;
        public static final int DEFAULT_PROLONGED_DURATION2 = 1800;
        /**
         * Scales the three stored second counts (grant timeout and both prolonged durations) into
         * milliseconds inside their getters.
         */
        public static final int MILLIS_PER_SECOND = 1000;
        private static final int DEFAULT_GUARD_TRAVEL_SPLIT = 30;

        @SerializedName("upload_url")
        private String mUploadUrl;

        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        /**
         * Stored exactly as given in the JSON. Its getter does no unit conversion, unlike the
         * timeout and duration getters.
         */
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        /**
         * 行程中保护的切分时长
         */
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * A second upload target kept apart from mUploadUrl. createDefault leaves it null.
         */
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * 麦克风无响应的时间
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * 长时间录音的时间
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;
        /**
         * Stored in seconds like prolonged_duration and read in milliseconds through
         * getProlongedRecordTime2.
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * A nested JSON object parsed into MicrophoneBlock. It stays null when the key is absent,
         * and also in createDefault.
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        /**
         * Checks the calling thread first, then that the input is not empty, then parses. A
         * JsonParseException from Gson is logged and turned into a null return instead of being
         * thrown, so callers must handle null as well as the declared exceptions.
         */
        public static AudioRecordConfig fromJson(String jsonStr) throws NullPointerException, JsonParseException
        {
            // The current thread's Looper equals the main Looper only on the main thread. A worker
            // thread with no Looper gets null here and passes the check.
            if (Looper.getMainLooper() == Looper.myLooper()){
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty is true for both null and "", so both raise the
            // NullPointerException here before Gson is reached.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, because of empty jsonStr.");
            }

            // Stays null when parsing fails and the exception is caught below.
            AudioRecordConfig config = null;
            try {
                Gson gson = new Gson();
                config = gson.fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }
            // Either a fully parsed config or null. The parse result is not merged with the
            // DEFAULT_ values.
            return config;
        }

        /**
         * Builds a config from the DEFAULT_ constants: segment 5, expiry 14 days, travel split 30,
         * retry 5, grant timeout 180 s and prolonged durations 600 s and 1800 s. Both URLs and the microphone
         * block stay null.
         */
        public static AudioRecordConfig createDefault()
        {
            AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);//切割时间
            config.setAudioExpiredDay(DEFAULT_EXPIRED_DAY);//保存天数
            config.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_SPLIT);//切割时间
            config.setMaxUploadRetry(DEFAULT_MAX_RETRY);//重试次数

            config.setGrantPermisTimeout(DEFAULT_GRANT_TIMEOUT);
            config.setProlongedRecordTime(DEFAULT_PROLONGED_DURATION);
            config.setProlongedRecordTime2(DEFAULT_PROLONGED_DURATION2);
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }

        public String getUploadUrl()
        {
            return mUploadUrl;
        }

        public void setUploadUrl(String uploadUrl)
        {
            mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry()
        {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxUploadRetry)
        {
            mMaxUploadRetry = maxUploadRetry;
        }

        public int getAudioExpiredDay()
        {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay)
        {
            mAudioExpiredDay = audioExpiredDay;
        }

        public int getAudioSegmentLen()
        {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen)
        {
            mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int timeSplit) {
            this.mGuardTravelTimeSplit = timeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return this.mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl()
        {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String sensitiveWordsUploadUrl)
        {
            mSensitiveWordsUploadUrl = sensitiveWordsUploadUrl;
        }

        /**
         * Stored seconds become milliseconds: the default 180 gives 180 * 1000 = 180000. Stored
         * values above 2147483 exceed int range after the multiplication.
         */
        public int getGrantPermisTimeout()
        {
            return mGrantPermisTimeout*MILLIS_PER_SECOND;
        }
        /**
         * Takes seconds, not milliseconds. Passing the getter's result back in would scale by 1000
         * a second time.
         */
        public void setGrantPermisTimeout(int time) { mGrantPermisTimeout = time; }

        /**
         * Default 600 seconds is returned as 600000 milliseconds.
         */
        public int getProlongedRecordTime()
        {
            return mProlongedRecordTime*MILLIS_PER_SECOND;
        }
        /**
         * Seconds, as with setGrantPermisTimeout. The getter multiplies by MILLIS_PER_SECOND.
         */
        public void setProlongedRecordTime(int time) { mProlongedRecordTime = time; }

        public int getProlongedRecordTime2()
        {
            // Milliseconds from stored seconds, like the other prolonged getter.
            return mProlongedRecordTime2*MILLIS_PER_SECOND;
        }
        /**
         * Seconds. The default 1800 reads back as 1800000 from the getter.
         */
        public void setProlongedRecordTime2(int time) { mProlongedRecordTime2 = time; }


        /**
         * Null unless the JSON carried microphone_block or the setter was called.
         */
        public MicrophoneBlock getMicrophoneBlock()
        {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock block)
        {
            mMicrophoneBlock = block;
        }

        /**
         * Prints the stored second values, not the millisecond values the getters return.
         */
        @Override
        public String toString()
        {
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }

        /**
         * Filled by Gson from the microphone_block object. Being Serializable lets it travel
         * through Java serialization on its own.
         */
        public static class MicrophoneBlock implements Serializable
        {
            @SerializedName("text")
            private String mText;

            @SerializedName("tts")
            private String mTts;

            /**
             * A JSON array of integers under time_arr. It stays null when the key is absent.
             */
            @SerializedName("time_arr")
            private int[] mTimeArr;

            @SerializedName("flag")
            private int mFlag;

            public String getText()
            {
                return mText;
            }

            public void setText(String text)
            {
                mText = text;
            }

            public String getTts()
            {
                return mTts;
            }

            public void setTts(String tts)
            {
                mTts = tts;
            }

            /**
             * Returns the stored array itself, so changes a caller makes to its elements show up
             * in this block.
             */
            public int[] getTimeArr()
            {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr)
            {
                mTimeArr = timeArr;
            }

            public int getFlag()
            {
                return mFlag;
            }

            public void setFlag(int flag)
            {
                mFlag = flag;
            }

            @Override
            public String toString()
            {
                // Arrays.toString prints the array contents, or "null" when no array was set.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }
    }

    /**
     * 悬浮窗。
     */
    interface FloatingOverlay
    {
        /**
         * 显示悬浮窗。
         */
        void show(Activity activity);

        /**
         * 显示悬浮窗。
         */
        void show(Activity activity, Position position);

        /**
         * 隐藏。
         */
        void hide(Activity activity);

        /**
         * 悬浮窗位置
         */
        final class Position
        {
            /**
             * MODE_NEG_1 is the mode chosen by the two-argument setOffset. A Builder that never
             * calls setOffset leaves mode at 0 instead.
             */
            public static final int MODE_NEG_1 = -1;
            public static final int MODE_NEG_2 = -2;

            /**
             * Has no members and source retention, so it only marks the mode parameter for tools
             * and is dropped after compilation.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Flag
            {
            }

            private final int gravity;
            private final int x;
            private final int y;
            private int mode;
            private final Rect activeRegion;

            public int getGravity()
            {
                return gravity;
            }

            public int getX()
            {
                return x;
            }

            /**
             * Returns the y offset the Builder was given. No separate offset field exists.
             */
            public int getOffsetY()
            {
                return y;
            }

            public int getMode()
            {
                return mode;
            }

            public Rect getActiveRegion()
            {
                return activeRegion;
            }

            @Override
            public String toString()
            {
                return "LocationProvider{" +
                        "mGravity=" + gravity +
                        ", mX=" + x +
                        ", mY=" + y +
                        ", mMode=" + mode +
                        ", mActiveRegion=" + activeRegion +
                        '}';
            }

            /**
             * 坐标。
             */
            private Position(int gravity, int x, int y, int mode, Rect activeRegion)
            {
                // The constructor is private, so the Builder is the only way to create a Position.
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            public static class Builder
            {
                /**
                 * Starts at bottom-end. The deprecated setGravity still replaces this value when
                 * called.
                 */
                private int gravity = Gravity.END | Gravity.BOTTOM;
                private int x;
                private int y;
                private int mode;
                private Rect activeRegion;

                /**
                 * Computed once, when Builder is first initialised. Every useScreenRegion call
                 * shares this one Rect instance, and Position.getActiveRegion hands it out, so
                 * mutating it affects every Position built this way.
                 */
                private static final Rect SCREEN_RECT;
                static {
                    // Uses the system Resources, so the size comes from the global display metrics
                    // and not from any Activity.
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    SCREEN_RECT = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
                }

                /**
                 * @param gravity 期望的相对位置。
                 */
                @Deprecated
                public Builder setGravity(int gravity)
                {
                    this.gravity = gravity;
                    return this; // chainable.
                }

                /**
                 * 位置坐标，相对设置的{@link Position.Builder#setGravity(int)}。
                 *
                 * @param x 向X轴的边界移动的距离
                 * @param y 向Y轴的边界移动的距离
                 * @return {@link Builder}
                 */
                public Builder setOffset(int x, int y)
                {
                    // Delegates with MODE_NEG_1 as the mode.
                    return setOffset(x, y, Position.MODE_NEG_1);
                }

                /**
                 * 位置坐标，相对设置的{@link Position.Builder#setGravity(int)}。
                 *
                 * @param x    向X轴的边界移动的距离
                 * @param y    向Y轴的边界移动的距离
                 * @param mode 支持对齐方式
                 * @return {@link Builder}
                 */
                public Builder setOffset(int x, int y, @Flag int mode)
                {
                    // The offsets are applied relative to the gravity edges. All three values
                    // overwrite any earlier setOffset call.
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }


                /**
                 * @param rect 可生效的区域。
                 */
                public Builder setActiveRegion(Rect rect)
                {
                    // Stores the caller's Rect reference, so later edits to that Rect change the
                    // region a built Position reports.
                    activeRegion = rect;
                    return this;
                }

                /**
                 * 设置屏幕区域。
                 *
                 * @return {@link Builder}
                 */
                public Builder useScreenRegion()
                {
                    // Shortcut for setActiveRegion with the shared full-screen Rect.
                    return this.setActiveRegion(SCREEN_RECT);
                }

                public Position build()
                {
                    // The Java assert only runs when assertions are enabled. Otherwise a null
                    // activeRegion passes straight into Position, so call setActiveRegion or
                    // useScreenRegion before build.
                    assert (activeRegion != null);
                    return new Position(gravity, x, y, mode, activeRegion);
                }
            }
        }
    }

    /* constants */
    interface Codes
    {
        /**
         * These constants mix String and int types, and several names share the same literal.
         * Compare them by name, not by value.
         */
        interface Values
        {
            String VALUE_1 = "5";
            String VALUE_2 = "6";
            String VALUE_3 = "1";
            int VALUE_4 = 1;
            int VALUE_5 = 2;
            int VALUE_6 = 3;
            int VALUE_7 = 4;
            int VALUE_8 = 0;
            String VALUE_9 = "1";
            String VALUE_10 = "2";
            String VALUE_11 = "3";
            String VALUE_12 = "0";
            String VALUE_13 = "1";
            String VALUE_14 = "4";
            String VALUE_15 = "0";
            String VALUE_16 = "1";
            String VALUE_17 = "3";
            String VALUE_18 = "0";
            String VALUE_19 = "2";
            String VALUE_20 = "0";
            String VALUE_21 = "1";
            String VALUE_22 = "5";
            String VALUE_23 = "1";
            String VALUE_24 = "11";
            String VALUE_25 = "0";
            String VALUE_26 = "2";
            String VALUE_27 = "2";
            String VALUE_28 = "3";
            String VALUE_29 = "6";
            String VALUE_30 = "0";
            String VALUE_31 = "8";
            String VALUE_32 = "4";
            int VALUE_33 = 1;
            String VALUE_34 = "5";
            String VALUE_35 = "3";
            String VALUE_36 = "1";
            String VALUE_37 = "2";
            String VALUE_38 = "0";
            String VALUE_39 = "2";
            String VALUE_40 = "1";
            String VALUE_41 = "2";
            String VALUE_42 = "6";
            String VALUE_43 = "2";
            String VALUE_44 = "1";
            String VALUE_45 = "1";
            String VALUE_46 = "1";
            String VALUE_47 = "4";
            String VALUE_48 = "3";
            String VALUE_49 = "10";
            String VALUE_50 = "9";
            String VALUE_51 = "7";
            String VALUE_52 = "1";
            String VALUE_53 = "1";
            String VALUE_54 = "7";
            String VALUE_55 = "4";
            int VALUE_56 = -1;
            String VALUE_57 = "4";
            String VALUE_58 = "3";
            int VALUE_59 = 1;
            int VALUE_60 = 2;
            int VALUE_61 = 3;
            int VALUE_62 = 4;
            int VALUE_63 = 5;
            int VALUE_64 = 6;
            int VALUE_65 = 7;

        }

        /**
         * Declared out of numeric order, but together they cover every integer from 1 through 20,
         * and each name's number matches its value.
         */
        int CODE_1 = 1;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_8 = 8;
        int CODE_14 = 14;
        int CODE_12 = 12;
        int CODE_20 = 20;
        int CODE_10 = 10;
        int CODE_5 = 5;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_9 = 9;
        int CODE_13 = 13;
        int CODE_7 = 7;
        int CODE_11 = 11;
        int CODE_6 = 6;
    }

    /**
     * 初始化服务。
     */
    void init(SuccessCallback callback);

    /**
     * The alternative init, taking an Activity and an order id instead of a SuccessCallback.
     */
    void init(Activity activity, String orderId);

    boolean isEnabled();

    /**
     * @return 录音器。{@link Recorder}
     */
    Recorder getRecorder();

    /**
     * @return 录音任务。{@link RecordTask}
     */
    RecordTask getTask();

    /**
     * @return 伴随服务。
     */
    ServingService getServing();

    /**
     * @return 悬浮窗。
     */
    FloatingOverlay getOverlay();

    /**
     * 事件上报。
     */
    EventLogger getLogger();

    /**
     * {@link AudioRecordConfig} 配置。
     */
    AudioRecordConfig getConfig();

    /**
     * 销毁服务。
     */
    void destroy();

    /**
     * Passed to init(SuccessCallback). onSuccess receives a RecordServiceProvider instance.
     */
    interface SuccessCallback
    {
        void onSuccess(RecordServiceProvider provider);
    }
}
