// Stand-in for Play Asset Delivery's manager type.
package i3;

public class AssetPackStoreBase {
}
