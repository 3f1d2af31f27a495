// Stand-in for Play Core's app-update manager: the app context and the update service client.
package g3;

import android.content.Context;

public class UpdateContext {
    public final Context context;
    public final UpdateServiceClient client = new UpdateServiceClient();

    public UpdateContext(Context context) {
        this.context = context;
    }
}
