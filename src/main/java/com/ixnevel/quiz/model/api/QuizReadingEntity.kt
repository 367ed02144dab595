/*
 * Holds one correct reading character and three wrong ones for a quiz, and checks them. It can be
 * built from JSON, from a MakeQuizReading, or by Moshi using the snake_case keys. validate() fills
 * the four error fields, which hasValidationError() and errors() only read. Those two therefore
 * give stale or empty results until validate() has run after the last change. Each character is
 * first checked on its own, and then, only if it passed, checked against the other three for
 * duplicates.
 */
package com.ixnevel.quiz.model.api

import com.squareup.moshi.Json
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import com.ixnevel.quiz.utils.isAlphabet
import com.ixnevel.quiz.utils.isHiragana
import com.ixnevel.quiz.utils.isKatakana
import com.ixnevel.quiz.utils.isNumeric
import org.json.JSONException
import org.json.JSONObject

/**
 * クイズの読み関連
 *
 * @property correctChar 正しい読み
 * @property wrongChar1 不正解1
 * @property wrongChar2 不正解2
 * @property wrongChar3 不正解3
 */
data class QuizReadingEntity(
    @Json(name = "correct_char")
    var correctChar: String = "あ",
    @Json(name = "wrong_char1")
    var wrongChar1: String = "い",
    @Json(name = "wrong_char2")
    var wrongChar2: String = "う",
    @Json(name = "wrong_char3")
    var wrongChar3: String = "え",
    @Transient var correctCharError: MakeQuizValidationError? = null,
    @Transient var wrongChar1Error: MakeQuizValidationError? = null,
    @Transient var wrongChar2Error: MakeQuizValidationError? = null,
    @Transient var wrongChar3Error: MakeQuizValidationError? = null
) :
    ApiResponse() {

    /**
     * Jsonオブジェクトから初期化する
     *
     * @param json Json
     */
    constructor(json: JSONObject) : this() {
        // Keys are read in order, and any JSONException silently stops the rest. For example, if
        // wrong_char2 is missing, correctChar and wrongChar1 come from the JSON while wrongChar2
        // and wrongChar3 keep their defaults "う" and "え".
        try {
            correctChar = json.getString("correct_char")
            wrongChar1 = json.getString("wrong_char1")
            wrongChar2 = json.getString("wrong_char2")
            wrongChar3 = json.getString("wrong_char3")
        } catch (ignored: JSONException) {
        }
    }

    /**
     * クイズの読みから初期化する
     *
     * @param reading クイズの読み
     */
    constructor(reading: MakeQuizReading) : this(reading.correctChar, reading.wrongChar1, reading.wrongChar2, reading.wrongChar3)

    /**
     * バリデーション
     *
     */
    fun validate() {
        // The per-field checks run first so that the duplicate checks below can skip any field
        // that already has an error, leaving at most one error per field.
        this.correctCharError = validate(this.correctChar)
        this.wrongChar1Error = validate(this.wrongChar1)
        this.wrongChar2Error = validate(this.wrongChar2)
        this.wrongChar3Error = validate(this.wrongChar3)

        // The comparison uses the other raw strings even if they failed their own check. With
        // correctChar "か" and wrongChar1 "か", both fields get ReadingCharDuplicated.
        if (this.correctCharError == null && listOf(
                this.wrongChar1, this.wrongChar2, this.wrongChar3
            ).contains(this.correctChar)
        ) {
            this.correctCharError = MakeQuizValidationError.ReadingCharDuplicated
        }
        if (this.wrongChar1Error == null && listOf(
                this.correctChar, this.wrongChar2, this.wrongChar3
            ).contains(this.wrongChar1)
        ) {
            this.wrongChar1Error = MakeQuizValidationError.ReadingCharDuplicated
        }
        if (this.wrongChar2Error == null && listOf(
                this.correctChar, this.wrongChar1, this.wrongChar3
            ).contains(this.wrongChar2)
        ) {
            this.wrongChar2Error = MakeQuizValidationError.ReadingCharDuplicated
        }
        if (this.wrongChar3Error == null && listOf(
                this.correctChar, this.wrongChar1, this.wrongChar2
            ).contains(this.wrongChar3)
        ) {
            this.wrongChar3Error = MakeQuizValidationError.ReadingCharDuplicated
        }
    }

    /**
     * バリデーションエラーの有無
     *
     * @return true:エラーあり、false:エラーなし
     */
    fun hasValidationError(): Boolean {
        return this.correctCharError != null ||
                this.wrongChar1Error != null ||
                this.wrongChar2Error != null ||
                this.wrongChar3Error != null
    }

    /**
     * バリデーションエラーリスト
     *
     * @return バリデーションエラーリスト
     */
    fun errors(): List<MakeQuizValidationError> {
        val errors: MutableList<MakeQuizValidationError> = mutableListOf()
        this.correctCharError?.run { errors.add(this) }
        this.wrongChar1Error?.run { errors.add(this) }
        this.wrongChar2Error?.run { errors.add(this) }
        this.wrongChar3Error?.run { errors.add(this) }

        // distinct() collapses repeats, so two duplicated fields yield a single
        // ReadingCharDuplicated. The order follows the correct character, then wrong 1 to 3.
        return errors.distinct()
    }

    /**
     * バリデーション
     *
     * @param char 読み
     * @return バリデーションエラー
     */
    private fun validate(char: String): MakeQuizValidationError? {
        // The order decides which error wins. An empty string gets ReadingCharEmpty, and a string
        // failing the character-class check gets ReadingCharInvalid whatever its length. Only a
        // string that passes that check but is not one character long gets ReadingCharLength.
        return if (char.isEmpty()) {
            MakeQuizValidationError.ReadingCharEmpty
        } else if (!isValid(char)) {
            MakeQuizValidationError.ReadingCharInvalid
        } else if (char.length != 1) {
            MakeQuizValidationError.ReadingCharLength
        } else {
            null
        }
    }

    /**
     * 文字の有効・無効判定
     *
     * @param char 読み
     * @return true：有効、false：無効
     */
    private fun isValid(char: String): Boolean {
        return char.isHiragana() || char.isKatakana() || char.isAlphabet() || char.isNumeric()
    }
}
