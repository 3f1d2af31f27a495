// Stand-in for Google Identity's sign-in client options.
package p2;

public class SignInApiOptions {
}
