package Q1;

import org.json.JSONObject;

/** Texts that Lua hands Java for the native dialogs, by key. */
public class StringTable {
    public static JSONObject strings = new JSONObject();
}
