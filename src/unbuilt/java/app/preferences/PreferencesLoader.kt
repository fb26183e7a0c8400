/*
 * Suspends until the store's data flow emits its first snapshot, then sets that snapshot as the
 * store's state.
 */
package app.preferences

import androidx.datastore.preferences.core.toPreferences
import kotlinx.coroutines.flow.first

object PreferencesLoader {

    @Suppress("SyntheticAccessor")
    suspend fun load(preferencesStore: PreferencesStore) = PreferencesStore.setState(
        preferencesStore,
        preferencesStore.dataStore.data.first().toPreferences()
    )

}
