/*
 * Writes a value under a key, or removes the key when the value is null, then pushes the whole
 * edited preferences into the given store's state.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

object PreferenceUpdater {

    @Suppress("SyntheticAccessor")
    suspend fun <T> update(
        preferences: MutablePreferences,
        value: T?,
        key: Preferences.Key<T>,
        preferencesStore: PreferencesStore,
    ) {
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
        PreferencesStore.setState(preferencesStore, preferences)
    }
}
