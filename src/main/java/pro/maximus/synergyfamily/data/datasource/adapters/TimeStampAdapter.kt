/*
 * Converts JSON timestamps in seconds to @Milliseconds Long values on read, and divides by 1000 on
 * write.
 */
package pro.maximus.synergyfamily.data.datasource.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TimeStampAdapter {
    @ToJson
    fun toJson(@Milliseconds time: Long): Long {
        // Integer division drops the sub-second part, so 1999 ms is written as 1.
        return time / 1000
    }

    @Milliseconds
    @FromJson
    fun fromJson(time: Long): Long {
        return time * 1000
    }
}
