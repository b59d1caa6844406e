package app.policy;

// 동의(consent) 후 콜백
public interface ConsentCallback {
    /**
     * Called after the user picks an option in the consent form.
     */
    void onComplete();
}
