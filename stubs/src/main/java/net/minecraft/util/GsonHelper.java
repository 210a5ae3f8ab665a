// Stand-in for Minecraft 1.20.1 GsonHelper: typed JSON member access that throws JsonSyntaxException like the game.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    private static JsonElement member(JsonObject json, String name, String expected) {
        if (!json.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find " + expected);
        return json.get(name);
    }

    /**
     * Shorter than Minecraft's wording: there nulls read "null (missing)" or "null (json)", arrays
     * and objects also show their text cut to ten characters, and a string is that cut text alone.
     */
    private static String type(JsonElement element) {
        if (element == null || element.isJsonNull()) return "null";
        if (element.isJsonArray()) return "an array";
        if (element.isJsonObject()) return "an object";
        if (element.getAsJsonPrimitive().isNumber()) return "a number (" + element.getAsString() + ")";
        if (element.getAsJsonPrimitive().isBoolean()) return "a boolean (" + element.getAsString() + ")";
        return "a string (" + element.getAsString() + ")";
    }

    private static JsonSyntaxException wrong(String name, String expected, JsonElement element) {
        return new JsonSyntaxException("Expected " + name + " to be " + expected + ", was " + type(element));
    }

    public static String m_13805_(JsonElement element, String name) {
        if (element.isJsonPrimitive()) return element.getAsString();
        throw wrong(name, "a string", element);
    }

    public static String m_13906_(JsonObject json, String name) {
        return m_13805_(member(json, name, "a string"), name);
    }

    private static long number(JsonElement element, String name, boolean isLong) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) return element.getAsLong();
        throw wrong(name, isLong ? "a long" : "an int", element);
    }

    public static int m_13927_(JsonObject json, String name) {
        return (int) number(member(json, name, "an int"), name, false);
    }

    public static int m_13824_(JsonObject json, String name, int fallback) {
        return json.has(name) ? m_13927_(json, name) : fallback;
    }

    public static long m_13921_(JsonObject json, String name) {
        return number(member(json, name, "a long"), name, true);
    }

    public static long m_13828_(JsonObject json, String name, long fallback) {
        return json.has(name) ? m_13921_(json, name) : fallback;
    }

    public static JsonObject m_13918_(JsonElement element, String name) {
        if (element.isJsonObject()) return element.getAsJsonObject();
        throw wrong(name, "a JsonObject", element);
    }

    public static JsonObject m_13930_(JsonObject json, String name) {
        return m_13918_(member(json, name, "a JsonObject"), name);
    }

    public static JsonArray m_13933_(JsonObject json, String name) {
        JsonElement element = member(json, name, "a JsonArray");
        if (element.isJsonArray()) return element.getAsJsonArray();
        throw wrong(name, "a JsonArray", element);
    }
}
