/*
 * Forwards a compound button's checked state to a two-state preference. kind picks the expected
 * subtype: 0 checks for CheckBoxPreference, 1 for SwitchPreference and any other value for
 * SwitchPreferenceCompat. In each case the new state is passed to the preference's l method.
 */
package ui.preference;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoStatePreference preference;

    public PreferenceCheckListener(TwoStatePreference preference, int kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TwoStatePreference twoStatePreference = this.preference;
        switch (this.kind) {
            default: {
                // The casts only verify the runtime type and throw ClassCastException on a
                // mismatch; the call itself goes through TwoStatePreference in every branch.
                twoStatePreference = (SwitchPreferenceCompat) twoStatePreference;
                twoStatePreference.getClass();
                twoStatePreference.l(isChecked);
                return;
            }
            case 1: {
                twoStatePreference = (SwitchPreference) twoStatePreference;
                twoStatePreference.getClass();
                twoStatePreference.l(isChecked);
                return;
            }
            // Case 0 leaves the switch and falls through to the CheckBoxPreference code after it.
            case 0:
        }
        twoStatePreference = (CheckBoxPreference) twoStatePreference;
        // getClass throws NullPointerException when the preference is null, before l is reached.
        twoStatePreference.getClass();
        twoStatePreference.l(isChecked);
    }
}
