/*
 * Immutable agreement state: a code among AGREE_NO, AGREE and AGREE_CANCEL, plus a document id.
 */
package ow;

public class AgreementStatus {
    public final int agree;
    public final String docId;

    public AgreementStatus() {
        // The no-argument default is AGREE_CANCEL with an empty docId, for which both checks below
        // return false.
        this(2, "");
    }

    public boolean isAgreeNo() {
        return agree == 0;
    }

    public boolean isAgree() {
        return agree == 1;
    }

    public static final int AGREE_NO = 0;

    public static final int AGREE = 1;

    public static final int AGREE_CANCEL = 2;

    public AgreementStatus(int agree, String docId) {
        this.agree = agree;
        this.docId = docId;
    }
}
