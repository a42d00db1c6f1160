package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.OneKey;

/**
 * One-key login: the carrier gateway gives the device's masked number, and a token for it signs
 * the driver in. The prefetched number is kept in phoneModel.
 */
public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {

    public int carouselData;
    public String loginText;
    public boolean preMobile;
    public OneKeyPhoneModel phoneModel;
    public boolean isGettingPhone;
    public String loginParam;

    public AbsOneKeyLogin(String type) {
        super(type);
    }

    public abstract String getSupplier();

    public abstract OneKey getOneKey();

    /**
     * CHANNEL_ONE_KEY_ALI gives 0.
     */
    public int getLoginType() {
        return getOneKey().ordinal();
    }

    @Override
    public String getType() {
        return getSupplier();
    }

    @Override
    public String getDisplayName() {
        return getLoginText();
    }

    public abstract void setPhoneListener(OnGetPhoneListener phoneListener);

    public abstract void removePhoneListener();

    public abstract boolean hasPhoneInfo();

    public abstract String getLoginText();

    public abstract boolean isSupport();

    public abstract void getPhoneInfo(OnGetPhoneListener listener);

    public abstract void preGetPhoneInfo(OnGetPhoneListener listener);
}
