package config;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.ArrayList;
import java.util.List;

/** The remote ABI restriction: toggle "abi_config", its comma-separated "allowed_abis". */
public final class AbiConfig {
    private static final String TOGGLE = "abi_config";

    private AbiConfig() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static List<String> allowedAbis() {
        List<String> abis = new ArrayList<>();
        IToggle toggle = Apollo.getToggle(TOGGLE);
        if (!toggle.allow()) {
            // An off toggle gives an empty list, the same as an empty "allowed_abis".
            return abis;
        }
        // " arm64-v8a, ,x86" gives [arm64-v8a, x86]; blank entries are dropped.
        for (String abi : String.valueOf(toggle.getExperiment().getParam("allowed_abis", "")).split(",")) {
            if (!abi.trim().isEmpty()) {
                abis.add(abi.trim());
            }
        }
        return abis;
    }
}
