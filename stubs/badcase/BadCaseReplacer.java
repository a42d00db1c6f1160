// Stand-in for the speech SDK's bad-case text fixer: the list is "wrong=right" pairs separated
// by ';', and each wrong phrase in the text is replaced by its right one.
package badcase;

public final class BadCaseReplacer {
    private BadCaseReplacer() {
    }

    public static String replace(String list, String text) {
        if (list == null || text == null) {
            return text;
        }
        String out = text;
        for (String pair : list.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out = out.replace(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return out;
    }
}
