/*
 * Resolves the user-facing texts for permission prompts (storage, microphone, location,
 * notification, camera, Bluetooth and calendar) from Android string resources at the moment they
 * are requested. Every accessor reads through one shared, lazily created Resources handle taken
 * from the application context. A few accessors also insert the app name, which is itself looked
 * up lazily. Apart from those two lazy values nothing is cached, so each call performs a fresh
 * getString lookup. AppApi and BusinessApi must be ready before the first accessor that needs them
 * runs, because the lazy initializers run on that first access.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppApi
import com.didi.sdk.business.api.BusinessApi

class HHPermissionConstants {
    companion object {
        @JvmStatic
        fun sdcardPermissionWindowTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        fun sdcardPermissionWindowContent(): String {
            // The resource is used as a format string with appName as its argument, so the first
            // call here also triggers the appName lookup; a string without a placeholder simply
            // ignores the extra argument.
            return res.getString(
                R.string.hh_sdcard_permission_tips_window_content, appName)
        }

        @JvmStatic
        fun sdcardPermissionDialogTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        fun sdcardPermissionDialogContent(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        fun micPermissionWindowTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_title)
        }

        @JvmStatic
        fun micPermissionWindowContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_content)
        }

        @JvmStatic
        fun micPermissionDialogTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_title)
        }

        /**
         * This is one of three alternative microphone dialog contents; no selection logic lives
         * here, so the caller decides which variant to show.
         */
        @JvmStatic
        fun micPermissionDialogContentForAutoEndOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        @JvmStatic
        fun micPermissionDialogContentForTripCheck(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        }

        @JvmStatic
        fun micPermissionDialogContentForStartOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        fun locPermissionWindowTitle(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_title)
        }

        @JvmStatic
        fun locPermissionWindowContent(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_content)
        }

        @JvmStatic
        fun locForegroundCardTitle(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        fun locForegroundCardContent(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        fun locBackgroundCardTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        fun locBackgroundCardContent(): String {
            // Like the other appName-formatted texts, this pays the BusinessApi lookup only on the
            // first call of any such accessor, after which the cached name is reused.
            return res.getString(
                R.string.hh_loc_background_permission_tips_card_content, appName)
        }

        @JvmStatic
        fun locBackgroundDialogTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        fun locBackgroundDialogContent(): String {
            return res.getString(
                R.string.hh_loc_background_permission_tips_dialog_content, appName)
        }

        /**
         * The toggle texts come in three parallel groups (off, net only, GPS only), each with card
         * and dialog title and content; adding a case means adding four accessors and four
         * matching string resources.
         */
        @JvmStatic
        fun locToggleCardTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        fun locToggleCardContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
        }

        @JvmStatic
        fun locToggleDialogTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        fun locToggleDialogContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        fun locToggleCardTitleForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        fun locToggleCardContentForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        fun locToggleDialogTitleForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        fun locToggleDialogContentForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        @JvmStatic
        fun locToggleCardTitleForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        fun locToggleCardContentForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        fun locToggleDialogTitleForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        fun locToggleDialogContentForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        /**
         * The notification content is formatted with appName, while the title is a plain string
         * lookup.
         */
        @JvmStatic
        fun notificationPermissionWindowTitle(): String {
            return res.getString(R.string.hh_notification_permission_tips_window_title)
        }

        @JvmStatic
        fun notificationPermissionWindowContent(): String {
            return res.getString(
                R.string.hh_notification_permission_tips_window_content, appName)
        }

        @JvmStatic
        fun cameraPermissionWindowTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_title)
        }

        @JvmStatic
        fun cameraPermissionWindowContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_content)
        }

        @JvmStatic
        fun cameraPermissionDialogTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_title)
        }

        @JvmStatic
        fun cameraPermissionDialogContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_content)
        }

        @JvmStatic
        fun bluetoothPermissionWindowTitle(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        }

        @JvmStatic
        fun bluetoothPermissionWindowContent(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        }

        @JvmStatic
        fun calendarPermissionWindowTitle(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_title)
        }

        @JvmStatic
        fun calendarPermissionWindowContent(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_content)
        }

        /**
         * The lazy default is synchronized, so concurrent first callers compute the name once;
         * after that the value stays fixed for the life of the process, even if the source would
         * later return something else.
         */
        private val appName: String by lazy {
            BusinessApi.getInstance().getAppName()
        }

        /**
         * The type is inferred as Resources from the application context, not an activity, so
         * holding it here does not pin any screen. If appContext is unavailable and the
         * initializer throws, Kotlin's lazy caches no value and retries on the next access.
         */
        private val res by lazy {
            AppApi.getInstance().appContext.resources;
        }
    }
}
