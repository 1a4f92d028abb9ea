package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's Lua bridge: there is no Lua VM here. Each call into Lua is printed
 * ("lua <- 7: {...}") and kept per handler, with each handler's retain count, for runs to read.
 */
public class Cocos2dxLuaJavaBridge {
    private static final Map<Integer, List<String>> received = new HashMap<Integer, List<String>>();
    private static final Map<Integer, Integer> retained = new HashMap<Integer, Integer>();

    public static synchronized void callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("lua <- " + luaFunctionId + ": " + value);
        if (!received.containsKey(luaFunctionId)) {
            received.put(luaFunctionId, new ArrayList<String>());
        }
        received.get(luaFunctionId).add(value);
    }

    public static synchronized void retainLuaFunction(int luaFunctionId) {
        retained.put(luaFunctionId, retainCount(luaFunctionId) + 1);
    }

    public static synchronized void releaseLuaFunction(int luaFunctionId) {
        retained.put(luaFunctionId, retainCount(luaFunctionId) - 1);
    }

    /** What the handler has received so far, oldest first. */
    public static synchronized List<String> received(int luaFunctionId) {
        List<String> values = received.get(luaFunctionId);
        return values == null ? new ArrayList<String>() : new ArrayList<String>(values);
    }

    public static synchronized int retainCount(int luaFunctionId) {
        Integer count = retained.get(luaFunctionId);
        return count == null ? 0 : count;
    }
}
