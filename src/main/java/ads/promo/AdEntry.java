/*
 * Holds one ad's image address and the link its banner opens.
 */
package ads.promo;

public class AdEntry
{
    public String imageUrl = "";
    public String linkUrl = "";
    
    public AdEntry (String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }
}
