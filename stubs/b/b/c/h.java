// Stand-in for AndroidX's compat activity: a plain Activity with the two helpers the screens call.
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;

public class h extends Activity {
    /** The action bar helper. */
    public ActionBarHelper p() {
        return new ActionBarHelper(getActionBar());
    }

    /** Checks that a permission request code fits in 16 bits. */
    public void b(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    public static class ActionBarHelper {
        public final ActionBar actionBar;

        public ActionBarHelper(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the up arrow. */
        public void c(boolean showUp) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }
    }
}
