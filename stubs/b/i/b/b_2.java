// Stand-in for AndroidX's ActivityCompat permission delegate holder.
package b.i.b;

public class b_2 {
    public static int b;
}
