/*
 * Static table that maps VideoCallStatus ordinals to case numbers, INCOMING to 1 and ENDCALL to 2.
 * It is filled once when the class loads, and any other constant keeps 0.
 */
package app.callback;

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus;

public abstract class VideoCallStatusSwitchMap {
    public static final int[] $SwitchMap$com$time$bomb$gun$sound$simulator$prank$data$model$VideoCallStatus;

    static {
        int[] iArr = new int[VideoCallStatus.values().length];
        // A constant missing at run time leaves only its own slot at 0.
        try {
            iArr[VideoCallStatus.INCOMING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[VideoCallStatus.ENDCALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$time$bomb$gun$sound$simulator$prank$data$model$VideoCallStatus = iArr;
    }
}
