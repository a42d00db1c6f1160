/*
 * Supplies the titles and body texts that explain why location, camera, microphone or storage
 * access is being requested. Each getter looks up one string resource through a single Resources
 * object, which is taken lazily from BusinessApi's appContext. Nothing is read until a getter is
 * first called. Only the Resources reference is kept; every call does a fresh getString lookup. No
 * setup call is needed, but the first getter call runs the BusinessApi lookup at that moment.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessApi
import kotlin.jvm.JvmStatic

/**
 * The class has no state of its own and all behavior sits in the companion, so an instance offers
 * callers nothing extra.
 */
class KFPermissionConstants {

    companion object {
        /**
         * This is resolved on the first access by any getter and reused for every later call.
         * Kotlin's default lazy is synchronized, so concurrent first calls run the initializer
         * once. If the initializer throws, no value is stored and the next access tries again.
         */
        private val res: Resources by lazy {
            BusinessApi.getInstance().appContext.resources
        }

        /**
         * JvmStatic lets Java callers write KFPermissionConstants.getLocPermissionWindowTitle()
         * without going through Companion; every getter below carries the same annotation.
         */
        @JvmStatic
        fun getLocPermissionWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)
        @JvmStatic
        fun getLocPermissionWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)
        /**
         * getString returns the text for the configuration of the cached Resources object and
         * throws Resources.NotFoundException if the ID does not resolve; no getter here catches
         * that.
         */
        @JvmStatic
        fun getLocForegroundCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)
        @JvmStatic
        fun getLocForegroundCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)
        @JvmStatic
        fun getLocBackgroundDialogTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_title)
        @JvmStatic
        fun getLocBackgroundDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)
        @JvmStatic
        fun getLocBackgroundCardTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_title)
        @JvmStatic
        fun getLocBackgroundCardContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_content)
        /**
         * The toggle texts come in three variants (off, net only and GPS only), each with a card
         * pair and a dialog pair. No getter here checks the current location mode, so choosing the
         * variant is left to the caller.
         */
        @JvmStatic
        fun getLocToggleCardTitleOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        @JvmStatic
        fun getLocToggleCardContentOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        @JvmStatic
        fun getLocToggleCardTitleNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        @JvmStatic
        fun getLocToggleCardContentNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        @JvmStatic
        fun getLocToggleCardTitleGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        @JvmStatic
        fun getLocToggleCardContentGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        @JvmStatic
        fun getLocToggleDialogTitleOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        @JvmStatic
        fun getLocToggleDialogContentOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)
        @JvmStatic
        fun getLocToggleDialogTitleNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        @JvmStatic
        fun getLocToggleDialogContentNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
        @JvmStatic
        fun getLocToggleDialogTitleGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        @JvmStatic
        fun getLocToggleDialogContentGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)
        /**
         * Camera texts, like the storage texts further down, come as a dialog title/content pair
         * and a window title/content pair.
         */
        @JvmStatic
        fun getCameraPermissionDialogTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_title)
        @JvmStatic
        fun getCameraPermissionDialogContent(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_content)
        @JvmStatic
        fun getCameraPermissionWindowTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_window_title)
        @JvmStatic
        fun getCameraPermissionWindowContent(): String =
            res.getString(R.string.kf_camera_permission_tips_window_content)
        @JvmStatic
        fun getMicPermissionWindowTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun getMicPermissionWindowContent(): String =
            res.getString(R.string.kf_mic_permission_tips_window_content)
        @JvmStatic
        fun getMicPermissionDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)
        /**
         * There is one microphone dialog title but three alternative dialog bodies, and no code in
         * this class chooses between them.
         */
        @JvmStatic
        fun getMicPermissionDialogContentForStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        @JvmStatic
        fun getMicPermissionDialogContentForAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)
        @JvmStatic
        fun getMicPermissionDialogContentForTripCheck(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        /**
         * These storage getters follow the same pattern as the others, one resource ID per call,
         * with the shared lazy Resources behind them.
         */
        @JvmStatic
        fun getSdcardPermissionWindowTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_title)
        @JvmStatic
        fun getSdcardPermissionWindowContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_content)
        @JvmStatic
        fun getSdcardPermissionDialogTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_title)
        @JvmStatic
        fun getSdcardPermissionDialogContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_content)
    }
}
