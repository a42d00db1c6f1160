/*
 * Chooses and reflectively builds the navigation engine that matches a map's vendor. create loads
 * a class by name and builds it through createWithClass, which uses a constructor taking only the
 * context, or newInstanceWithMap, which also passes the map; any failure yields null.
 * createWithFallback also handles the AMAP vendor and, when loading or construction throws, tries
 * EmptyNavigation before giving up. Both return null for vendors outside their switch and for
 * built objects that are not a NavigationDelegate.
 */
package c0;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.common.map.Map;
import com.didi.common.map.MapServiceChecker;
import com.didi.common.map.MapVendor;
import com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation;
import com.didi.common.navigation.internal.navi.NavigationDelegate;

import java.lang.reflect.InvocationTargetException;

import naviconfig.NaviConfig;

public class NaviEngineFactory {

    public static NavigationDelegate create(Context context, Map map) {
        NavigationDelegate delegate = null;
        // Runs before the try, so a null map throws out of this method; a null vendor instead
        // fails in the switch and is swallowed.
        MapVendor mapVendor = map.getMapVendor();
        try{
            switch (mapVendor) {
                case DIDI:
                case TENCENT:
                // These vendors share one engine that is built with the context only, not the map.
                case DMAP_ONLY:   {
                    Class<?> naviClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    delegate = createWithClass(context, naviClass);
                    break;
                }
                case GOOGLE:{
                    Class<?> naviClass = null;
                    // The config flag wins over the service check: when set, the DiDi engine is
                    // used even if Google services are available.
                    if (NaviConfig.forceDidiDriverUrl(context)) {
                        naviClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else if (MapServiceChecker.checkAvailability(context, MapVendor.GOOGLE) != 0) {
                        // Google map services are not usable, fall back to the empty navigation
                        naviClass = EmptyNavigation.class;
                    } else {
                        naviClass = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    // Returns at once instead of breaking, and any reflection failure here is
                    // swallowed below like the other branch.
                    return newInstanceWithMap(context, map, naviClass);
                }

            }
        } catch (Exception e) {}
        // Null for any vendor not listed (AMAP included), a class that cannot be loaded, a
        // constructor that is missing or throws, or an object that is not a NavigationDelegate.
        return delegate;
    }

    public static NavigationDelegate createWithFallback(Context context, Map map) {
        NavigationDelegate delegate = null;
        MapVendor mapVendor = map.getMapVendor();
        try{
            switch (mapVendor) {
                case DIDI:
                case TENCENT:
                case AMAP:
                case DMAP_ONLY: {
                    Class<?> naviClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    // Unlike create, the DiDi engine is built here with both context and map.
                    Object navi = naviClass.getConstructor(Context.class, Map.class).newInstance(context, map);
                    if (navi instanceof NavigationDelegate) {
                        delegate = (NavigationDelegate) navi;
                    }
                    break;
                }

                case GOOGLE:{
                    Class<?> naviClass = null;
                    // No service check here; a Google engine that fails to load or construct is
                    // replaced by the empty one in the catch below.
                    if (NaviConfig.forceDidiDriverUrl(context)) {
                        naviClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else {
                        naviClass = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    Object navi = naviClass.getConstructor(Context.class, Map.class).newInstance(context, map);
                    if (navi instanceof NavigationDelegate) {
                        delegate = (NavigationDelegate) navi;
                    }
                    break;
                }

            }
        } catch (Exception e) {
            // creating the real navigation failed, try the empty one instead
            try {
                Class<?> naviClass = EmptyNavigation.class;
                Class<?>[] params = new Class[]{Context.class, Map.class};
                Object navi = naviClass.getConstructor(params).newInstance(context, map);
                if (navi instanceof NavigationDelegate) {
                    delegate = (NavigationDelegate) navi;
                }
            }catch (Exception e2) {
                // no usable navigation at all, null is returned
            }
        }
        // Still null for an unlisted vendor or an object that is not a NavigationDelegate, since
        // neither case throws and so the fallback is never tried.
        return delegate;
    }

    @Nullable
    public static NavigationDelegate createWithClass (Context context, Class<?> clazz)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // getConstructor finds only a public constructor taking exactly a Context; if none exists
        // NoSuchMethodException reaches the caller.
        Object object = clazz.getConstructor(Context.class).newInstance(context);
        if (object instanceof NavigationDelegate) {
            return (NavigationDelegate) object;
        }
        return null;
    }

    @Nullable
    public static NavigationDelegate newInstanceWithMap (Context context, Map map, Class<?> clazz)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // Needs a public constructor taking exactly a Context and a Map, and any failure is thrown
        // to the caller rather than caught.
        Object object = clazz.getConstructor(Context.class, Map.class).newInstance(context, map);
        if (object instanceof NavigationDelegate) {
            return (NavigationDelegate) object;
        }
        return null;
    }

}
