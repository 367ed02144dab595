/*
 * API response that carries the list of notifications for one request.
 */
package com.ixnevel.quiz.notification

import com.ixnevel.quiz.model.api.ApiResponse

data class NotificationEntity(val items: List<Notification>)  : ApiResponse()
