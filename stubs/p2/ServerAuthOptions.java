// Stand-in for Google Identity's ID-token request options.
package p2;

import java.util.List;

public class ServerAuthOptions {
    public final boolean supported;
    public final String serverClientId;
    public final boolean filterByAuthorizedAccounts;

    /**
     * Keeps three arguments; nonce, linked service and the rest are dropped.
     */
    public ServerAuthOptions(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                             String linkedServiceId, List<String> idTokenDepositionScopes, boolean requestVerifiedPhoneNumber,
                             Object passkeysOptions, Object passkeyJsonOptions) {
        this.supported = supported;
        this.serverClientId = serverClientId;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }
}
