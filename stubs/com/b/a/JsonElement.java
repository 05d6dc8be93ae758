// Stands in for the JSON element type of the obfuscated JSON library com.b.a (Gson's JsonElement; the callers never
// name it): wraps a Gson JsonElement.
package com.b.a;

public class JsonElement {
    final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    /** getAsJsonObject(). */
    public JsonElement l() {
        return new JsonElement(element.getAsJsonObject());
    }
}
