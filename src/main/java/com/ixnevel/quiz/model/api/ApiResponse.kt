package com.ixnevel.quiz.model.api

import java.io.Serializable

/**
 * Base of the response bodies. No field of it is read, so any JSON object decodes into it.
 * Serializable, since entities kept in a Bundle (QuizReadingEntity) extend it.
 */
open class ApiResponse : Serializable
