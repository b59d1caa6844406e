package app.policy;

/**
 * Which ad options the consent form offers. Stored and read back by name.
 */
public enum ConsentOption {

    ONLY_PERSONALIZED_ADS,

    ONLY_NON_PERSONALIZED_ADS,

    BOTH_ADS,

    ONLY_PERSONALIZED_AND_ADD_FREE,

    ONLY_NON_PERSONALIZED_AND_ADD_FREE,

    BOTH_AND_ADD_FREE;
}
