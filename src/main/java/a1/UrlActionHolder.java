package a1;

/** The launch URI that Analytics.trackLaunch keeps until Lua reads it. */
public class UrlActionHolder {
    private static UrlActionHolder instance;
    public String url;

    public static UrlActionHolder getInstance() {
        if (instance == null) {
            instance = new UrlActionHolder();
        }
        return instance;
    }
}
