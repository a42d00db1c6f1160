/*
 * Checks Nat64AddressMapper, which rewrites IPv4 addresses into the NAT64 prefix that
 * LinkConfigChecker took from the last LinkProperties it saw. A "nat64" entry in the config file
 * switches the mapper on. While no prefix is known, addresses pass through unchanged. IPv6
 * addresses are never rewritten.
 */
package nat64;

import static org.junit.Assert.assertEquals;

import android.net.IpPrefix;
import android.net.LinkProperties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Nat64AddressMapperTest {
    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
    }

    @Test
    public void v4AddressesGetTheLinkPrefixOnceConfiguredV6AndUnsetPrefixPassThrough() throws Exception {
        File toggles = File.createTempFile("apollo", ".json");
        // An empty object is enough to enable the mapper under the "nat64" key.
        Files.writeString(toggles.toPath(), "{\"nat64\":{}}");
        System.setProperty("apollo.file", toggles.getPath());
        Nat64AddressMapper.INSTANCE.initApollo(RuntimeEnvironment.getApplication(), "nat64");
        InetAddress v4 = InetAddress.getByName("1.2.3.40");
        InetAddress v6 = InetAddress.getByName("2001:db8::1");

        LinkConfigChecker.INSTANCE.check(null); // no link: no prefix
        // Without a prefix, the IPv4 address comes back unchanged.
        assertEquals(List.of(v4), Nat64AddressMapper.INSTANCE.mapAddresses(List.of(v4)));

        // LinkProperties and IpPrefix are built and filled through reflection instead of normal
        // calls.
        LinkProperties link = ReflectionHelpers.callConstructor(LinkProperties.class);
        IpPrefix prefix = ReflectionHelpers.callConstructor(IpPrefix.class, ClassParameter.from(String.class, "64:ff9b::/96"));
        ReflectionHelpers.callInstanceMethod(link, "setNat64Prefix", ClassParameter.from(IpPrefix.class, prefix));
        LinkConfigChecker.INSTANCE.check(link);
        List<InetAddress> mapped = Nat64AddressMapper.INSTANCE.mapAddresses(List.of(v4, v6));
        assertEquals(List.of(InetAddress.getByName("64:ff9b::102:328"), v6), mapped);
        // The log holds the mapped list in full eight-group form, with zero groups written out.
        assertEquals("[64:ff9b:0:0:0:0:102:328]", Nat64AddressMapper.INSTANCE.snapshotLogs().get(2));
    }
}
