package worker;

import xml.XmlClient;

/** Converts the client's XML off the main thread and answers Lua. */
public class WorkerThread extends Thread {
    private final XmlClient client;

    public WorkerThread(int mode, XmlClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.answer();
    }
}
