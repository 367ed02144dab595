/*
 * A wrapper for an optional Maintenance; null, the default, means no notice is present.
 */
package com.ixnevel.quiz.maintenance

import java.io.Serializable

data class MaintenanceResponse(val maintenance: Maintenance? = null) : Serializable
