// Stand-in for the Facebook SDK's link-content builder.
package V1;

import android.net.Uri;

public class ShareLinkBuilder {
    public Uri contentUrl;
}
