/*
 * Declares an empty class with no members or behaviour.
 */
package com.galdeto.qetour.firebase

class CustomsDynamicLink
