package W2;

/**
 * Two roles: built empty, an XML-to-JSON request (url, callbackId); built with an achievement id
 * and a count, the Play Games request that sets the achievement's steps (its service is a stand-in).
 */
public class ParseRequest {
    public String url;
    public int callbackId;
    public String achievementId;
    public int steps;

    public ParseRequest() {
    }

    public ParseRequest(String achievementId, int steps) {
        this.achievementId = achievementId;
        this.steps = steps;
    }
}
