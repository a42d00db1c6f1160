// Stand-in for the universal pay SDK's panel intents sent from the deduction list.
package com.kf.universal.pay.onecar.manager.impl;

public abstract class UniversalMainPayIntent {

    public static final class TimesCardID extends UniversalMainPayIntent {
        public final String timesCardId;

        public TimesCardID(String timesCardId) {
            this.timesCardId = timesCardId;
        }
    }

    public static final class AddChannelID extends UniversalMainPayIntent {
        public final int channelId;

        public AddChannelID(int channelId) {
            this.channelId = channelId;
        }
    }

    public static final class RemoveChannelID extends UniversalMainPayIntent {
        public final int channelId;

        public RemoveChannelID(int channelId) {
            this.channelId = channelId;
        }
    }

    public static final class CheckBoxClick extends UniversalMainPayIntent {
        public final int channelId;
        public final boolean isSelect;

        public CheckBoxClick(int channelId, boolean isSelect) {
            this.channelId = channelId;
            this.isSelect = isSelect;
        }
    }

    public static final class DeductionClick extends UniversalMainPayIntent {
        public final String url;

        public DeductionClick(String url) {
            this.url = url;
        }
    }
}
