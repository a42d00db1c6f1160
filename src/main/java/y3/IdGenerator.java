package y3;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawaii.utils.Md5Util;
import com.didi.map.alpha.adapt.MapUtil;

public final class IdGenerator
{

    public static final int ID_LENGTH = 10;

    // MD5 of the device fingerprint, the last 10 digits of the current time and a random number
    public static String generate() {
        // The buffer is sized for the fingerprint plus 20 characters: 10 time digits and the
        // random number.
        String ddfp = MapUtil.getDDFP();
        StringBuilder builder = (new StringBuilder(20 + ddfp.length())).append(ddfp);
        String time = Long.toString(HWSystem.currentTime());
        int length = time.length();
        // This keeps only the last 10 digits of the time. The time string must have at least 10
        // digits, or substring throws.
        builder = builder.append(time.substring(length - 10, length));
        long randomPart = (long)(1.0E9d * (9.0d * Math.random() + 1.0d));
        builder = builder.append(randomPart);
        return Md5Util.getMD5(builder.toString());
    }
}
