package com.galdeto.qetour.ui.main

/**
 * The bottom navigation tabs. HolderFragment stores the ordinal, so the order must not change.
 */
enum class Tabs {
    Home,
    Tour,
    Ticket,
    Yacht,
    More;

    companion object {
        fun parse(ordinal: Int): Tabs = values()[ordinal]
    }
}
