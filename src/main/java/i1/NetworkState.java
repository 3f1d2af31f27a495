/*
 * Kinds of network connection, with NONE for no connection.
 */
package i1;

public enum NetworkState {
    NONE, WIFI, MOBILE, ETHERNET, OTHER
}
