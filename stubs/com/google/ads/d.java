// Stands in for com.google.ads.d of the old obfuscated AdMob SDK (ad request); it carries nothing.
package com.google.ads;

public class d {
}
