/*
 * What a guide presenter fills on the capture page: titles, hints, preview and frame images, link
 * and redirect texts, colours, the voice switch and album upload. isVoiceSwitchVisible is the only
 * member read back.
 */
package jalnovel.guide;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/** The capture guide page as its presenter fills it. */
public interface GuideView {
    boolean isVoiceSwitchVisible();

    void setViewColor(GuideResponseResult.ViewColor viewColor);

    void setVoiceOn(boolean voiceOn);

    void setVoiceSwitchVisible(boolean visible);

    void setPageTitle(String title);

    void setHintTitle(String hintTitle);

    void setHint(String hint);

    void setPreviewUrl(String url);

    void setFrameUrl(String url);

    void setCardImageDesc(String desc);

    void setLinkText(String text);

    void setAlbumUploadEnabled(boolean enabled);

    void setRedirectText(String text);
}
