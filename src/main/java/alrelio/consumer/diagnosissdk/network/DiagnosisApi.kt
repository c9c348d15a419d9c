/*
 * An empty subtype of ApiServiceDiagnosis, implemented by DiagnosisServiceWrapper through
 * delegation.
 */
package alrelio.consumer.diagnosissdk.network

interface DiagnosisApi : ApiServiceDiagnosis
