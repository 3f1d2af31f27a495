// Stand-in for Google Identity's passkey JSON options.
package p2;

public class ConsentOptions {
    public final boolean supported;

    public ConsentOptions(String requestJson, boolean supported) {
        this.supported = supported;
    }
}
