package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Extension property
val Context.ratingPromptDataStore: androidx.datastore.core.DataStore<Preferences> by preferencesDataStore(
    name = "rating_prompt",
)
