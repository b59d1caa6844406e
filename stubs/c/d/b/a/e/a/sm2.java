// Stand-in for the Google Mobile Ads SDK's ad manager behind an ad: e reports whether the ad is loaded.
package c.d.b.a.e.a;

public class sm2 {
    public uk2 e;
}
