package viewmodel

import functions.Consumer

/**
 * 0 posts the count (possibly null); any other value treats the argument as an error and posts
 * false to success.
 */
class IntegerResultConsumer(val viewModel: AdPolicy, val viewModelClass: Int) : Consumer {
    override fun accept(p0: Any?) {
        when (viewModelClass) {
            0 -> {
                val integer = p0 as Int?
                val mutable = viewModel.count
                mutable.j(integer)
            }
            else -> {
                val e = p0 as Throwable
                val mutable = viewModel.success
                mutable.j(false)
                e.printStackTrace()
            }
        }
    }
}
