/*
 * Derives tier predicates by OR-ing flags from FeatureFlags, so each returns true when any listed
 * flag is set. The groups overlap, so one build can satisfy several at once. premiumLimitedBuild
 * counts as both premium and limited tier. basicTrialBuild makes isBasicTier, isRestricted and
 * hasAnyFeature true while making isNotTrial false.
 */
@file:JvmName("FeatureFlagChecks")

package alrelio.android.consumer.util

import alrelio.android.consumer.common.config.FeatureFlags

fun isPremiumTier(): Boolean {
    return (FeatureFlags.premiumFeatureBuild1 || FeatureFlags.premiumBuild1 || FeatureFlags.premiumBuild2
            || FeatureFlags.premiumFeatureBuild2 || FeatureFlags.premiumBuild3 || FeatureFlags.spanishTrialBuild
            || FeatureFlags.spanishTrialFeatureBuild || FeatureFlags.premiumFeatureBuild4
            || FeatureFlags.premiumFeatureBuild3 || FeatureFlags.premiumLimitedBuild)
}

fun isLimitedTier(): Boolean {
    return (FeatureFlags.limitedFeatureBuild1 || FeatureFlags.premiumLimitedBuild
            || FeatureFlags.limitedFeatureBuild2)
}

/**
 * True for any listed flag, but the list does not cover every flag used here. For example,
 * restrictedBuild1, premiumBuild1 or spanishTrialBuild alone leave it false.
 */
fun hasAnyFeature(): Boolean {
    return (FeatureFlags.restrictedFeatureBuild1 || FeatureFlags.premiumFeatureBuild1 || FeatureFlags.basicFeatureBuild
            || FeatureFlags.restrictedFeatureBuild2 || FeatureFlags.restrictedFeatureBuild3
            || FeatureFlags.featureBuild1 || FeatureFlags.featureBuild2 || FeatureFlags.restrictedFeatureBuild4
            || FeatureFlags.featureBuild3 || FeatureFlags.restrictedFeatureBuild5
            || FeatureFlags.restrictedFeatureBuild6 || FeatureFlags.restrictedFeatureBuild7
            || FeatureFlags.premiumFeatureBuild2 || FeatureFlags.limitedFeatureBuild1
            || FeatureFlags.spanishTrialFeatureBuild ||
            FeatureFlags.premiumFeatureBuild3 || FeatureFlags.premiumFeatureBuild4 ||
            FeatureFlags.basicTrialBuild || FeatureFlags.featureBuild4 || FeatureFlags.featureBuild5
            || FeatureFlags.limitedFeatureBuild2)
}

fun isBasicTier(): Boolean {
    return FeatureFlags.basicFeatureBuild || FeatureFlags.basicTrialBuild
}

/**
 * False when either Spanish trial flag or basicTrialBuild is set, true otherwise.
 */
fun isNotTrial(): Boolean {
    return !(FeatureFlags.spanishTrialBuild || FeatureFlags.spanishTrialFeatureBuild || FeatureFlags.basicTrialBuild)
}

/**
 * Also checks restrictedBuild1 to restrictedBuild3, which hasAnyFeature does not, and
 * basicTrialBuild.
 */
fun isRestricted(): Boolean {
    return (FeatureFlags.restrictedFeatureBuild1 || FeatureFlags.restrictedFeatureBuild2
            || FeatureFlags.restrictedFeatureBuild3
            || FeatureFlags.restrictedFeatureBuild5 || FeatureFlags.restrictedFeatureBuild4
            || FeatureFlags.restrictedBuild1 || FeatureFlags.restrictedFeatureBuild6 || FeatureFlags.restrictedBuild2 ||
            FeatureFlags.restrictedBuild3
            || FeatureFlags.restrictedFeatureBuild7 || FeatureFlags.basicTrialBuild)
}
