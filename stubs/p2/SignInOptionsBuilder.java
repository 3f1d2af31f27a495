// Stand-in for Google Identity's begin-sign-in request builder.
package p2;

public class SignInOptionsBuilder {
    public ScopeOptions scopeOptions;
    public ServerAuthOptions serverAuthOptions;
    public String requestId;
    public int mode;
    public AccountOptions accountOptions;
    public ConsentOptions consentOptions;
    public boolean enabled;
}
