// Stand-in for Google's User Messaging Platform (UMP) SDK, not served here: debug settings (none are used).
package com.google.android.ump;

/**
 * No Builder here, unlike the SDK's class.
 */
public class ConsentDebugSettings {
}
