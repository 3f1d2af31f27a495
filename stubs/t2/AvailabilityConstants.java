// Stand-in for Play services' version constant.
package t2;

public class AvailabilityConstants {
    public static final int requiredVersion = 12451000;
}
