package permission;

/** The party that asked for permissions; handed back with the request's result. */
public interface PermissionRequester {
}
