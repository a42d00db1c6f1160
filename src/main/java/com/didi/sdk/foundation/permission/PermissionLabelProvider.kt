/*
 * Supplies permission-prompt strings by choosing, on each call, between two string sources:
 * HHPermissionConstants and KFPermissionConstants. Most public getters ask isHhPermissionEnabled,
 * which reads the current business from BusinessApiManager at call time. Because nothing is
 * cached, the same getter can return different text once the current business changes. A getter's
 * number usually does not match the number it reads on either side. For example,
 * getPermissionLabel0 falls back to KF label 37, so callers must go through this class rather than
 * index the sources directly. Getters 5, 10, 30, 33, 37 and 41 skip the check and always return
 * the HH string.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApiManager

class PermissionLabelProvider {

    companion object {

        @JvmStatic
        fun getPermissionLabel0(): String {
            // The condition is evaluated on every call. If the current business reports 1, this
            // returns KF label 37. Otherwise, including when there is no current business, it
            // returns HH label 0.
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel0()
            } else {
                KFPermissionConstants.getPermissionLabel37()
            }
        }

        @JvmStatic
        fun getPermissionLabel1(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel1()
            } else {
                KFPermissionConstants.getPermissionLabel39()
            }
        }

        @JvmStatic
        fun getPermissionLabel2(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel2()
            } else {
                KFPermissionConstants.getPermissionLabel21()
            }
        }

        @JvmStatic
        fun getPermissionLabel4(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel4()
            } else {
                KFPermissionConstants.getPermissionLabel8()
            }
        }

        /**
         * There is no business check here, so the HH string is returned even when the KF side
         * would be chosen for the other getters.
         */
        @JvmStatic
        fun getPermissionLabel5(): String {
            return HHPermissionConstants.getPermissionLabel5()
        }

        @JvmStatic
        fun getPermissionLabel6(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel6()
            } else {
                KFPermissionConstants.getPermissionLabel20()
            }
        }

        @JvmStatic
        fun getPermissionLabel7(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel7()
            } else {
                KFPermissionConstants.getPermissionLabel26()
            }
        }

        @JvmStatic
        fun getPermissionLabel8(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel8()
            } else {
                KFPermissionConstants.getPermissionLabel29()
            }
        }

        @JvmStatic
        fun getPermissionLabel9(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel9()
            } else {
                // Numbers cross over between the two sources: HH label 9 pairs with KF label 1, so
                // renumbering on one side means editing every affected getter here.
                KFPermissionConstants.getPermissionLabel1()
            }
        }

        @JvmStatic
        fun getPermissionLabel10(): String {
            // Returns the HH string unconditionally, like getPermissionLabel5.
            return HHPermissionConstants.getPermissionLabel10()
        }

        @JvmStatic
        fun getPermissionLabel11(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel11()
            } else {
                KFPermissionConstants.getPermissionLabel35()
            }
        }

        @JvmStatic
        fun getPermissionLabel12(): String {
            return if (isHhPermissionEnabled()) {
                // On the HH side this reads the named sdcard window title rather than a numbered
                // getter, while the KF side uses its label 4.
                HHPermissionConstants.getSdcardPermissionWindowTitle()
            } else {
                KFPermissionConstants.getPermissionLabel4()
            }
        }

        @JvmStatic
        fun getPermissionLabel13(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel13()
            } else {
                KFPermissionConstants.getPermissionLabel0()
            }
        }

        @JvmStatic
        fun getPermissionLabel14(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel14()
            } else {
                // On the KF side this reads the named location-background card title instead of a
                // numbered label.
                KFPermissionConstants.getLocBackgroundCardTitle()
            }
        }

        @JvmStatic
        fun getPermissionLabel15(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel15()
            } else {
                KFPermissionConstants.getPermissionLabel2()
            }
        }

        @JvmStatic
        fun getPermissionLabel16(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel16()
            } else {
                KFPermissionConstants.getPermissionLabel30()
            }
        }

        @JvmStatic
        fun getPermissionLabel17(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel17()
            } else {
                KFPermissionConstants.getPermissionLabel23()
            }
        }

        @JvmStatic
        fun getPermissionLabel18(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel18()
            } else {
                KFPermissionConstants.getPermissionLabel22()
            }
        }

        @JvmStatic
        fun getPermissionLabel19(): String {
            return if (isHhPermissionEnabled()) {
                // This is the HH sdcard window content, the counterpart of the title returned by
                // getPermissionLabel12; the KF side pairs label 4 there with label 32 here.
                HHPermissionConstants.getSdcardPermissionWindowContent()
            } else {
                KFPermissionConstants.getPermissionLabel32()
            }
        }

        @JvmStatic
        fun getPermissionLabel20(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel20()
            } else {
                KFPermissionConstants.getPermissionLabel18()
            }
        }

        @JvmStatic
        fun getPermissionLabel21(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel21()
            } else {
                KFPermissionConstants.getPermissionLabel13()
            }
        }

        @JvmStatic
        fun getPermissionLabel22(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel22()
            } else {
                KFPermissionConstants.getPermissionLabel14()
            }
        }

        @JvmStatic
        fun getPermissionLabel23(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel23()
            } else {
                KFPermissionConstants.getPermissionLabel25()
            }
        }

        @JvmStatic
        fun getPermissionLabel24(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel24()
            } else {
                KFPermissionConstants.getPermissionLabel41()
            }
        }

        @JvmStatic
        fun getPermissionLabel25(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel25()
            } else {
                KFPermissionConstants.getPermissionLabel5()
            }
        }

        @JvmStatic
        fun getPermissionLabel27(): String {
            return if (isHhPermissionEnabled()) {
                // The HH index differs from this getter's own number: getPermissionLabel27 reads
                // HH label 38, not HH label 27, and KF label 15.
                HHPermissionConstants.getPermissionLabel38()
            } else {
                KFPermissionConstants.getPermissionLabel15()
            }
        }

        @JvmStatic
        fun getPermissionLabel28(): String {
            return if (isHhPermissionEnabled()) {
                // The HH side returns the GPS-only location toggle dialog content; the KF side
                // returns plain label 16.
                HHPermissionConstants.getLocToggleDialogContentForModeGpsOnly()
            } else {
                KFPermissionConstants.getPermissionLabel16()
            }
        }

        @JvmStatic
        fun getPermissionLabel29(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel29()
            } else {
                KFPermissionConstants.getPermissionLabel6()
            }
        }

        @JvmStatic
        fun getPermissionLabel30(): String {
            // The HH string is returned for every business, with no KF alternative.
            return HHPermissionConstants.getPermissionLabel30()
        }

        @JvmStatic
        fun getPermissionLabel31(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel31()
            } else {
                KFPermissionConstants.getPermissionLabel17()
            }
        }

        @JvmStatic
        fun getPermissionLabel32(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel32()
            } else {
                KFPermissionConstants.getPermissionLabel11()
            }
        }

        @JvmStatic
        fun getPermissionLabel33(): String {
            // The HH string is returned for every business, with no KF alternative.
            return HHPermissionConstants.getPermissionLabel33()
        }

        @JvmStatic
        fun getPermissionLabel34(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel34()
            } else {
                KFPermissionConstants.getPermissionLabel31()
            }
        }

        @JvmStatic
        fun getPermissionLabel35(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel35()
            } else {
                // The KF side returns its net-only location toggle dialog title, while the HH side
                // keeps the numbered label 35.
                KFPermissionConstants.getLocToggleDialogTitleNetOnly()
            }
        }

        @JvmStatic
        fun getPermissionLabel36(): String {
            return if (isHhPermissionEnabled()) {
                // The HH side returns the background-location permission card content; the KF side
                // returns label 7.
                HHPermissionConstants.getLocBackgroundPermissionCardContent()
            } else {
                KFPermissionConstants.getPermissionLabel7()
            }
        }

        @JvmStatic
        fun getPermissionLabel37(): String {
            // The HH string is returned for every business, with no KF alternative.
            return HHPermissionConstants.getPermissionLabel37()
        }

        @JvmStatic
        fun getPermissionLabel38(): String {
            return if (isHhPermissionEnabled()) {
                // The HH side returns the sdcard permission dialog title; the KF side uses label
                // 34.
                HHPermissionConstants.getSdcardPermissionDialogTitle()
            } else {
                KFPermissionConstants.getPermissionLabel34()
            }
        }

        @JvmStatic
        fun getPermissionLabel39(): String {
            return if (isHhPermissionEnabled()) {
                HHPermissionConstants.getPermissionLabel39()
            } else {
                // The KF side returns its net-only location toggle card content, the card
                // counterpart of the dialog title used by getPermissionLabel35.
                KFPermissionConstants.getLocToggleCardContentNetOnly()
            }
        }

        @JvmStatic
        fun getPermissionLabel40(): String {
            return if (isHhPermissionEnabled()) {
                // The HH side returns the foreground-location card title; the KF side uses label
                // 24.
                HHPermissionConstants.getLocForegroundCardTitle()
            } else {
                KFPermissionConstants.getPermissionLabel24()
            }
        }

        @JvmStatic
        fun getPermissionLabel41(): String {
            // The HH string is returned for every business, with no KF alternative.
            return HHPermissionConstants.getPermissionLabel41()
        }

        // HH labels are used unless the current business reports 1.
        @JvmStatic
        private fun isHhPermissionEnabled(): Boolean {
            // The manager instance and the current business are fetched on every call, so the
            // choice always reflects the current business at that moment. The business may be
            // null.
            val business = BusinessApiManager.getInstance().getCurrentBusiness()
            // With the ?. operator, a null business makes the left side null, and null != 1 is
            // true, so the HH path is chosen. Any other reported value, such as 0 or 2, also
            // selects HH. Only exactly 1 routes the calling getter to KFPermissionConstants.
            return business?.carouselData() != 1
        }
    }
}
