// Stand-in for the Facebook SDK's link content.
package V1;

import android.net.Uri;

public class LinkContent {
    public final Uri contentUrl;

    public LinkContent(ShareLinkBuilder builder) {
        contentUrl = builder.contentUrl;
    }
}
