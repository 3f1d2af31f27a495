// Stand-in for the Facebook SDK's game-request content wrapper.
package V1;

import O0.ShareContentData;

public class ShareContentWrapper {
    public final ShareContentData content;

    public ShareContentWrapper(ShareContentData content) {
        this.content = content;
    }
}
