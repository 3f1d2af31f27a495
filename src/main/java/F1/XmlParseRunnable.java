package F1;

import W2.ParseRequest;
import xml.XmlClient;

/** Converts the XML at the request's url and answers its callbackId. */
public class XmlParseRunnable implements Runnable {
    private final ParseRequest request;

    public XmlParseRunnable(int mode, ParseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        XmlClient client = new XmlClient();
        client.xmlUrl = request.url;
        client.linkerId = request.callbackId;
        client.answer();
    }
}
