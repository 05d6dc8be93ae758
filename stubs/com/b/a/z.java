// Stands in for com.b.a.z of the obfuscated JSON library (Gson's JsonNull): z.a is JsonNull.INSTANCE.
package com.b.a;

import com.google.gson.JsonNull;

public final class z extends JsonElement {
    public static final z a = new z();

    private z() {
        super(JsonNull.INSTANCE);
    }
}
