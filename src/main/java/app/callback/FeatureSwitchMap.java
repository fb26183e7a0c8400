/*
 * Static lookup table that maps each Feature constant's ordinal to a fixed case number from 1 to
 * 7, for switch statements over Feature. It is filled once, in the static initializer, when the
 * class first loads.
 */
package app.callback;

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature;

public abstract class FeatureSwitchMap {
    public static final int[] $SwitchMap$com$time$bomb$gun$sound$simulator$prank$data$model$Feature;

    static {
        // Sized from the enum at run time. Any slot left unset keeps 0, which matches no case.
        int[] iArr = new int[Feature.values().length];
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
        // leaves only its own slot at 0 and the rest still fill.
        try {
            iArr[Feature.TIME_BOMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Feature.ELECTRIC_TOUCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Feature.REAL_GUN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Feature.CRACK_WALLPAPER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Feature.TASER_GUN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Feature.LIGHT_SABER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Feature.FAKE_CALL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$time$bomb$gun$sound$simulator$prank$data$model$Feature = iArr;
    }
}
