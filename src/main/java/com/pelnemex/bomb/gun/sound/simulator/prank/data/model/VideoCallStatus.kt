package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

/**
 * What the waiting-call screen shows: the ringing call, or the ended call with its time.
 */
enum class VideoCallStatus {
    /**
     * Declaration order fixes the ordinals: INCOMING is 0 and ENDCALL is 1.
     */
    INCOMING,
    ENDCALL,
}
