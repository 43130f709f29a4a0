package com.galdeto.qetour.customs

/**
 * Kept by MainActivity; the permission requests themselves go through PermissionUtils.
 */
class RequestPermissionHandler
