package wf;

import com.didi.safety.onesdk.modelresource.ODRResourceType;

/**
 * Tells whether a model resource type can be downloaded on this device.
 */
public final class ResourceTypeChecker {

    private ResourceTypeChecker() {
    }

    public static boolean isSupported(ODRResourceType resourceType) {
        // Any non-null type counts as supported; only null is refused.
        return resourceType != null;
    }
}
