/*
 * Carries the data for one event placed on a map route: its display state, its flash state, two
 * optional text lines, start, end and icon positions with their matching indices, two ratios, and
 * ids for the event, route and link. Instances are assembled through the nested Builder, whose
 * build() copies every builder field onto a fresh event. The event's fields are public, so callers
 * can also read or overwrite them directly, and each getter simply returns the stored field.
 */
package navigation;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {

    /**
     * Codes for the state field, 0 through 4. Nothing in this class checks state against them, so
     * any int is stored as given. STATE_SHOW is 0, the int default, so an event built without
     * setState ends up with STATE_SHOW.
     */
    public static final int STATE_SHOW = 0;
    public static final int STATE_UPDATE = 1;
    public static final int STATE_HIDE = 2;
    public static final int STATE_WILL_SHOW = 3;
    public static final int STATE_NO_ACTION = 4;

    /**
     * Codes for flashState. FLASH_NONE is 0, so an event built without setFlashState reports
     * FLASH_NONE.
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_START = 1;
    public static final int FLASH_STOP = 2;
    public static final int FLASH_ONGOING = 3;

    public int state;
    public int flashState;

    @Nullable public String topContent;
    @Nullable public String bottomContent;
    @Nullable public LatLng startPos;
    /**
     * Pairs with startPos; it stays 0 when unset, which cannot be told apart from an explicit 0.
     */
    public int startCoorIdx;
    @Nullable public LatLng endPos;
    public int endCoorIdx;
    public int iconCoorIdx;
    public LatLng iconPos;
    public int eventId;
    public long routeId;
    public long linkId;
    public boolean forceUpdate;
    /**
     * Both ratios default to 0f when the builder leaves them unset.
     */
    public float sizeRatio;
    public float extraRatio;

    /**
     * Builder fields start at Java defaults (0, 0f, false, null), and every setter returns this so
     * calls can be chained. One builder can call build() repeatedly; each call yields a separate
     * event holding the builder's current values.
     */
    public static class Builder {
        public int state;
        public int flashState;
        @Nullable public String topContent;
        @Nullable public String bottomContent;
        @Nullable public LatLng startPos;
        public int startCoorIdx;
        @Nullable public LatLng endPos;
        public int endCoorIdx;
        public int iconCoorIdx;
        public LatLng iconPos;
        public float sizeRatio;
        public float extraRatio;
        public int eventId;
        public long routeId;
        public long linkId;
        public boolean forceUpdate;

        /**
         * Assigns each builder field to the matching event field. The order of assignments has no
         * effect. LatLng values are passed as references, so the builder and the event share the
         * same position objects.
         */
        public NoParkEvent build() {
            NoParkEvent event = new NoParkEvent();
            event.state = state;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;
            event.extraRatio = extraRatio;
            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;
            event.sizeRatio = sizeRatio;
            event.iconPos = iconPos;
            event.iconCoorIdx = iconCoorIdx;
            event.flashState = flashState;
            event.eventId = eventId;
            event.routeId = routeId;
            event.linkId = linkId;
            event.forceUpdate = forceUpdate;
            return event;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(@Nullable String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(@Nullable String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        /**
         * The argument fromCoorIdx is stored as endCoorIdx.
         */
        public Builder setEndCoorIdx(int fromCoorIdx) {
            this.endCoorIdx = fromCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setSizeRatio(float sizeRatio) {
            this.sizeRatio = sizeRatio;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setExtraRatio(float extraRatio) {
            this.extraRatio = extraRatio;
            return this;
        }
    }

    public long getRouteId() {
        return routeId;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    @Nullable
    public LatLng getEndPos() {
        return endPos;
    }

    public int getState() {
        return state;
    }

    @Nullable
    public String getTopContent() {
        return topContent;
    }

    @Nullable
    public LatLng getStartPos() {
        return startPos;
    }

    @Nullable
    public String getBottomContent() {
        return bottomContent;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public int getFlashState() {
        return flashState;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public float getSizeRatio() {
        return sizeRatio;
    }

    public long getLinkId() {
        return linkId;
    }

    public float getExtraRatio() {
        return extraRatio;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logs with the two strings wrapped in single quotes; a null
        // string prints as 'null'. sizeRatio and extraRatio are not included in the output.
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
