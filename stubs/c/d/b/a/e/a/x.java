// Stand-in for the Google Mobile Ads SDK's flag: a flag with its default value.
package c.d.b.a.e.a;

public class x<T> {
    private final T defaultValue;

    public x(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T defaultValue() {
        return defaultValue;
    }
}
