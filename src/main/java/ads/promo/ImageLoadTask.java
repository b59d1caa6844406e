/*
 * Downloads an ad image in the background. Back on the main thread, it shows the image in the
 * banner slot from its binding and wires the banner's button to the ad's link.
 */
package ads.promo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String , Void, Bitmap>
{
    public final ImageBinding binding;

    public ImageLoadTask(ImageBinding binding) {
        this.binding = binding;
    }

    @Override
    public Bitmap doInBackground(String[] url) {
        Bitmap bmp = null;
        // Any failure, including a bad URL, is printed and yields null, which leaves the
        // banner hidden. The stream is closed once decoded.
        try (InputStream stream = new URL(url[0]).openStream()) {
            bmp = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    public void onPostExecute(Bitmap response) {
        // The binding must be an AdBinding and its slot a BannerSlot; other types fail these
        // casts.
        AdBinding bind = (AdBinding)binding;
        final AdSlot slot = bind.slot;
        final AdEntry ad = bind.ad;

        if (response != null) {
            BannerSlot s = (BannerSlot)slot;
            String url = ad.linkUrl;
            // The view is made visible only here, once a bitmap has actually been decoded.
            s.adView.setVisibility(View.VISIBLE);
            s.adView.adImage.setImageBitmap(response);
            s.adView.adButton.setOnClickListener(new LinkClickListener(url, s.context));
        }
    }

    public interface ImageBinding {}
}
