// Stands in for com.b.a.s of the obfuscated JSON library (Gson's GsonBuilder); hands on to Gson.
package com.b.a;

import com.google.gson.GsonBuilder;

public final class s {
    private final GsonBuilder builder = new GsonBuilder();

    /** setPrettyPrinting(). */
    public s a() {
        builder.setPrettyPrinting();
        return this;
    }

    /** create(). */
    public k b() {
        return new k(builder.create());
    }
}
