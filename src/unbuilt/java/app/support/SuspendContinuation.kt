/*
 * Resumes a suspended emit call on the host: invokeSuspend stores the incoming result, then passes
 * this continuation, with its public fields, back into host.emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    @JvmField val host: SuspendHost,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedArg0: Any? = null
    @JvmField var savedArg1: Any? = null
    @JvmField var savedArg2: Any? = null
    @JvmField var savedReceiver: kotlin.jvm.internal.c0_2? = null
    @JvmField var savedStore: DataStoreFile? = null
    @JvmField var suspendResult: Any? = null
    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, as the resumed state machine expects it unboxed.
        suspendResult = result.value
        // Only the top bit is set and the lower bits are kept, so a labelBits value of 1 becomes
        // 0x80000001.
        labelBits = labelBits or Int.MIN_VALUE
        return host.emit(null, this)
    }
}
