package viewmodel

import io.reactivex.rxjava3.functions.Consumer

/**
 * 0 posts the loaded language id (possibly null); any other value treats the argument as an
 * error and posts false to success.
 */
class IntegerResultConsumer(val viewModel: LanguageViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val languageId = value as Int?
                val mutable = viewModel.selectedLanguage
                mutable.setValue(languageId)
            }
            else -> {
                val e = value as Throwable
                val mutable = viewModel.success
                mutable.setValue(false)
                e.printStackTrace()
            }
        }
    }
}
