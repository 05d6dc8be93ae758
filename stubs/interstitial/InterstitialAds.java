// Stands in for the interstitial ad networks behind PostmanAvtivity.showAdBuddiz() (the activity's adManager, stopped
// on quit) and showCpcAd(): it records the interstitials asked for; it loads nothing from a network and shows no ad.
package interstitial;

public class InterstitialAds {
    public int shown;
    public boolean stopped;

    public void show() {
        shown++;
    }

    public void stop() {
        stopped = true;
    }
}
