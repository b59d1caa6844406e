// Stand-in for AndroidX's RecyclerView: a view group that describes itself.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * Places no children, unlike RecyclerView, which lays them out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** Its description text. */
    public String A() {
        return " " + super.toString() + ", children:" + getChildCount() + ", context:" + getContext();
    }
}
