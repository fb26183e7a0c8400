package viewmodel

import base.ViewModelBase
import functions.Consumer
import results.UpdateResult

/**
 * viewModelClass picks which view model type viewModel is cast to; a mismatched pair fails with
 * ClassCastException on the first update.
 */
class ListUpdateConsumer(val viewModel: ViewModelBase, val viewModelClass: Int) : Consumer {

    fun updateList(list: List<*>) {
        // Value 5 is absent here because accept handles it without calling updateList; reaching
        // this else with 5 would cast to Navigator.
        when (viewModelClass) {
            0 -> {
                val mutable = (viewModel as BannerAd).items
                mutable.j(list)
            }
            1 -> {
                val mutable = (viewModel as AdCache).items
                mutable.j(list)
            }
            2 -> {
                val mutable = (viewModel as CallModelViewModel).callModels
                mutable.j(list)
            }
            3 -> {
                val mutable = (viewModel as AdsLoader).items
                mutable.j(list)
            }
            4 -> {
                val mutable = (viewModel as AdRequest2).items
                mutable.j(list)
            }
            6 -> {
                val mutable = (viewModel as InterstitialAd2).items
                mutable.j(list)
            }
            else -> {
                val mutable = (viewModel as Navigator).items
                mutable.j(list)
            }
        }
    }

    /**
     * Every value except 5 expects a List; 5 expects an UpdateResult and writes it to the
     * AdTracker's updateResult.
     */
    override fun accept(p0: Any) {
        when (viewModelClass) {
            0 -> {
                val list = p0 as List<*>
                updateList(list)
            }
            1 -> {
                val list = p0 as List<*>
                updateList(list)
            }
            2 -> {
                val list = p0 as List<*>
                updateList(list)
            }
            3 -> {
                val list = p0 as List<*>
                updateList(list)
            }
            4 -> {
                val list = p0 as List<*>
                updateList(list)
            }
            5 -> {
                val result = p0 as UpdateResult
                val mutable = (viewModel as AdTracker).updateResult
                mutable.j(result)
            }
            6 -> {
                val list = p0 as List<*>
                updateList(list)
            }
            else -> {
                val list = p0 as List<*>
                updateList(list)
            }
        }
    }
}
