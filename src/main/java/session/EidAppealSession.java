package session;

/** One eID appeal: its ids, and the page style (0-3: the built-in palettes). */
public class EidAppealSession {
    public int nfcBizCode;
    public String eidAppealSessionId;
    public String token;
    public int secBizCode;
    /**
     * Plain fields with no checks, so style and parentStyle take any int.
     */
    public int style;
    public int parentStyle;
}
