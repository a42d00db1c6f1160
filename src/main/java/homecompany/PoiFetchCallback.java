package homecompany;

/**
 * Answer of HomeCompanyService.fetchPoi.
 */
public interface PoiFetchCallback {
}
