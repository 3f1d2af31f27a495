// Stand-in for Google Identity's begin-sign-in request.
package p2;

public class SignInOptions {
    public final ServerAuthOptions serverAuthOptions;
    public final String requestId;

    /**
     * Only the ID-token options and request ID are kept.
     */
    public SignInOptions(ScopeOptions scopeOptions, ServerAuthOptions serverAuthOptions, String requestId, boolean autoSelect,
                         int theme, AccountOptions accountOptions, ConsentOptions consentOptions, boolean preferImmediate) {
        this.serverAuthOptions = serverAuthOptions;
        this.requestId = requestId;
    }

    public static SignInOptionsBuilder builder() {
        return new SignInOptionsBuilder();
    }
}
