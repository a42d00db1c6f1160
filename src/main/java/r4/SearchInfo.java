package r4;

/** The search a map card belongs to: its id, city and chosen place. */
public class SearchInfo {
    /**
     * Fields have no defaults: the strings start null and city_Id starts at 0.
     */
    public String search_id;
    public int city_Id;
    public String poi_id;
}
