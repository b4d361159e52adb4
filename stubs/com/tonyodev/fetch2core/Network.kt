// Stand-in for Fetch2 (com.tonyodev.fetch2core), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2core

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has an active network that is connected or connecting. */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnectedOrConnecting == true
}
