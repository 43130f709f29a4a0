/*
 * Names seven item-type constants, each carrying an integer ID.
 */
package com.galdeto.qetour.model.type

enum class EnumAdapter(val ID: Int) {
    TYPE_ITEM1(0),
    TYPE_ITEM2(2),
    TYPE_ITEM3(3),
    TYPE_ITEM4(4),
    TYPE_ITEM5(5),
    TYPE_ITEM6(6),
    TYPE_ITEM7(7)
}
