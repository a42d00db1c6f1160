/*
 * Finds marked provider classes once and creates instances of them on demand. index() builds a
 * shared map from service class name to provider classes under a lock, on the first lookup only.
 * buildIndex takes its candidates from markedClassNames, which searches the bytes of class files
 * in the class folders and in the jar holding this class. It then loads each candidate without
 * initializing it and reads the value attribute of each mark. iterator(), get() and get(String)
 * read a list from that map through providers() and call create for each class; create returns
 * null on failure, and the iterator skips those classes.
 */
package spi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The app's one service loader. It finds every class that carries a service mark
 * ({@code @spi.ServiceProvider}, {@code @spi.ProvidedService}, {@code @spi.ServiceImpl},
 * {@code @registry.ServiceImpl}, {@code @t00.ServiceProvider}, {@code @serviceprovider.ServiceProvider},
 * {@code @serviceannotation.ServiceImplementation}) among the app's classes, once, and hands out new
 * instances of those that provide the asked service, in class-name order.
 */
public class ServiceProviderLoader<S> implements Iterable<S> {

    /**
     * Slash-separated binary names: check searches class bytes for each one as a descriptor
     * "L<name>;", and isMark converts an annotation name to slashes and compares it exactly.
     */
    private static final String[] MARKS = {
            "spi/ServiceProvider", "spi/ProvidedService", "spi/ServiceImpl", "registry/ServiceImpl",
            "t00/ServiceProvider", "serviceprovider/ServiceProvider", "serviceannotation/ServiceImplementation"};

    /**
     * Maps a service's binary name to its providers in class-name order; null until the first
     * index() call. It is volatile so the unlocked read in index() sees a fully built map.
     */
    private static volatile Map<String, List<Class<?>>> sIndex;

    private final Class<S> service;

    protected ServiceProviderLoader(Class<S> service) {
        this.service = service;
    }

    public static <S> ServiceProviderLoader<S> load(Class<S> service) {
        return new ServiceProviderLoader<>(service);
    }

    /** The first provider, or null when none is marked. */
    public S get() {
        // Uses the iterator, so a first provider that cannot be created is skipped and the next
        // one is tried.
        Iterator<S> it = iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** The provider whose mark names this alias, or null. */
    public S get(String alias) {
        // Takes providers in class-name order and checks every mark on each one; it returns
        // create's result for the first alias match, even when that result is null.
        for (Class<?> impl : providers()) {
            for (Annotation mark : impl.getAnnotations()) {
                if (isMark(mark.annotationType()) && alias.equals(attribute(mark, "alias"))) {
                    return create(impl);
                }
            }
        }
        return null;
    }

    @Override
    public Iterator<S> iterator() {
        final Iterator<Class<?>> classes = providers().iterator();
        return new Iterator<S>() {
            private S next;

            @Override
            public boolean hasNext() {
                // Looks ahead: it creates instances until one is non-null or no classes remain and
                // keeps it in next, so repeated hasNext calls neither create nor skip a provider.
                while (next == null && classes.hasNext()) {
                    next = create(classes.next());
                }
                return next != null;
            }

            @Override
            public S next() {
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                S result = next;
                next = null;
                return result;
            }
        };
    }

    private List<Class<?>> providers() {
        List<Class<?>> found = index().get(service.getName());
        return found == null ? Collections.<Class<?>>emptyList() : found;
    }

    @SuppressWarnings("unchecked")
    private S create(Class<?> impl) {
        try {
            // a Kotlin object is its own single instance
            try {
                // The field must be static and of exactly the class's own type; otherwise the
                // constructor below is used.
                Field instance = impl.getDeclaredField("INSTANCE");
                if (Modifier.isStatic(instance.getModifiers()) && instance.getType() == impl) {
                    return (S) instance.get(null);
                }
            } catch (NoSuchFieldException ignored) {
                // a plain class
            }
            // Needs a declared no-argument constructor; setAccessible lets a private one be used,
            // and a missing one throws NoSuchMethodException, which is caught below.
            Constructor<?> constructor = impl.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (S) constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // Any failure, including a class that fails to link or initialize, is logged and
            // becomes null, which the iterator skips.
            android.util.Log.w("ServiceProviderLoader", "cannot create " + impl.getName(), e);
            return null;
        }
    }

    private static boolean isMark(Class<? extends Annotation> type) {
        String name = type.getName().replace('.', '/');
        for (String mark : MARKS) {
            if (mark.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static Object attribute(Annotation mark, String name) {
        try {
            Method method = mark.annotationType().getMethod(name);
            return method.invoke(mark);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Map<String, List<Class<?>>> index() {
        // The unlocked read serves calls after the first without locking; the second check under
        // the lock lets concurrent first callers build the map only once.
        Map<String, List<Class<?>>> index = sIndex;
        if (index == null) {
            synchronized (ServiceProviderLoader.class) {
                if (sIndex == null) {
                    sIndex = buildIndex();
                }
                index = sIndex;
            }
        }
        return index;
    }

    private static Map<String, List<Class<?>>> buildIndex() {
        ClassLoader loader = ServiceProviderLoader.class.getClassLoader();
        Map<String, List<Class<?>>> index = new HashMap<>();
        // names is a TreeSet, so classes go into each service's list in class-name order, the
        // order iterator and get(String) return.
        for (String name : markedClassNames(loader)) {
            Class<?> impl;
            try {
                // initialize is false, so indexing runs no static initializer; that runs when
                // create first touches the class. Names that fail to load or link are skipped.
                impl = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            // Types that cannot be instantiated are dropped; a class whose bytes only mention a
            // mark also adds nothing here, since getAnnotations finds no mark on it.
            if (impl.isInterface() || impl.isAnnotation() || Modifier.isAbstract(impl.getModifiers())) {
                continue;
            }
            for (Annotation mark : impl.getAnnotations()) {
                if (!isMark(mark.annotationType())) {
                    continue;
                }
                List<Class<?>> services = new ArrayList<>();
                Object value = attribute(mark, "value");
                if (value instanceof Class) {
                    services.add((Class<?>) value);
                } else if (value instanceof Class[]) {
                    Collections.addAll(services, (Class<?>[]) value);
                }
                if (services.isEmpty()) {
                    // no service named: the class provides what it implements
                    Collections.addAll(services, impl.getInterfaces());
                    if (impl.getSuperclass() != null && impl.getSuperclass() != Object.class) {
                        services.add(impl.getSuperclass());
                    }
                }
                for (Class<?> service : services) {
                    // A class with two marks that name the same service is added only once.
                    List<Class<?>> list = index.get(service.getName());
                    if (list == null) {
                        list = new ArrayList<>();
                        index.put(service.getName(), list);
                    }
                    if (!list.contains(impl)) {
                        list.add(impl);
                    }
                }
            }
        }
        return index;
    }

    /** Names of the app's classes whose class file mentions a service mark, in name order. */
    private static TreeSet<String> markedClassNames(ClassLoader loader) {
        TreeSet<String> names = new TreeSet<>();
        String self = ServiceProviderLoader.class.getName().replace('.', '/') + ".class";
        URL url = loader.getResource(self);
        if (url == null) {
            return names;
        }
        try {
            java.util.Set<File> roots = new java.util.LinkedHashSet<>();
            if ("file".equals(url.getProtocol())) {
                // From root/spi/ServiceProviderLoader.class, two getParentFile calls reach root,
                // the class folder holding this class; the LinkedHashSet scans a folder found
                // twice only once.
                roots.add(new File(url.toURI()).getParentFile().getParentFile());
            }
            // class folders on the class path (the app's, its stand-ins', a test run's)
            for (Enumeration<URL> dirs = loader.getResources(""); dirs.hasMoreElements(); ) {
                URL dir = dirs.nextElement();
                if ("file".equals(dir.getProtocol())) {
                    roots.add(new File(dir.toURI()));
                }
            }
            for (File root : roots) {
                scanDir(root, "", names);
            }
            // For a jar, only the jar holding this class is read, each .class entry in full.
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            check(entry.getName(), readAll(in), names);
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // An I/O or URI failure ends the listing but returns the names found so far, so the
            // index can be partial.
            android.util.Log.w("ServiceProviderLoader", "cannot list the app's classes", e);
        }
        return names;
    }

    private static void scanDir(File dir, String prefix, TreeSet<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDir(file, prefix + file.getName() + "/", names);
            } else if (file.getName().endsWith(".class")) {
                check(prefix + file.getName(), Files.readAllBytes(file.toPath()), names);
            }
        }
    }

    private static void check(String path, byte[] bytes, TreeSet<String> names) {
        // ISO-8859-1 maps each byte to one char, so the ASCII descriptors can be found by plain
        // substring search.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String mark : MARKS) {
            // The descriptor also appears when a class merely references the mark type, so this is
            // a coarse filter that buildIndex narrows.
            if (text.contains("L" + mark + ";")) {
                // Turns spi/Foo.class into spi.Foo, and a/B$C.class into a.B$C, the form
                // Class.forName takes.
                names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
                return;
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
