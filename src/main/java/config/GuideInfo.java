package config;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.List;

/** One card's capture guide with the flow's ids, as the guide page is opened with. */
public class GuideInfo {
    public int cardIndex;
    public GuideResponseResult.Card card;
    public String oneId;
    public String token;
    public int bizCode;
    public List<?> cardArray;
    public BIZ_TYPE businessType;
    /** The camera permission is asked before capture starts. */
    public boolean requestPermission;
}
