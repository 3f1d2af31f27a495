// Stand-in for the MultiDex support library: the flag says whether the VM loads secondary dex files itself.
package c0;

import android.content.Context;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiDex {
    /** True when java.vm.version is 2.1 or later, as on ART and on a desktop JVM. */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = vmSupportsMultidex(System.getProperty("java.vm.version"));

    private static boolean vmSupportsMultidex(String version) {
        Matcher matcher = version == null ? null : Pattern.compile("(\\d+)\\.(\\d+)").matcher(version);
        if (matcher == null || !matcher.find()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        return major > 2 || (major == 2 && Integer.parseInt(matcher.group(2)) >= 1);
    }

    /** Would load the secondary dex files of the APK; the stand-in's build has none. */
    public static void install(Context context, File sourceApk, File dataDir) {
    }
}
