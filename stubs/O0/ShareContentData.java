// Stand-in for the Facebook SDK's game-request content.
package O0;

public class ShareContentData {
    public String message;
    public String data;
}
