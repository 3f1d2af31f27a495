package xml;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import H2.LuaCallback;

/**
 * Turns an XML file into JSON for Lua: the local xmlPath when that file exists, else the one at
 * xmlUrl. An element becomes an object of its attributes and child elements (an array where a
 * name repeats), with its text under "text"; an element with text alone becomes that text.
 */
public class XmlClient {
    public String xmlPath;
    public String xmlUrl;
    public int linkerId;

    /** Answers linkerId with {"result":1,"data":{root:...}}, or result 0 when the XML can't be had. */
    public void answer() {
        try (InputStream in = xmlPath != null && new File(xmlPath).isFile()
                ? new FileInputStream(xmlPath) : new URL(xmlUrl).openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            parser.nextTag();
            JSONObject data = new JSONObject();
            data.put(parser.getName(), readElement(parser));
            LuaCallback.answer(linkerId, "result", 1, "data", data);
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallback.answer(linkerId, "result", 0, "error", String.valueOf(e.getMessage()));
        }
    }

    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                put(element, name, readElement(parser));
            }
        }
        String trimmed = text.toString().trim();
        if (element.length() == 0) {
            return trimmed;
        }
        if (!trimmed.isEmpty()) {
            element.put("text", trimmed);
        }
        return element;
    }

    private static void put(JSONObject element, String name, Object child) throws JSONException {
        Object old = element.opt(name);
        if (old == null) {
            element.put(name, child);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).put(child);
        } else {
            element.put(name, new JSONArray().put(old).put(child));
        }
    }
}
