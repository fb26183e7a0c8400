/*
 * Checks the start flow and Home's feature grid. homeFeatures opens Home and returns the list
 * submitted to the FeatureAdapter, and remoteFeaturePosition puts an order into remote config
 * before launch. Without an order the list follows Feature's declared order; with one, features
 * are sorted by position, negative positions are dropped and unknown ids are skipped.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import androidx.recyclerview.widget.RecyclerView
import app.adapter.FeatureAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val activities = Activities()

    @After
    fun clearRemoteConfig() {
        // Clears the property after each test, so remote config set by one test does not reach the
        // next.
        System.clearProperty("remote.config.file")
    }

    private fun homeFeatures(): List<Feature> {
        val activity = activities.launch(MainActivity::class.java)
        activity.navHost().navController.navigate(R.id.homeFragment)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_features)
        // currentList is the list last submitted to the adapter, not the bound views, so rows off
        // screen count too.
        return (list.adapter as FeatureAdapter).currentList
    }

    /**
     * The order is stored as a JSON string value under tg_feature_position, not as a nested array.
     */
    private fun remoteFeaturePosition(json: String) =
        remoteConfig(org.json.JSONObject().put("tg_feature_position", json).toString())

    @Test
    fun startGoesFromTheSplashToTheFirstRunLanguages() {
        val app = RuntimeEnvironment.getApplication() as App
        // Launches with the package's launcher intent, as a start from the home screen would.
        val activity = activities.launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        assertTrue(app.isShowSplash)
        assertEquals(R.id.languagesFirstRunFragment, activity.navHost().navController.currentDestination!!.id)
    }

    @Test
    fun showsTheSevenFeaturesInDefaultOrder() {
        assertEquals(Feature.entries.toList(), homeFeatures())
    }

    @Test
    fun remoteOrderSortsDropsNegativePositionsAndSkipsUnknownIds() {
        remoteFeaturePosition(
            """[{"id":"fake_call","position":2,"is_new":true},{"id":"real_gun","position":0,"is_new":false},
               {"id":"time_bomb","position":-1,"is_new":false},{"id":"no_such_feature","position":1,"is_new":false},
               {"id":"taser_gun","position":1,"is_new":false}]"""
        )
        val features = homeFeatures()
        // Worked case: positions 0, 1 and 2 give real_gun, taser_gun and fake_call; time_bomb at
        // -1 and the unknown id are left out, and so is every feature the order does not name.
        assertEquals(listOf(Feature.REAL_GUN, Feature.TASER_GUN, Feature.FAKE_CALL), features)
        // fake_call's is_new reaches the last item.
        assertEquals(true, features.last().isNew)
    }

    @Test
    fun emptyRemoteOrderKeepsTheDefaultList() {
        remoteFeaturePosition("[]")
        assertEquals(Feature.entries.toList(), homeFeatures())
    }

    @Test
    fun tappingATileOpensItsFeature() {
        val activity = activities.launch(MainActivity::class.java)
        activity.navHost().navController.navigate(R.id.homeFragment)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_features)
        // In the default order a tile's adapter position equals the enum ordinal.
        list.findViewHolderForAdapterPosition(Feature.REAL_GUN.ordinal)!!.itemView.tap()
        assertEquals(R.id.gunListFragment, activity.navHost().navController.currentDestination!!.id)
    }
}
