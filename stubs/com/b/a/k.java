// Stands in for com.b.a.k of the obfuscated JSON library (Gson's Gson); hands on to Gson.
package com.b.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class k {
    private final Gson gson;

    public k() {
        this(new Gson());
    }

    k(Gson gson) {
        this.gson = gson;
    }

    /** fromJson(JsonElement, Class). */
    public <T> T a(JsonElement json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    /** toJson(Object, Type, Appendable). */
    public void a(Object src, Type type, Appendable writer) {
        gson.toJson(src, type, writer);
    }

    /** toJson(JsonElement, Appendable). */
    public void a(JsonElement json, Appendable writer) {
        gson.toJson(json.element, writer);
    }
}
