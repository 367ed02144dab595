/*
 * A Throwable carrying a Maintenance; data-class equality compares only that value.
 */
package com.ixnevel.quiz.maintenance

data class MaintenanceException(val maintenance: Maintenance) : Throwable()
