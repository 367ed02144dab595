/*
 * Declares the quiz backend's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * client from it, sends each request and converts each reply body into the declared response type.
 * Every form post under /quiz/, and the multipart /s3/ upload, sends a _token value and an
 * endpoint-specific _qf__ field next to its data, so callers must supply both on each write.
 * Results come in three shapes: a Call for explicit execution, RxJava Observables, and coroutine
 * suspend functions. Several endpoints are declared twice, once as a suspend function and once
 * returning an Observable.
 */
package com.ixnevel.quiz.model.api

import com.ixnevel.quiz.archive.approved.QuizApprovedResponse
import com.ixnevel.quiz.archive.favorite.QuizFavoriteResponse
import com.ixnevel.quiz.archive.favorite.UpdateQuizFavoriteLimitResponse
import com.ixnevel.quiz.archive.history.QuizHistoryResponse
import com.ixnevel.quiz.archive.history.UpdateQuizHistoryLimitResponse
import com.ixnevel.quiz.archive.quiz.ArchiveQuizResponse
import com.ixnevel.quiz.billing.AddPurchaseResponse
import com.ixnevel.quiz.billing.ProductResponse
import com.ixnevel.quiz.block.UpdateBlockResponse
import com.ixnevel.quiz.friend.friend.AddMessageResponse
import com.ixnevel.quiz.friend.friend.Messages
import com.ixnevel.quiz.friend.label.AddFriendLabelFriendResponse
import com.ixnevel.quiz.friend.label.AddFriendLabelResponse
import com.ixnevel.quiz.friend.label.DeleteFriendLabelFriendResponse
import com.ixnevel.quiz.friend.label.FriendLabelColorResponse
import com.ixnevel.quiz.friend.label.FriendLabelResponse
import com.ixnevel.quiz.friend.label.UpdateFriendLabelFriendResponse
import com.ixnevel.quiz.friend.label.UpdateFriendLabelResponse
import com.ixnevel.quiz.friend.request.AddFriendRequestResponse
import com.ixnevel.quiz.information.AddInformationActionResponse
import com.ixnevel.quiz.information.InformationEntity
import com.ixnevel.quiz.item.button.AddButtonResponse
import com.ixnevel.quiz.item.button.ButtonResponse
import com.ixnevel.quiz.item.stamp.AddStampResponse
import com.ixnevel.quiz.item.stamp.StampResponse
import com.ixnevel.quiz.linkaccount.model.ImportAccountResponse
import com.ixnevel.quiz.linkaccount.model.LinkAccountResponse
import com.ixnevel.quiz.makequiz.model.AddMakeQuizListResponse
import com.ixnevel.quiz.makequiz.model.AddMakeQuizResponse
import com.ixnevel.quiz.makequiz.model.CopyMakeQuizzesResponse
import com.ixnevel.quiz.makequiz.model.DeleteMakeQuizzesResponse
import com.ixnevel.quiz.makequiz.model.MakeQuizListResponse
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.makequiz.model.MakeQuizResponse
import com.ixnevel.quiz.makequiz.model.MakeQuizzesResponse
import com.ixnevel.quiz.menu.PlayerConfig
import com.ixnevel.quiz.mission.daily.AddDailyMissionResponse
import com.ixnevel.quiz.mission.daily.DailyMissionResponse
import com.ixnevel.quiz.mission.daily.UpdateDailyMissionResponse
import com.ixnevel.quiz.mission.season.AddSeasonMissionResponse
import com.ixnevel.quiz.mission.season.SeasonMissionResponse
import com.ixnevel.quiz.mission.season.UpdateSeasonMissionResponse
import com.ixnevel.quiz.multigame.free.RoomResponse
import com.ixnevel.quiz.notification.NotificationEntity
import com.ixnevel.quiz.player.follower.FollowerNotificationResponse
import com.ixnevel.quiz.player.follower.FollowerResponse
import com.ixnevel.quiz.player.follower.UpdateFollowResponse
import com.ixnevel.quiz.profile.UpdatePlayerResponse
import com.ixnevel.quiz.profile.UploadS3Response
import com.ixnevel.quiz.ranking.Ranking
import com.ixnevel.quiz.ranking.SeasonEntity
import com.ixnevel.quiz.top.AttestResponse
import com.ixnevel.quiz.top.TopResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface QuizApi {

    /**
     *  アクセストークン作成 API
     *  /quiz/access_token/
     */
    @FormUrlEncoded
    @POST("/quiz/access_token/")
    fun accessToken(@Field("client_id") clientId: String, @Field("client_secret") clientSecret: String, @Field("device_id") deviceId: String, @Field("access_token") accessToken: String, @Field("refresh_token") refreshToken: String, @Field("_token") _token: String, @Field("_qf__quiz_access_token_create") _qf__quiz_access_token_create: String): Call<AccessTokenEntity>

    /**
     *  アクセストークン再取得 API
     *  /quiz/access_token/refresh/
     */
    @FormUrlEncoded
    @POST("/quiz/access_token/refresh/")
    fun refreshToken(@Field("client_id") clientId: String, @Field("client_secret") clientSecret: String, @Field("device_id") deviceId: String, @Field("player_id") playerId: Int, @Field("_token") _token: String, @Field("_qf__quiz_access_token_refresh") _qf__quiz_access_token_refresh: String): Observable<AccessTokenEntity>

    /**
     *  ログイン前公開情報取得 API
     *  /quiz/top/
     */
    @GET("/quiz/top/")
    fun top(@Query("device_id") deviceId: String, @Query("platform") platform: String, @Query("dm_version") dmVersion: Int): Observable<TopResponse>

    /**
     *  端末認証 (Android) API
     *  /quiz/attest/android/
     */
    @FormUrlEncoded
    @POST("/quiz/attest/android/")
    fun attest(@Field("device_id") deviceId: String, @Field("player_id") playerId: Int, @Field("jws") jws: String, @Field("_token") _token: String, @Field("_qf__quiz_attest_android") _qf__quiz_attest_android: String): Observable<AttestResponse>

    /**
     *  プレイヤー登録 API
     *  /quiz/player/add/
     */
    @FormUrlEncoded
    @POST("/quiz/player/add/")
    fun addPlayer(@Field("uuid") uuid: String, @Field("platform") platform: String, @Field("os_version") osVersion: String, @Field("device") device: String, @Field("device_id") deviceId: String, @Field("_token") _token: String, @Field("_qf__quiz_player_add") _qf__quiz_player_add: String): Observable<AddPlayerEntity>

    /**
     *  プレイヤー取得 API
     *  /quiz/player/
     */
    @GET("/quiz/player/")
    fun player(@Query("player_id") playerId: Int): Observable<PlayerEntity>

    /**
     *  プレイヤー取得 (コード指定) API
     *  /quiz/player/
     */
    @GET("/quiz/player/")
    fun player(@Query("code") code: String): Observable<PlayerEntity>

    /**
     *  プレイヤー取得 (メンテナンス確認付き) API
     *  /quiz/player/
     */
    @GET("/quiz/player/?maintenance_available=1")
    fun playerOnline(@Query("player_id") playerId: Int): Observable<PlayerEntity>

    /**
     *  プレイヤー更新 API
     *  /quiz/player/update/
     */
    @FormUrlEncoded
    @POST("/quiz/player/update/")
    fun updatePlayer(@Field("name") name: String, @Field("description") description: String, @Field("image") image: String?, @Field("platform") platform: String, @Field("os_version") osVersion: String, @Field("device") device: String, @Field("_token") _token: String, @Field("_qf__quiz_player_update") _qf__quiz_player_update: String): Observable<UpdatePlayerResponse>

    /**
     *  プレイヤー更新 API
     *  /quiz/player/update/
     */
    @FormUrlEncoded
    @POST("/quiz/player/update/")
    fun updatePlayerButton(@Field("button_image") buttonImage: String, @Field("platform") platform: String, @Field("os_version") osVersion: String, @Field("device") device: String, @Field("_token") _token: String, @Field("_qf__quiz_player_update") _qf__quiz_player_update: String): Observable<UpdatePlayerResponse>

    /**
     *  プレイヤー更新 API
     *  /quiz/player/update/
     */
    @FormUrlEncoded
    @POST("/quiz/player/update/")
    fun updatePlayerStatus(@Field("level") level: Int, @Field("exp") exp: Int, @Field("platform") platform: String, @Field("os_version") osVersion: String, @Field("device") device: String, @Field("_token") _token: String, @Field("_qf__quiz_player_update") _qf__quiz_player_update: String): Observable<UpdatePlayerResponse>

    /**
     *  プレイヤー更新 API
     *  /quiz/player/update/
     */
    @FormUrlEncoded
    @POST("/quiz/player/update/")
    fun updateFbToken(@Field("fb_token") fbToken: String, @Field("_token") _token: String, @Field("_qf__quiz_player_update") _qf__quiz_player_update: String): Observable<UpdatePlayerResponse>

    /**
     *  ボタン登録 API
     *  /quiz/button/player/add/
     */
    @FormUrlEncoded
    @POST("/quiz/button/player/add/")
    fun addButton(@Field("_token") _token: String, @Field("_qf__quiz_button_player_add") _qf__qf__quiz_button_player_add: String): Observable<AddButtonResponse>

    /**
     *  ボタン取込 API
     *  /quiz/button/player/export/
     */
    @FormUrlEncoded
    @POST("/quiz/button/player/export/")
    fun exportButton(@Field("buttons[]") buttons: List<String>, @Field("_token") _token: String, @Field("_qf__quiz_button_player_export") _qf__qf__quiz_button_player_export: String): Observable<ApiResponse>

    /**
     *  スタンプ登録 API
     *  /quiz/stamp/player/add/
     */
    @FormUrlEncoded
    @POST("/quiz/stamp/player/add/")
    fun addStamp(@Field("_token") _token: String, @Field("_qf__quiz_stamp_player_add") _qf__qf__quiz_stamp_player_add: String): Observable<AddStampResponse>

    /**
     *  スタンプ取込 API
     *  /quiz/stamp/player/export/
     */
    @FormUrlEncoded
    @POST("/quiz/stamp/player/export/")
    fun exportStamp(@Field("stamps[]") stamps: List<String>, @Field("selected_stamps[]") selectedStamps: List<String>, @Field("_token") _token: String, @Field("_qf__quiz_stamp_player_export") _qf__qf__quiz_stamp_player_export: String): Observable<ApiResponse>

    /**
     *  スタンプ選択更新 API
     *  /quiz/stamp/selected/update/
     */
    @FormUrlEncoded
    @POST("/quiz/stamp/selected/update/")
    fun updateSelectedStamps(@Field("selected_stamps[]") selectedStamps: List<String>, @Field("_token") _token: String, @Field("_qf__quiz_stamp_selected_update") _qf__qf__quiz_stamp_selected_update: String): Observable<ApiResponse>

    /**
     *  通知取得 API
     *  /quiz/notification/
     */
    @GET("/quiz/notification/")
    fun notification(@Query("size") size: Int): Observable<NotificationEntity>

    /**
     *  お知らせ取得 API
     *  /quiz/information/
     */
    @GET("/quiz/information/?start=0&size=100")
    fun information(@Query("type") type: Int, @Query("information_id") informationId: Int?): Observable<InformationEntity>

    /**
     *  お知らせアクション追加 API
     *  /quiz/information/action/add/
     */
    @FormUrlEncoded
    @POST("/quiz/information/action/add/")
    fun addInformationAction(@Field("information_id") informationId: Int, @Field("_token") _token: String, @Field("_qf__quiz_information_action_add") _qf__qf__quiz_information_action_add: String): Observable<AddInformationActionResponse>

    /**
     *  メッセージ取得 API
     *  /quiz/message/
     */
    @GET("/quiz/message/")
    fun message(@Query("to_id") toId: Int): Observable<Messages>

    /**
     *  メッセージ追加 API
     *  /quiz/message/v1/add/
     */
    @FormUrlEncoded
    @POST("/quiz/message/v1/add/")
    fun addMessage(@Field("to_id") toId: Int, @Field("type") type: Int, @Field("message") message: String, @Field("quiz_name") quizName: String?, @Field("_token") _token: String, @Field("_qf__quiz_message_add") _qf__qf__quiz_message_add: String): Observable<AddMessageResponse>

    /**
     *  メッセージ複数追加 API
     *  /quiz/message/v1/add/
     */
    @FormUrlEncoded
    @POST("/quiz/message/v1/add/")
    fun addMessageSearch(@Field("search_name") searchName: String?, @Field("search_label_ids[]") searchLabelIds: List<Int>?, @Field("type") type: Int, @Field("message") message: String, @Field("quiz_name") quizName: String?, @Field("_token") _token: String, @Field("_qf__quiz_message_add") _qf__qf__quiz_message_add: String): Observable<AddMessageResponse>

    /**
     *  メッセージ既読更新 API
     *  /quiz/message/read/
     */
    @FormUrlEncoded
    @POST("/quiz/message/read/")
    fun readMessages(@Field("message_id[]") messageIds: List<String>, @Field("_token") _token: String, @Field("_qf__quiz_message_read") _qf__qf__quiz_message_read: String): Observable<ApiResponse>

    /**
     *  フレンド検索 API
     *  /quiz/friend/
     */
    @GET("/quiz/friend/")
    fun friend(@Query("name") name: String?, @Query("label_ids[]") labelIds: List<Int>?, @Query("sort") sort: String?, @Query("start") start: Int, @Query("size") size: Int): Observable<PlayerEntity>

    /**
     *  フレンド追加 API
     *  /quiz/friend/v1/add/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/v1/add/")
    fun addFriend(@Field("from_id") fromId: Int, @Field("_token") _token: String, @Field("_qf__quiz_friend_add") _qf__qf__quiz_friend_add: String): Observable<ApiResponse>

    /**
     *  フレンド削除 API
     *  /quiz/friend/delete/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/delete/")
    fun deleteFriend(@Field("friend_ids[]") friendIds: List<Int>, @Field("_token") _token: String, @Field("_qf__quiz_friend_delete") _qf__qf__quiz_friend_delete: String): Observable<ApiResponse>

    /**
     *  フレンド申請一覧取得 API
     *  /quiz/friend/request/
     */
    @GET("/quiz/friend/request/")
    fun friendRequest(@Query("start") start: Int, @Query("size") size: Int): Observable<PlayerEntity>

    /**
     *  フレンド申請追加 API
     *  /quiz/friend/v1/request/add/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/v1/request/add/")
    fun addFriendRequest(@Field("to_id") toId: Int, @Field("_token") _token: String, @Field("_qf__quiz_friend_request_add") _qf__qf__quiz_friend_request_add: String): Observable<AddFriendRequestResponse>

    /**
     *  フレンド申請削除 API
     *  /quiz/friend/request/delete/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/request/delete/")
    fun deleteFriendRequest(@Field("from_id") fromId: Int, @Field("_token") _token: String, @Field("_qf__quiz_friend_request_delete") _qf__qf__quiz_friend_request_delete: String): Observable<ApiResponse>

    /**
     *  フレンドラベル取得 API
     *  /quiz/friend/label/
     */
    @GET("/quiz/friend/label/")
    fun friendLabel(@Query("start") start: Int, @Query("size") size: Int): Observable<FriendLabelResponse>

    /**
     *  フレンドラベル追加 API
     *  /quiz/friend/label/add/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/label/add/")
    fun addFriendLabel(@Field("label_name") labelName: String, @Field("color_id") colorId: Int, @Field("_token") _token: String, @Field("_qf__quiz_friend_label_add") _qf__qf__quiz_friend_label_add: String): Observable<AddFriendLabelResponse>

    /**
     *  フレンドラベル更新 API
     *  /quiz/friend/label/update/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/label/update/")
    fun updateFriendLabel(@Field("label_id") labelId: Int, @Field("label_name") labelName: String, @Field("color_id") colorId: Int, @Field("_token") _token: String, @Field("_qf__quiz_friend_label_update") _qf__qf__quiz_friend_label_update: String): Observable<UpdateFriendLabelResponse>

    /**
     *  フレンドラベル色取得 API
     *  /quiz/friend/label/color/
     */
    @GET("/quiz/friend/label/color/")
    fun friendLabelColor(): Observable<FriendLabelColorResponse>

    /**
     *  フレンドラベルフレンド追加 API
     *  /quiz/friend/label/friend/add/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/label/friend/add/")
    fun addFriendLabelFriend(@Field("friend_ids[]") friendIds: List<Int>, @Field("label_ids[]") labelIds: List<Int>, @Field("_token") _token: String, @Field("_qf__quiz_friend_label_friend_add") _qf__qf__quiz_friend_label_friend_add: String): Observable<AddFriendLabelFriendResponse>

    /**
     *  フレンドラベルフレンド更新 API
     *  /quiz/friend/label/friend/update/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/label/friend/update/")
    fun updateFriendLabelFriend(@Field("friend_id") friendId: Int, @Field("label_ids[]") labelIds: List<Int>, @Field("_token") _token: String, @Field("_qf__quiz_friend_label_friend_update") _qf__qf__quiz_friend_label_friend_update: String): Observable<UpdateFriendLabelFriendResponse>

    /**
     *  フレンドラベルフレンド削除 API
     *  /quiz/friend/label/friend/delete/
     */
    @FormUrlEncoded
    @POST("/quiz/friend/label/friend/delete/")
    fun deleteFriendLabelFriend(@Field("friend_ids[]") friendIds: List<Int>, @Field("_token") _token: String, @Field("_qf__quiz_friend_label_friend_delete") _qf__qf__quiz_friend_label_friend_delete: String): Observable<DeleteFriendLabelFriendResponse>

    /**
     *  ブロック一覧取得 API
     *  /quiz/player/block/
     */
    @GET("/quiz/player/block/")
    fun block(@Query("start") start: Int, @Query("size") size: Int): Observable<FollowerResponse>

    /**
     *  ブロックプレイヤー更新 API
     *  /quiz/player/block/update/
     */
    @FormUrlEncoded
    @POST("/quiz/player/block/update/")
    fun updateBlock(@Field("blocked_player_id") blockedPlayerId: Int, @Field("_token") _token: String, @Field("_qf__quiz_player_block_update") _qf__qf__quiz_player_block_update: String): Observable<UpdateBlockResponse>

    /**
     *  ルーム取得 API
     *  /quiz/room/
     */
    @GET("/quiz/room/")
    fun room(@Query("state") state: String): Observable<RoomResponse>

    /**
     *  シーズン情報取得 API
     *  /quiz/season/
     */
    @GET("/quiz/season/")
    fun season(): Observable<SeasonEntity>

    /**
     *  ランキング取得 API
     *  /quiz/ranking/v1/
     */
    @GET("/quiz/ranking/v1/?start=0")
    fun ranking(@Query("type") type: String): Observable<Ranking>
    /**
     * Fetches a season ranking from its own path, with start fixed at 0 in the URL. Retrofit
     * appends season_id and rank_type after that fixed parameter. The reply is parsed into the
     * same Ranking type that ranking(type) returns, so both can feed the same display code. The
     * fixed start means this call always asks for the first page. Paging would need a start query
     * parameter here and on the server.
     */
    @GET("/quiz/ranking/v1/season/?start=0")
    fun rankingSeason(@Query("season_id") season_id: Int, @Query("rank_type") rank_type: String): Observable<Ranking>

    /**
     *  クイズ検索/取得 API
     *  /quiz/quiz/
     */
    @GET("/quiz/quiz/")
    fun quiz(@Query("quiz_id") quizId: Int): Observable<ArchiveQuizResponse>

    /**
     *  クイズ投稿許可 API
     *  /quiz/quiz/
     */
    @GET("/quiz/quiz/")
    fun quizApproved(@Query("start") start: Int, @Query("size") size: Int): Observable<QuizApprovedResponse>

    /**
     *  ルームID取得 (マルチ) API
     *  /quiz/roomid/multi/
     */
    @FormUrlEncoded
    @POST("/quiz/roomid/multi/")
    fun roomIdMulti(@Field("_token") _token: String, @Field("_qf__quiz_roomid_multi") _qf__qf__quiz_roomid_multi: String): Observable<RoomIdResponse>

    /**
     *  ルームID取得 (シングル) API
     *  /quiz/roomid/single/
     */
    @FormUrlEncoded
    @POST("/quiz/roomid/single/")
    fun roomIdSingle(@Field("rank") rank: String, @Field("_token") _token: String, @Field("_qf__quiz_roomid_single") _qf__qf__quiz_roomid_single: String): Observable<RoomIdResponse>

    /**
     *  クイズ質問投稿 API
     *  /quiz/quiz/add/
     */
    @FormUrlEncoded
    @POST("/quiz/quiz/add/")
    suspend fun postQuiz(@Field("question") question: String, @Field("answer") answer: String, @Field("reading") reading: String, @FieldMap readings: Map<String, String>, @Field("_token") _token: String, @Field("_qf__quiz_quiz_add") _qf__qf__quiz_quiz_add: String): ApiResponse

    /**
     *  クイズ修正案投稿 API
     *  /quiz/quiz/amend/add/
     */
    @FormUrlEncoded
    @POST("/quiz/quiz/amend/add/")
    suspend fun amendQuiz(@Field("quiz_id") quizId: Int, @Field("question") question: String, @Field("answer") answer: String, @Field("reading") reading: String, @Field("comment") comment: String, @FieldMap readings: Map<String, String>, @Field("_token") _token: String, @Field("_qf__quiz_quiz_amend_add") _qf__qf__quiz_quiz_amend_add: String): ApiResponse

    /**
     *  クイズ履歴取得 API
     *  /quiz/quiz/history/
     */
    @GET("/quiz/quiz/history/")
    fun quizHistory(@Query("start") start: Int, @Query("size") size: Int): Observable<QuizHistoryResponse>

    /**
     *  クイズお気に入り更新 API
     *  /quiz/quiz/favorite/update/
     */
    @FormUrlEncoded
    @POST("/quiz/quiz/favorite/update/")
    fun updateFavorite(@Field("quiz_id") quizId: Int, @Field("max_num") maxNum: Int, @Field("_token") _token: String, @Field("_qf__quiz_quiz_favorite_update") _qf__qf__quiz_quiz_favorite_update: String): Observable<UpdateResponse>

    /**
     *  クイズいいね更新 API
     *  /quiz/quiz/like/update/
     */
    @FormUrlEncoded
    @POST("/quiz/quiz/like/update/")
    fun updateLike(@Field("quiz_id") quizId: Int, @Field("_token") _token: String, @Field("_qf__quiz_quiz_like_update") _qf__qf__quiz_quiz_like_update: String): Observable<UpdateResponse>

    /**
     *  読み取得 API
     *  /reading
     */
    @GET("/reading")
    suspend fun reading(@Query("text") text: String): ReadingEntity
    /**
     * Hits the same /reading endpoint as the suspend reading(text) above and parses the same
     * ReadingEntity. It returns an RxJava Observable, so it fits callers that are not coroutines.
     * Retrofit URL-encodes text as a query value, so spaces and non-ASCII characters in a quiz
     * answer arrive intact. If the response shape changes, both declarations must stay in step,
     * because they share one endpoint and one response class.
     */
    @GET("/reading")
    fun readingOld(@Query("text") text: String): Observable<ReadingEntity>

    /**
     *  商品一覧取得 API
     *  /quiz/product/
     */
    @GET("/quiz/product/")
    fun product(): Observable<ProductResponse>

    /**
     *  課金レシート追加 (Android)API
     *  /quiz/purchase/android/add/
     */
    @FormUrlEncoded
    @POST("/quiz/purchase/android/add/")
    fun addPurchase(@Field("purchase") purchase: String, @Field("signature") signature: String, @Field("_token") _token: String, @Field("_qf__quiz_purchase_android_add") _qf__qf__quiz_purchase_android_add: String): Observable<AddPurchaseResponse>

    /**
     *  Report Player API
     *  /quiz/player/report/
     */
    @FormUrlEncoded
    @POST("/quiz/player/report/")
    fun reportPlayer(@Field("reported_id") reportedId: Int, @Field("category") category: String, @Field("content") content: String, @Field("_token") _token: String, @Field("_qf__quiz_player_report") _qf__qf__quiz_player_report: String): Observable<ApiResponse>

    /**
     *  Inquiry API
     *  /quiz/inquiry/
     */
    @FormUrlEncoded
    @POST("/quiz/inquiry/")
    fun postInquiry(@Field("inquiry") inquiry: String, @Field("_token") _token: String, @Field("_qf__quiz_inquiry_add") _qf__qf__quiz_inquiry_add: String): Observable<ApiResponse>

    /**
     *  ゲームプレイヤー設定取得 API
     *  /quiz/player/config/
     */
    @GET("/quiz/player/config/")
    suspend fun playerConfig(): PlayerConfig
    /**
     * Reads the same /quiz/player/config/ endpoint as the suspend playerConfig() above, but as an
     * Observable for RxJava call sites. The values it returns are written by updatePlayerConfig,
     * which posts every volume and notification setting as Int fields in a single request. A
     * caller that changes one setting must therefore send all the others back unchanged, or they
     * are overwritten.
     */
    @GET("/quiz/player/config/")
    fun playerConfigOld(): Observable<PlayerConfig>

    /**
     *  ゲームプレイヤー設定更新 API
     *  /quiz/player/config/update/
     */
    @FormUrlEncoded
    @POST("/quiz/player/config/update/")
    fun updatePlayerConfig(@Field("bgm_volume") bgmVolume: Int, @Field("se_volume") seVolume: Int, @Field("receive_stamp") receiveStamp: Int, @Field("notify_on_playing") notifyOnPlaying: Int, @Field("information_push_notification") informationPushNotification: Int, @Field("friend_push_notification") friendPushNotification: Int, @Field("friend_message_push_notification") friendMessagePushNotification: Int, @Field("friend_game_push_notification") friendGamePushNotification: Int, @Field("follower_push_notification") followerPushNotification: Int, @Field("followee_free_match_room_push_notification") followeePushNotification: Int, @Field("_token") _token: String, @Field("_qf__quiz_player_config_update") _qf__qf__quiz_player_config_update: String): Observable<ApiResponse>

    /**
     *  ゲームプレイヤー設定取込 API
     *  /quiz/player/config/export/
     */
    @FormUrlEncoded
    @POST("/quiz/player/config/export/")
    fun exportPlayerConfig(@Field("diamond_num") diamondNum: Int?, @Field("max_quiz_history_num") maxQuizHistoryNum: Int?, @Field("max_quiz_favorite_num") maxQuizFavoriteNum: Int?, @Field("_token") _token: String, @Field("_qf__quiz_player_config_update") _qf__qf__quiz_player_config_update: String): Observable<ApiResponse>

    /**
     *  フォロワー通知取得 API
     *  /quiz/follower/notification/
     */
    @GET("/quiz/follower/notification/")
    fun followerNotification(@Query("followee_id") followeeId: Int): Observable<FollowerNotificationResponse>

    /**
     *  フォロワー一覧取得 API
     *  /quiz/follower/
     */
    @GET("/quiz/follower/")
    fun followers(@Query("followee_id") followeeId: Int, @Query("start") start: Int, @Query("size") size: Int): Observable<FollowerResponse>

    /**
     *  フォロー一覧取得 API
     *  /quiz/follower/
     */
    @GET("/quiz/follower/")
    fun follows(@Query("follower_id") followerId: Int, @Query("start") start: Int, @Query("size") size: Int): Observable<FollowerResponse>

    /**
     *  フォロワー更新 API
     *  /quiz/follower/update/
     */
    @FormUrlEncoded
    @POST("/quiz/follower/update/")
    fun updateFollow(@Field("followee_id") followeeId: Int, @Field("_token") _token: String, @Field("_qf__quiz_follower_update") _qf__qf__quiz_follower_update: String): Observable<UpdateFollowResponse>

    /**
     *  フォロワー通知更新 API
     *  /quiz/follower/notification/update/
     */
    @FormUrlEncoded
    @POST("/quiz/follower/notification/update/")
    fun updateFollowerNotification(@Field("followee_id") followeeId: Int, @Field("follower_notification_id") followerNotificationId: String, @Field("_token") _token: String, @Field("_qf__quiz_follower_notification_update") _qf__qf__quiz_follower_notification_update: String): Observable<ApiResponse>

    /**
     *  フォロワー通知プッシュ API
     *  /quiz/follower/notification/push/
     */
    @FormUrlEncoded
    @POST("/quiz/follower/notification/push/")
    fun pushFollowerNotification(@Field("quiz_name") quizName: String, @Field("room_id") roomId: String, @Field("_token") _token: String, @Field("_qf__quiz_follower_notification_push") _qf__qf__quiz_follower_notification_push: String): Observable<ApiResponse>

    /**
     *  ボタン一覧取得 API
     *  /quiz/button/
     */
    @GET("/quiz/button/")
    fun button(): Observable<ButtonResponse>

    /**
     *  スタンプ一覧取得 API
     *  /quiz/stamp/
     */
    @GET("/quiz/stamp/")
    fun stamp(): Observable<StampResponse>

    /**
     *  シーズンミッション追加 API
     *  /quiz/mission/season/add/
     */
    @FormUrlEncoded
    @POST("/quiz/mission/season/add/")
    fun addSeasonMission(@Field("_token") _token: String, @Field("_qf__quiz_mission_season_add") _qf__qf__quiz_mission_season_add: String): Observable<AddSeasonMissionResponse>

    /**
     *  シーズンミッション取得 API
     *  /quiz/mission/season/
     */
    @GET("/quiz/mission/season/")
    fun seasonMission(): Observable<SeasonMissionResponse>

    /**
     *  シーズンミッション更新 API
     *  /quiz/mission/season/update/
     */
    @FormUrlEncoded
    @POST("/quiz/mission/season/update/")
    fun updateSeasonMission(@Field("season_mission_ids[]") seasonMissionIds: List<Int>, @Field("_token") _token: String, @Field("_qf__quiz_mission_season_update") _qf__qf__quiz_mission_season_update: String): Observable<UpdateSeasonMissionResponse>

    /**
     *  デイリーミッション追加 API
     *  /quiz/mission/daily/add/
     */
    @FormUrlEncoded
    @POST("/quiz/mission/daily/add/")
    fun addDailyMission(@Field("daily_mission_ids[]") dailyMissionIds: List<Int>, @Field("version") version: Int, @Field("_token") _token: String, @Field("_qf__quiz_mission_daily_add") _qf__qf__quiz_mission_daily_add: String): Observable<AddDailyMissionResponse>

    /**
     *  デイリーミッション取得 API
     *  /quiz/mission/daily/
     */
    @GET("/quiz/mission/daily/")
    fun dailyMission(@Query("version") version: Int): Observable<DailyMissionResponse>

    /**
     *  デイリーミッション更新 API
     *  /quiz/mission/daily/update/
     */
    @FormUrlEncoded
    @POST("/quiz/mission/daily/update/")
    fun updateDailyMission(@Field("daily_mission_ids[]") dailyMissionIds: List<Int>, @Field("version") version: Int, @Field("_token") _token: String, @Field("_qf__quiz_mission_daily_update") _qf__qf__quiz_mission_daily_update: String): Observable<UpdateDailyMissionResponse>

    /**
     *  クイズお気に入り履歴取得 API
     *  /quiz/quiz/favorite/
     */
    @GET("/quiz/quiz/favorite/")
    fun quizFavorite(@Query("start") start: Int, @Query("size") size: Int): Observable<QuizFavoriteResponse>

    /**
     *  クイズ履歴取得上限数更新 API
     *  /quiz/quiz/history/limit/update/
     */
    @FormUrlEncoded
    @POST("/quiz/quiz/history/limit/update/")
    fun updateQuizHistoryLimit(@Field("_token") _token: String, @Field("_qf__quiz_quiz_history_limit_update") _qf__qf__quiz_quiz_history_limit_update: String): Observable<UpdateQuizHistoryLimitResponse>

    /**
     *  クイズお気に入り設定数更新 API
     *  /quiz/quiz/favorite/limit/update/
     */
    @FormUrlEncoded
    @POST("/quiz/quiz/favorite/limit/update/")
    fun updateQuizFavoriteLimit(@Field("_token") _token: String, @Field("_qf__quiz_quiz_favorite_limit_update") _qf__qf__quiz_quiz_favorite_limit_update: String): Observable<UpdateQuizFavoriteLimitResponse>

    /**
     *  Link Account read from DB API
     *  /link_account
     */
    @GET("/link_account")
    suspend fun linkAccount(@Query("fbUid") fbUid: String): LinkAccountResponse

    /**
     *  Add Link Account API
     */
    @FormUrlEncoded
    @POST("/link_account")
    suspend fun addLinkAccount(@Field("fbUid") fbUid: String): ApiResponse

    /**
     *  Import Link Account API
     */
    @FormUrlEncoded
    @POST("/link_account/import")
    suspend fun importLinkAccount(@Field("fbUid") fbUid: String, @Field("deviceId") deviceId: String): ImportAccountResponse

    /**
     * delete fbUid
     */
    @DELETE("/link_account/{fbUid}")
    suspend fun deleteLinkAccount(@Path("fbUid") fbUid: String): ApiResponse

    /**
     *  自動作成 API
     *  /reading/suggest
     */
    @GET("/reading/suggest")
    suspend fun suggestReading(@Query("text") text: String): MakeQuizReading
    /**
     * Calls the same /reading/suggest endpoint as the suspend suggestReading(text) above and
     * parses the same MakeQuizReading type. It returns an RxJava Observable for callers outside
     * coroutines. Both declarations send text as a URL-encoded query value. Any change to the
     * path, the query key or the response class has to be made in both places.
     */
    @GET("/reading/suggest")
    fun suggestReadingOld(@Query("text") text: String): Observable<MakeQuizReading>

    /**
     *  自作問題集リスト取得 API
     *  /make_quiz_list
     */
    @GET("/make_quiz_list")
    suspend fun makeQuizLists(@Query("start") start: Int, @Query("size") size: Int): MakeQuizListResponse

    /**
     *  自作問題集追加 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list")
    suspend fun addMakeQuizList(@Field("name") name: String): AddMakeQuizListResponse

    /**
     *  自作問題集更新 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @PUT("/make_quiz_list/{quizListId}")
    suspend fun updateMakeQuizList(@Path("quizListId") quizListId: Int, @Field("name") name: String): ApiResponse

    /**
     *  自作問題集削除 API
     *  /make_quiz_list/
     */
    @DELETE("/make_quiz_list/{quizListId}")
    suspend fun deleteMakeQuizList(@Path("quizListId") quizListId: Int): ApiResponse

    /**
     * 自作問題リスト検索 API
     */
    @GET("/make_quiz_list/search")
    suspend fun searchMakeQuizzes(@Query("word") word: String, @Query("start") start: Int, @Query("size") size: Int): MakeQuizzesResponse

    /**
     *  自作問題集の中のクイズリスト取得 API
     *  /make_quiz_list
     */
    @GET("/make_quiz_list/{quizListId}/quiz")
    suspend fun makeQuizzes(@Path("quizListId") quizListId: Int, @Query("start") start: Int, @Query("size") size: Int): MakeQuizzesResponse

    /**
     *  自作問題集の中のクイズ取得 API
     *  /make_quiz_list
     */
    @GET("/make_quiz_list/{quizListId}/quiz/{quizId}")
    suspend fun makeQuiz(@Path("quizListId") quizListId: Int, @Path("quizId") quizId: Int): MakeQuizResponse

    /**
     *  自作問題集の中のクイズ追加 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list/{quizListId}/quiz")
    suspend fun addMakeQuiz(@Path("quizListId") quizListId: Int, @Field("question") question: String, @Field("answer") answer: String, @FieldMap readings: Map<String, String>): AddMakeQuizResponse

    /**
     *  自作問題集の中のクイズ更新 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @PUT("/make_quiz_list/{quizListId}/quiz/{quizId}")
    suspend fun updateMakeQuiz(@Path("quizListId") quizListId: Int, @Path("quizId") quizId: Int, @Field("question") question: String, @Field("answer") answer: String, @FieldMap readings: Map<String, String>): ApiResponse

    /**
     *  自作問題集の中のクイズ移動 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list/{quizListId}/quiz/move")
    suspend fun moveMakeQuizzes(@Path("quizListId") quizListId: Int, @Field("destMakeQuizListId") destMakeQuizListId: Int, @Field("makeQuizIds[]") makeQuizIds: List<Int>): ApiResponse

    /**
     *  自作問題集の中のクイズコピー API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list/{quizListId}/quiz/copy")
    suspend fun copyMakeQuizzes(
        @Path("quizListId") quizListId: Int,
        @Field("destMakeQuizListId") destMakeQuizListId: Int,
        @Field("makeQuizIds[]") makeQuizIds: List<Int>,
        @Field("start") start: Int?,
        @Field("size") size: Int?
    ): CopyMakeQuizzesResponse

    /**
     *  自作問題集の中のクイズ削除 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list/{quizListId}/quiz/delete")
    suspend fun deleteMakeQuizzes(
        @Path("quizListId") quizListId: Int,
        @Field("makeQuizIds[]") makeQuizIds: List<Int>,
        @Field("start") start: Int?,
        @Field("size") size: Int?
    ): DeleteMakeQuizzesResponse

    /**
     *  自作問題集の並び順変更 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list/{quizListId}/change_order")
    suspend fun changeMakeQuizListOrder(@Path("quizListId") quizListId: Int, @Field("destinationOrder") destinationOrder: Int): ApiResponse

    /**
     *  自作問題集の中のクイズ並び順変更 API
     *  /make_quiz_list/
     */
    @FormUrlEncoded
    @POST("/make_quiz_list/{quizListId}/quiz/{quizId}/change_order")
    suspend fun changeMakeQuizOrder(@Path("quizListId") quizListId: Int, @Path("quizId") quizId: Int, @Field("destinationOrder") destinationOrder: Int): ApiResponse

    /**
     *  S3 アップロード API
     *  /s3/
     */
    @Multipart
    @POST("/s3/")
    fun uploadS3(@Part("path") path: RequestBody, @Part("content") content: RequestBody, @Part("_token") _token: RequestBody, @Part("_qf__s3_upload") _qf__qf__s3_upload: RequestBody): Observable<UploadS3Response>


}
