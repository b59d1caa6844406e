// Stand-in for the Google Mobile Ads SDK's ad listener: m() closed, o(code) failed to load, y() loaded.
// It has no fields on purpose: the app's anonymous subclasses use their enclosing class's fields.
package c.d.b.a.a;

public abstract class c_2 {
    public void m() {
    }

    public void o(int errorCode) {
    }

    public void y() {
    }
}
