package T0;

import com.lanveria.entity.luaManager.LuaCallManager;

import H2.LuaCallback;
import app.AppManager;
import i3.AssetPackInfo;
import i3.AssetPackStore;
import i3.AssetPackStoreBase;

/** Play asset packs: their status for Lua, and their removal. */
public class AssetPackManager {
    public static final AssetPackManager instance = new AssetPackManager();
    public final AssetPackStoreBase store = new AssetPackStore(AppManager.getInstance().application);

    /** Answers {"result":1,"assetPackName":...,"status":...}, or result 0 for a pack that isn't here. */
    public void fetchStatus(int luaFunId, String name) {
        AssetPackInfo info = ((AssetPackStore) store).findPack(name);
        LuaCallback.answer(luaFunId, "result", info == null ? 0 : 1, "assetPackName", name, "status", info == null ? 0 : info.status);
    }

    public void removePack(String name) {
        ((AssetPackStore) store).removePack(name);
    }

    /** Tells Lua's onAssetPackStatus about a pack: code 101 its status is known, 100 its request failed. */
    public static void notifyStatus(int code, String name, int status) {
        LuaCallManager.callLuaGlobal("onAssetPackStatus", LuaCallback.json("code", code, "assetPackName", name, "status", status));
    }
}
