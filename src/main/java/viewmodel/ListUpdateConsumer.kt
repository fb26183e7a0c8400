/*
 * Pushes lists emitted by Rx streams into the LiveData of one of several list view models, picked
 * by the integer viewModelClass. accept casts the value and hands lists to updateList, which casts
 * viewModel to the matching type. A wrong pairing of view model and code fails with
 * ClassCastException at the first emission, not at construction. CallModelViewModel, for example,
 * builds it with 2.
 */
package viewmodel

import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import io.reactivex.rxjava3.functions.Consumer
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.UpdateInfo

/**
 * Codes map to view models: 0 crack wallpapers, 1 electric, 2 call models, 3 guns, 4 light sabers,
 * 5 the main view model's update result, 6 taser, and anything else timer bomb.
 */
class ListUpdateConsumer(val viewModel: ViewModelBase, val viewModelClass: Int) : Consumer<Any> {

    fun updateList(list: List<*>) {
        // Value 5 is absent here because accept handles it without calling updateList; reaching
        // this else with 5 would cast to TimerBombListViewModel.
        when (viewModelClass) {
            0 -> {
                val mutable = (viewModel as CrackListViewModel).items
                // The element cast is unchecked: only the outer List is verified, so a list
                // holding the wrong element type is stored without error.
                @Suppress("UNCHECKED_CAST")
                mutable.value = list as List<CrackWallpaper>
            }
            1 -> {
                val mutable = (viewModel as ElectricListViewModel).items
                @Suppress("UNCHECKED_CAST")
                mutable.value = list as List<ElectricFire>
            }
            2 -> {
                val mutable = (viewModel as CallModelViewModel).callModels
                @Suppress("UNCHECKED_CAST")
                mutable.value = list as List<CallModel>
            }
            3 -> {
                val mutable = (viewModel as GunListViewModel).items
                // Codes 3, 4 and 6 and the default make no element cast and store the List<*> as
                // received.
                mutable.value = list
            }
            4 -> {
                val mutable = (viewModel as LightSaberListViewModel).items
                mutable.value = list
            }
            6 -> {
                val mutable = (viewModel as TaserListViewModel).items
                mutable.value = list
            }
            else -> {
                val mutable = (viewModel as TimerBombListViewModel).items
                mutable.value = list
            }
        }
    }

    /**
     * Every value except 5 expects a List; 5 expects the update result pair and writes it to the
     * MainViewModel's updateResult.
     */
    override fun accept(value: Any) {
        when (viewModelClass) {
            0 -> {
                val list = value as List<*>
                updateList(list)
            }
            1 -> {
                val list = value as List<*>
                updateList(list)
            }
            2 -> {
                val list = value as List<*>
                updateList(list)
            }
            3 -> {
                val list = value as List<*>
                updateList(list)
            }
            4 -> {
                val list = value as List<*>
                updateList(list)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Pair<UpdateInfo, Boolean>
                val mutable = (viewModel as MainViewModel).updateResult
                mutable.value = result
            }
            6 -> {
                val list = value as List<*>
                updateList(list)
            }
            else -> {
                // Any unlisted code, such as 7 or a negative one, ends up in the
                // TimerBombListViewModel branch.
                val list = value as List<*>
                updateList(list)
            }
        }
    }
}
