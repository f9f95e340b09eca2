package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The packages of Expo modules that the app hands on to the host, each with its module classes.
 */
public final class PackageSource {
    public final List<Class<?>> modules;

    public PackageSource(List<Class<?>> modules) {
        this.modules = modules;
    }

    /**
     * One package holds all four module classes. Arrays.asList gives a fixed-size list, so add and
     * remove throw.
     */
    public static List<PackageSource> loadPackages() {
        return Collections.singletonList(new PackageSource(Arrays.<Class<?>>asList(FilesModule.class, ElraniaPlatformModule.class, NsdService.class, ElraniaEditorModule.class)));
    }

    public final List<Class<?>> getModules() {
        return modules;
    }
}
