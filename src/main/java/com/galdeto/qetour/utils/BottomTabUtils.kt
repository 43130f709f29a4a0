/*
 * Declares an empty class with no members or behavior.
 */
package com.galdeto.qetour.utils

class BottomTabUtils
