package viewmodel

import io.reactivex.rxjava3.functions.Consumer

/**
 * 0 posts the loaded language id (possibly null); any other value treats the argument as an
 * error and posts false to success.
 */
class IntegerResultConsumer(val viewModel: AdPolicy, val viewModelClass: Int) : Consumer<Any> {
    override fun accept(p0: Any) {
        when (viewModelClass) {
            0 -> {
                val integer = p0 as Int?
                val mutable = viewModel.selectedLanguage
                mutable.setValue(integer)
            }
            else -> {
                val e = p0 as Throwable
                val mutable = viewModel.success
                mutable.setValue(false)
                e.printStackTrace()
            }
        }
    }
}
