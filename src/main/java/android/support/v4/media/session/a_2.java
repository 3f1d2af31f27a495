package android.support.v4.media.session;

public class a_2 {
    /** Whether the named class is in the app. */
    public static boolean g(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
