/*
 * Shared constants for the app: action strings whose values repeat their own names, integer codes
 * for statistics and subcatalog kinds, keys for preferences and stored values, the main site
 * address and a command name. Numbers are not unique across groups, so a code only has meaning
 * next to the group it is compared with.
 */
package com.brivazo.otrafficrules.objects

/**Constants*/
object Constants {
    const val ACTION_SHOW_CHAT = "ACTION_SHOW_CHAT"
    const val ACTION_SHOW_FRAGMENT = "ACTION_SHOW_FRAGMENT"
    const val ACTION_SHOW_STAT = "ACTION_SHOW_STAT"
    const val ACTION_UPDATE_FRAGMENT = "ACTION_UPDATE_FRAGMENT"
    const val ACTION_UPDATE_ALL_FRAGMENTS = "ACTION_UPDATE_ALL_FRAGMENTS"
    const val STAT_TESTS = 1
    const val STAT_TRAINING = 4
    const val STAT_EXAMS = 2
    const val STAT_TESTS_SIGNS = 5
    const val STAT_EXAMS_SIGNS = 6
    const val STAT_SIGNS = 3
    const val CHAT = 5
    const val PURCHASE_PENDING = "PURCHASE_PENDING"
    const val PURCHASE_USER_KEY = "PURCHASE_USER_KEY"
    const val PREFERENCES_MAIN = "PREFERENCES_MAIN"
    const val SUBCATALOG_TESTS = 0
    const val SUBCATALOG_TESTS_SIGNS = 3
    const val SUBCATALOG_TRAINING_MAPS = 2
    const val SUBCATALOG_ROAD_SIGNS = 1
    const val SUBCATALOG_SIGNS = 4
    const val COUNTRIES_KEY = "COUNTRIES_KEY"
    const val POLICY_KEY = "POLICY_KEY"
    const val MAIN_SITE_URL = "https://www.stacktest.ru/"
    const val COMMAND_MAINACTIVITY = "Comand_MainActivity"
}
