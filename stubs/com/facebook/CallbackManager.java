// Stand-in for the Facebook SDK's callback manager: the real one routes activity results to the
// registered callbacks; the stand-in dialogs and login answer theirs at once, so it carries nothing.
package com.facebook;

public class CallbackManager {
}
