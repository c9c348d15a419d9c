package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcelable

/**
 * Common supertype of the result events a diagnosis test attaches to its DiagnosisFeature
 * (written into the feature's parcel and posted as JSON with the results).
 */
abstract class BaseEvent : Parcelable
