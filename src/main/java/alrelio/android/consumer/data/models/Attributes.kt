/*
 * Holds one attribute as a nullable type and value string pair.
 */
package alrelio.android.consumer.data.models

data class Attributes (

        var attributeType: String?,
        var attributeValue: String?


)
