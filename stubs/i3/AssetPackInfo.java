// Stand-in for Play Asset Delivery's pack location/state.
package i3;

public class AssetPackInfo {
    public final int status;

    public AssetPackInfo(int status) {
        this.status = status;
    }
}
