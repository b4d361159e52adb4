package com.inqbarna.sagradafamilia.audioplayer.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Retries HTTP failures with linear backoff and allows at least 10 retries per loadable.
 */
class CustomLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): Long {
        // Returning C.TIME_UNSET tells the loader not to retry.
        var retryDelay: Long = C.TIME_UNSET
        // HTTP errors are retried with a delay growing by 2 s per failed attempt; other errors get no delay.
        if (loadErrorInfo.exception is HttpDataSource.HttpDataSourceException) {
            // errorCount starts at 1, so the first retry is immediate and the third waits 4000 ms.
            retryDelay = ((loadErrorInfo.errorCount - 1) * 2000).toLong()
            dualLog("Retrying in $retryDelay ms")
        }

        return retryDelay
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return 10
    }
}
