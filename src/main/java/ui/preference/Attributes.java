/*
 * Holds fixed int arrays of resource attribute ids as public static constants, one array per
 * preference or view type, on an abstract class that is never instantiated directly. Every array
 * lists its values in ascending order, with the small values before the large ones, so keep that
 * order when adding or removing ids. Some arrays repeat or share values with others, as noted at
 * each one.
 */
package ui.preference;

public abstract class Attributes {
    public static final int[] checkBoxPreferenceAttrs = new int[]{16842930, 16843256, 2130969117, 2130969118, 2130970070};
    public static final int[] dialogPreferenceAttrs = new int[]{16843239, 2130969285, 2130969616};
    public static final int[] listPreferenceAttrs = new int[]{16842994, 16843062, 2130968626, 2130969531, 2130969731, 2130969782, 2130970065};
    public static final int[] preferenceAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969045, 2130969046, 2130969047, 2130969051, 2130969600, 2130969663};
    public static final int[] preferenceHeaderAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969052, 2130969870, 2130969871, 2130969879, 2130969880};
    /**
     * Holds exactly the same ten values as preferenceHeaderAttrs, in the same order.
     */
    public static final int[] preferenceThemeAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969052, 2130969870, 2130969871, 2130969879, 2130969880};
    public static final int[] seekBarAttrs = new int[]{16843039, 16843040, 2130969512, 2130969517};
    /**
     * Its one value is also the last entry of checkBoxPreferenceAttrs.
     */
    public static final int[] singleValueAttrs = new int[]{2130970070};
    /**
     * Equals the first four entries of checkBoxPreferenceAttrs, without that array's fifth value.
     */
    public static final int[] switchPreferenceAttrs = new int[]{16842930, 16843256, 2130969117, 2130969118};
    public static final int[] twoStatePreferenceAttrs = new int[]{16843247, 16843248, 16843249, 2130969052, 2130969870, 2130969871};
    public static final int[] viewAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968670, 2130968672, 2130969037, 2130969041, 2130969102, 2130969104, 2130969224, 2130969256, 2130969261, 2130969291, 2130969323, 2130969335, 2130969615, 2130969643, 2130969734, 2130969773, 2130969805, 2130969869, 2130970010, 2130970090};
}
