package T0;

import H2.LuaCallback;
import f3.GoogleTask;

/** Answers Lua with the update info that Play gave. */
public class UpdateResultListener implements GoogleTask.OnSuccess {
    private final int luaFunId;

    public UpdateResultListener(int luaFunId) {
        this.luaFunId = luaFunId;
    }

    @Override
    public void onSuccess(Object result) {
        LuaCallback.answer(luaFunId, "result", 1, "data", String.valueOf(result));
    }
}
