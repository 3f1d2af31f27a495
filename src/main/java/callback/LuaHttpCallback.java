/*
 * OkHttp callback that reports to one Lua id; onFailure covers calls that got no response at all,
 * and onResponse covers every response received.
 */
package callback;

import java.io.IOException;

import H2.LuaCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Answers Lua with the outcome of an upload: result 1 and the server's reply, or result 0. */
public class LuaHttpCallback implements Callback {
    private final int luaFunId;

    public LuaHttpCallback(int luaFunId, int mode) {
        this.luaFunId = luaFunId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LuaCallback.answer(luaFunId, "result", 0, "error", String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response still answers with its code and body, only with result 0, e.g. a 404
        // gives result 0 and code 404.
        LuaCallback.answer(luaFunId, "result", response.isSuccessful() ? 1 : 0, "code", response.code(),
                "data", response.body().string());
    }
}
