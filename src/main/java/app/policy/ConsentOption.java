package app.policy;

/**
 * Order matters because showConsentForm switches on the ordinal (0 to 5). Reordering changes which
 * form options are enabled.
 */
public enum ConsentOption {

    ONLY_PERSONALIZED_ADS,

    ONLY_NON_PERSONALIZED_ADS,

    BOTH_ADS,

    ONLY_PERSONALIZED_AND_ADD_FREE,

    ONLY_NON_PERSONALIZED_AND_ADD_FREE,

    BOTH_AND_ADD_FREE;
}
