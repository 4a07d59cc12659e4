/*
 * Declares one method that returns an integer kind code, together with the shared set of codes its
 * implementations return, so objects of different classes behind this interface can be told apart
 * by that value.
 */
package com.brivazo.otrafficrules.objects

interface ItemType {
    /**
     * Each implementation returns one constant from the companion; for example,
     * FavouritesTicketsTitle returns 22 and FavouritesTrainingTitle returns 24.
     */
    fun getItemType(): Int
    companion object {
        /**
         * The codes run consecutively from 1 to 42 with no repeats, so a new kind should take 43;
         * reusing a value would make two kinds indistinguishable.
         */
        const val TYPE_STAT = 1
        const val TYPE_CATALOG = 2
        const val TYPE_CAROUSEL = 3
        const val TYPE_TESTCARD = 4
        const val TYPE_COUNTRY = 5
        const val TYPE_SUBCATALOG = 6
        const val TYPE_CATEGORIES = 7
        const val TYPE_STATTICKETS = 8
        const val TYPE_TRAFFIC_RULES_TEST = 9
        const val TYPE_ALLCATEGORYOFTESTS = 10
        const val TYPE_PARAMETERSCONFIGURATION = 11
        const val TYPE_TICKET_CARD = 12
        const val TYPE_ROADSIGNS = 13
        const val TYPE_ROADSIGNSCARD = 14
        const val TYPE_CATEGORYLIST = 15
        const val TYPE_TRAININGMAPSCARD = 16
        const val TYPE_TRAININGMAPS = 17
        const val TYPE_CATEGORYOFEXAMS = 18
        const val TYPE_STAT_EXAMS = 19
        const val TYPE_STAT_SIGNS = 20
        const val TYPE_STAT_TRAINING = 21
        const val TYPE_FAVOURITES_TICKETS = 22
        const val TYPE_FAVOURITES_SIGNS = 23
        const val TYPE_FAVOURITES_TRAINING = 24
        const val TYPE_USER = 25
        const val TYPE_TITLE_TICKETS = 26
        const val TYPE_TITLE_EXAM = 27
        const val TYPE_TITLE_SIGNS = 28
        const val TYPE_TITLE_TRAINING = 29
        const val TYPE_EXAM_CARD = 30
        const val TYPE_CHAT = 31
        const val TYPE_SEND_MESSAGE = 32
        const val COUNTRIES = 33
        const val TESTS_SIGNS_CARD = 34
        const val TYPE_TESTS_ROAD_SIGNS = 35
        const val TYPE_TICKET_SIGNS_CARD = 36
        const val TYPE_FAVOURITES_TICKETS_SIGNS = 37
        const val TYPE_TITLE_TICKETS_SIGNS = 38
        const val TYPE_STAT_TICKETS_SIGNS = 39
        const val TYPE_TITLE_EXAM_SIGNS = 40
        const val TYPE_EXAM_SIGNS_CARD = 41
        const val TYPE_STAT_EXAMS_SIGNS = 42
    }
}
