/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
