/*
 * Holds the fixed set of selectable app languages and builds display lists in which at most one
 * entry is marked selected.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import com.pelnemex.bomb.gun.sound.simulator.prank.R

data class Language(
    val id: Int,
    val countryFlag: Int,
    val countryName: Int,
    val countryCode: String,
    val selected: Boolean = false
) {

    /**
     * Companion properties initialize in the order written. ENGLISH must stay above LANGUAGES, or
     * the list would hold null in its first slot.
     */
    companion object {
        private val ENGLISH =
            Language(0, R.drawable.ic_england, R.string.eng_text, "en")

        /**
         * Calls toList(-1), which matches no id, so the entry returned has selected false. An
         * unknown id such as 99 falls back to English.
         */
        fun getLanguageById(id: Int): Language {
            return toList(-1).find { it.id == id } ?: english
        }

        val english: Language
            get() = ENGLISH

        /**
         * The ids run 0 to 11 and are unique. Id 11 reuses the code "en", so two entries share one
         * country code.
         */
        private val LANGUAGES: ArrayList<Language> = arrayListOf(
            ENGLISH,
            Language(1, R.drawable.ic_spain, R.string.esp_text, "es"),
            Language(2, R.drawable.ic_portugal, R.string.por_text, "pt"),
            Language(3, R.drawable.ic_italia, R.string.ita_text, "it"),
            Language(4, R.drawable.ic_romania, R.string.rom_text, "ro"),
            Language(5, R.drawable.ic_germany, R.string.ger_text, "de"),
            Language(6, R.drawable.ic_netherlands, R.string.ned_text, "nl"),
            Language(7, R.drawable.ic_france, R.string.fra_text, "fr"),
            Language(8, R.drawable.ic_indonesia, R.string.ind_text, "in"),
            Language(9, R.drawable.ic_vietnam, R.string.vie_text, "vi"),
            Language(10, R.drawable.ic_thai, R.string.tha_text, "th"),
            Language(11, R.drawable.ic_other, R.string.other_text, "en")
        )

        /**
         * Builds a fresh list and never changes LANGUAGES. For example, toList(3) gives 12 copies
         * in which only id 3 has selected true.
         */
        fun toList(current: Int): List<Language> {
            val selectedList = ArrayList<Language>()
            for (language in LANGUAGES) {
                selectedList.add(language.copy(selected = language.id == current))
            }
            // Sorting by id fixes the output order no matter how LANGUAGES is arranged.
            return selectedList.sortedBy { it.id }
        }
    }
}
