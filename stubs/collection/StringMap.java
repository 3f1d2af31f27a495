// Stand-in for AndroidX's ArrayMap, as the string map of a push's data.
package collection;

import java.util.HashMap;

public class StringMap extends HashMap<String, String> {
    public StringMap(int capacity) {
        super(capacity);
    }
}
