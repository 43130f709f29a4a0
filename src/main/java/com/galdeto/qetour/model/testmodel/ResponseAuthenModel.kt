package com.galdeto.qetour.model.testmodel

/**
 * Base of the sample answer models.
 */
open class ResponseAuthenModel
