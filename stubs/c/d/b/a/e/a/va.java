// Stand-in for the Google Mobile Ads SDK's adapter configuration passed at initialization; holds nothing.
package c.d.b.a.e.a;

public class va {
    public va() {
    }
}
