// Stand-in for the Google Mobile Ads SDK's "initialization unavailable" status holder.
package c.d.b.a.e.a;

public class um2 {
    private final rm2 settings;

    public um2(rm2 settings) {
        this.settings = settings;
    }
}
