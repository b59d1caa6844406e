/*
 * Holds one consent policy: the form URL, the consent flag, the offered ad option and the
 * publisher ids.
 */
package app.policy;

public class Policy {
    public String url;
    public boolean useGoogleConsent;
    public ConsentOption option;
    public String[] publisherIds;
}
