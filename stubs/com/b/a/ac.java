// Stands in for com.b.a.ac of the obfuscated JSON library (Gson's JsonParser); hands on to Gson.
package com.b.a;

import com.google.gson.JsonParser;

public final class ac {
    /** parse(String). */
    public JsonElement a(String json) {
        return new JsonElement(JsonParser.parseString(json));
    }
}
