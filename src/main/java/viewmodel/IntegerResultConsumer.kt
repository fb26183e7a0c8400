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
                viewModel.selectedLanguage.setValue(languageId)
            }
            else -> {
                val e = value as Throwable
                viewModel.success.setValue(false)
                e.printStackTrace()
            }
        }
    }
}
