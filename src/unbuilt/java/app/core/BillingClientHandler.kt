package app.core

import billing.IntArrayPool
import ext.crash.CrashReporter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Mode 0 tracks the billing connection state, and every other mode ignores the call. Every call
 * returns null, which suits listener methods that return nothing.
 */
class BillingClientHandler(@JvmField val mode: Int) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        when (mode){
            0 -> {
                if (CrashReporter.isShielded(this)) return null
                try {
                    // Setup finished is matched exactly, while disconnection is matched by prefix.
                    // The flag gates purchase queries in AppHelper.checkPurchases.
                    if (method.name == "onBillingSetupFinished") {
                        IntArrayPool.billingReady().set(true)
                    } else if (method.name.startsWith("onBillingServiceDisconnected")) {
                        IntArrayPool.billingReady().set(false)
                    }
                    return null
                } catch (throwable: Throwable) {
                    CrashReporter.reportCrash(this, throwable)
                    return null
                }
            }
            else -> {
                if (CrashReporter.isShielded(this)) return null
                try {
                    return null
                } catch (throwable: Throwable) {
                    CrashReporter.reportCrash(this, throwable)
                    return null
                }
            }
        }
    }
}
