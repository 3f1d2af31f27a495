// Stand-in for the Cocos2d-x engine's Lua bridge: no Lua VM here, each value handed to Lua is printed as one line.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println(luaFunctionId + " " + value);
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        System.out.println(luaFunctionName + " " + value);
        return 0;
    }
}
