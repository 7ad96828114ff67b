/*
 * Marks Long values that hold milliseconds, so that Moshi routes them through adapters with the
 * same qualifier.
 */
package pro.maximus.synergyfamily.data.datasource.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Milliseconds
