/*
 * Loads and caches the bitmaps and car icons for the map locator, compass, traffic-light marker
 * and breathing effect. The set is chosen by two mode flags, night and land. Every getter first
 * calls loadIcons, which lazily loads any missing asset of the current mode, and then returns the
 * field that matches the flags. Assets come from MapAssets and pass through
 * BitmapUtils.adjustBitmap; a missing asset leaves its field null. reset nulls most cached icons
 * so that later getter calls load them afresh.
 */
package renrinor;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.CarIconFactory;
import com.didi.map.outer.model.CompassDescriptor;

public final class NavIconProvider {

    /**
     * Holds the application context so the provider does not keep an activity or other short-lived
     * context alive.
     */
    public final Context context;

    /**
     * night and land together pick one of four locator and compass sets. They are read on every
     * getter call, so a change takes effect at the next getter without an explicit reload.
     */
    public boolean night;

    public boolean land;

    public Bitmap compass;

    public Bitmap north;

    public Bitmap south;

    public Bitmap east;

    public Bitmap west;

    public Bitmap compassNight;

    public Bitmap northNight;

    public Bitmap southNight;

    public Bitmap eastNight;

    public Bitmap westNight;

    public Bitmap compassLand;

    public Bitmap compassLandNight;

    public Bitmap breath;

    public com.didi.map.outer.model.CarIcon lightDay;

    public com.didi.map.outer.model.CarIcon lightNight;

    public com.didi.map.outer.model.CarIcon locator;

    public com.didi.map.outer.model.CarIcon locatorGrey;

    public com.didi.map.outer.model.CarIcon locatorNight;

    public com.didi.map.outer.model.CarIcon locatorNightGrey;

    public com.didi.map.outer.model.CarIcon locatorLand;

    public com.didi.map.outer.model.CarIcon locatorLandGrey;

    public com.didi.map.outer.model.CarIcon locatorLandNight;

    public com.didi.map.outer.model.CarIcon locatorLandNightGrey;

    public NavIconProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null when the asset cannot be loaded, instead of passing null to CarIconFactory.
     */
    public static com.didi.map.outer.model.CarIcon loadCarIcon(Context context, String fileName) {
        com.didi.map.outer.model.CarIcon icon = null;
        Bitmap b = loadBitmap(context, fileName);
        if (b != null) {
            icon = CarIconFactory.fromBitmap(b);
        }
        return icon;
    }

    /**
     * adjustBitmap runs only on a non-null bitmap; a missing asset yields null.
     */
    public static Bitmap loadBitmap(Context context, String fileName) {
        Bitmap b = MapAssets.bitmap(context, fileName);
        if (b != null) {
            b = imaging.BitmapUtils.adjustBitmap(b);
        }
        return b;
    }

    // Loads the icons of the current day/night and land mode and drops those of the other orientation.
    public final void loadIcons() {
        // Each field is loaded only while it is null, so repeated getter calls reuse the cached
        // object.
        if(night) {
            if(land) {
                if(compassLandNight == null) {
                    compassLandNight = loadBitmap(context, "hawaii_compass_land_night.png");
                }

                if(locatorLandNight == null) {
                    locatorLandNight = loadCarIcon(context, "hawaii_locator_land_night.png");
                }

                if(locatorLandNightGrey == null) {
                    locatorLandNightGrey = loadCarIcon(context, "hawaii_locator_land_night_grey.png");
                }

                // At night only the non-land night icons are dropped here; day-mode fields keep
                // whatever they already hold.
                compassNight = null;
                locatorNight = null;
                locatorNightGrey = null;
            }else {
                if(compassNight == null) {
                    compassNight = loadBitmap(context, "hawaii_compass_night.png");
                }

                if(locatorNight == null) {
                    locatorNight = loadCarIcon(context, "hawaii_locator_night.png");
                }

                if(locatorNightGrey == null) {
                    locatorNightGrey = loadCarIcon(context, "hawaii_locator_night_grey.png");
                }

                compassLandNight = null;
                locatorLandNight = null;
                locatorLandNightGrey = null;
            }

            // The direction markers are shared by land and non-land modes, so only the day/night
            // flag decides which set is loaded.
            if(northNight == null) {
                northNight = loadBitmap(context, "hawaii_north_night.png");
            }

            if(southNight == null) {
                southNight = loadBitmap(context, "hawaii_south_night.png");
            }

            if(eastNight == null) {
                eastNight = loadBitmap(context, "hawaii_east_night.png");
            }

            if(westNight == null) {
                westNight = loadBitmap(context, "hawaii_west_night.png");
            }

            // BubbleSettings.useNoting is read only while lightNight is null, so changing it later
            // has no effect until the field is cleared, for example by reset.
            if(lightNight == null) {
                if(com.didi.map.base.bubble.BubbleSettings.useNoting) {
                    lightNight = CarIconFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_night_v2.png"));
                }else {
                    lightNight = CarIconFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_night.png"));
                }

            }
        }else {
            if(land) {
                if(compassLand == null) {
                    compassLand = loadBitmap(context, "hawaii_compass_land.png");
                }

                if(locatorLand == null) {
                    locatorLand = loadCarIcon(context, "hawaii_locator_land.png");
                }

                if(locatorLandGrey == null) {
                    locatorLandGrey = loadCarIcon(context, "hawaii_locator_land_grey.png");
                }

                compass = null;
                locator = null;
                locatorGrey = null;
            }else {
                if(compass == null) {
                    compass = loadBitmap(context, "hawaii_compass.png");
                }

                if(locator == null) {
                    locator = loadCarIcon(context, "hawaii_locator.png");
                }

                if(locatorGrey == null) {
                    locatorGrey = loadCarIcon(context, "hawaii_locator_grey.png");
                }

                compassLand = null;
                locatorLand = null;
                locatorLandGrey = null;
            }

            if(north == null) {
                north = loadBitmap(context, "hawaii_north.png");
            }

            if(south == null) {
                south = loadBitmap(context, "hawaii_south.png");
            }

            if(east == null) {
                east = loadBitmap(context, "hawaii_east.png");
            }

            if(west == null) {
                west = loadBitmap(context, "hawaii_west.png");
            }

            if(lightDay == null) {
                if(com.didi.map.base.bubble.BubbleSettings.useNoting) {
                    lightDay = CarIconFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_v2.png"));
                }else {
                    lightDay = CarIconFactory.fromBitmap(loadBitmap(context, "navi/red_green_light.png"));
                }

            }
        }

        // Loaded in every mode, since the breathing icon has no day/night or land variant.
        if(breath == null) {
            breath = loadBitmap(context, "hawaii_locator_breath.png");
        }

    }

    /**
     * For example, night true and land false returns locatorNight, which the preceding loadIcons
     * call has loaded if it was null.
     */
    public com.didi.map.outer.model.CarIcon getLocator() {
        loadIcons();
        if(night) {
            return land ? locatorLandNight : locatorNight;
        } else {
            return land ? locatorLand : locator;
        }
    }

    public void setNight(boolean night) {
        if(this.night != night) {
            this.night = night;
        }
    }

    /**
     * Makes the same four-way choice as getLocator, over the grey variants; day with land returns
     * locatorLandGrey.
     */
    public com.didi.map.outer.model.CarIcon getGreyLocator() {
        loadIcons();
        if(night) {
            return land ? locatorLandNightGrey : locatorNightGrey;
        } else {
            return land ? locatorLandGrey : locatorGrey;
        }
    }

    /**
     * Nothing is loaded here; the new value applies at the next getter call, when loadIcons runs.
     */
    public void setLand(boolean land) {
        this.land = land;
    }

    public void reset() {
        this.compass = null;
        this.north = null;
        this.south = null;
        this.east = null;
        this.west = null;
        this.compassNight = null;
        this.northNight = null;
        this.southNight = null;
        this.eastNight = null;
        this.westNight = null;
        this.breath = null;
        this.lightNight = null;
        this.lightDay = null;
        this.locator = null;
        this.locatorGrey = null;
        this.locatorNight = null;
        this.locatorNightGrey = null;
        this.locatorLand = null;
        this.locatorLandGrey = null;
        this.locatorLandNight = null;
        this.locatorLandNightGrey = null;
    }

    public com.didi.map.outer.model.CarIcon getBreathLocator() {
        loadIcons();
        // Builds a new CarIcon from the cached breath bitmap on each call.
        return CarIconFactory.fromBitmap(breath, false);
    }

    public com.didi.map.outer.model.CarIcon getLightIcon() {
        loadIcons();
        // The traffic-light icon ignores land; only night chooses between lightNight and lightDay.
        return night ? lightNight : lightDay;
    }

    /**
     * Land mode swaps only the compass dial; the north, south, east and west bitmaps are shared by
     * both orientations within day or night. For example, day with land combines compassLand with
     * north, south, east and west.
     */
    public CompassDescriptor getCompassDescriptor() {
        loadIcons();
        return !night ? new CompassDescriptor(
                CarIconFactory.fromBitmap(land ? compassLand : compass, false),
                CarIconFactory.fromBitmap(north, false),
                CarIconFactory.fromBitmap(south, false),
                CarIconFactory.fromBitmap(east, false),
                CarIconFactory.fromBitmap(west, false)) : new CompassDescriptor(
                CarIconFactory.fromBitmap(land ? compassLandNight : compassNight, false),
                CarIconFactory.fromBitmap(northNight, false),
                CarIconFactory.fromBitmap(southNight, false),
                CarIconFactory.fromBitmap(eastNight, false),
                CarIconFactory.fromBitmap(westNight, false));
    }
}
