/*
 * Click handler that opens its stored link with a view intent, started from the stored context.
 */
package ads.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final String link;
    public final Context context;

    public LinkClickListener(String link, Context context) {
        this.link = link;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The system chooses which installed app handles the parsed address.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse(link)));
    }
}
