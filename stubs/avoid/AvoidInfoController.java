// Stand-in for the maker's map SDK (avoid.AvoidInfoController): the map's avoid-info detail card;
// it keeps the detail it was asked to show (no card is drawn here).
package avoid;

public class AvoidInfoController {
    private AvoidInfoDetail shown;

    public void showDetail(AvoidInfoDetail detail) {
        shown = detail;
    }

    public AvoidInfoDetail getShownDetail() {
        return shown;
    }
}
