// Stand-in for Google Identity's passkey options.
package p2;

public class AccountOptions {
    public final boolean supported;

    public AccountOptions(boolean supported, byte[] challenge, String rpId) {
        this.supported = supported;
    }
}
