// Stand-in for Google Identity's password-request options.
package p2;

public class ScopeOptions {
    public final boolean supported;

    public ScopeOptions(boolean supported) {
        this.supported = supported;
    }
}
