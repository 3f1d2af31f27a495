// Stand-in for Play Core's app-update service client: no Play Store here, so no service is bound.
package g3;

import O0.Message;
import h3.UpdateService;

public class UpdateServiceClient {
    public static final Message logger = new Message("AppUpdateService", 0);
    public UpdateService service;
}
