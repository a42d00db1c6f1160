/*
 * Declares two Greeter implementations marked by different annotations, plus one interface with no
 * provider. It checks the registry's cached single lookup, its fresh iterator, and the other
 * loader entry points.
 */
package l0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

/** The service registry finds marked classes through the one loader and caches what it found. */
public class ServiceRegistryTest {

    public interface Greeter {
        String greet();
    }

    public interface Unprovided {
    }

    /**
     * This is marked through the spi annotation, and it is the one that getService returns.
     */
    @spi.ProvidedService(Greeter.class)
    public static class MarkedGreeter implements Greeter {
        @Override
        public String greet() {
            return "marked";
        }
    }

    /**
     * This is marked through a different annotation under alias other, which the alias lookup
     * finds.
     */
    @registry.ServiceImpl(alias = "other")
    public static class OtherGreeter implements Greeter {
        @Override
        public String greet() {
            return "other";
        }
    }

    @Test
    public void getServiceReturnsMarkedClassAndCachesIt() {
        ServiceRegistry registry = new ServiceRegistry();
        Greeter first = registry.getService(Greeter.class);
        assertEquals("marked", first.greet());
        // The second lookup returns the cached instance, not a new one.
        assertSame(first, registry.getService(Greeter.class));
        // the iterator loads afresh: both providers, new instances, in class-name order
        Iterator<Greeter> all = registry.getIterator(Greeter.class);
        assertNotSame(first, all.next());
        assertEquals("other", all.next().greet());
        assertTrue(!all.hasNext());
    }

    @Test
    public void getServiceIsNullWithoutProvider() {
        assertNull(ServiceRegistry.getInstance().getService(Unprovided.class));
        // A failed lookup leaves no entry in the cache, not even a null one.
        assertTrue(!ServiceRegistry.getInstance().cache.containsKey(Unprovided.class));
    }

    @Test
    public void loaderNamesFindTheSameProvidersAndAliases() {
        assertEquals("other", spi.ProviderLoader.load(Greeter.class).get("other").greet());
        assertEquals("marked", services.ServiceLookup.of(Greeter.class).get().greet());
        // A missing provider gives null through this loader too.
        assertNull(loader.ProviderLoader.load(Unprovided.class).get());
    }
}
