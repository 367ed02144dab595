/*
 * A Throwable carrying a Maintenance, with the same shape as MaintenanceException but a separate
 * type.
 */
package com.ixnevel.quiz.maintenance

data class RenewalException(val maintenance: Maintenance) : Throwable()
