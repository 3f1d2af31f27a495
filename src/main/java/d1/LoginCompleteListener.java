package d1;

import com.lanveria.googleGame.GoogleGameManager;

import H2.LuaCallback;
import f3.GoogleTask;

/** Answers Lua with result 1 when the Play Games sign-in found the player signed in, else 0. */
public class LoginCompleteListener implements GoogleTask.OnComplete {
    private final int luaFunId;

    public LoginCompleteListener(GoogleGameManager manager, int luaFunId, int mode) {
        this.luaFunId = luaFunId;
    }

    @Override
    public void onComplete(GoogleTask task) {
        LuaCallback.answer(luaFunId, "result", task.isSuccessful() && Boolean.TRUE.equals(task.getResult()) ? 1 : 0);
    }
}
