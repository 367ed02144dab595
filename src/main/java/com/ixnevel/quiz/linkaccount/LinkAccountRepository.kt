/*
 * Ties the local player, whose id is read from shared preferences under "playerId", to a Firebase
 * Auth user signed in through Twitter, Facebook or Google, and to the server's link-account record
 * fetched through QuizApi. Most public operations return a cold Flow that emits Loading, then
 * either EndLoading plus Success or an error EndLoading plus Error. Google sign-in is split in two
 * because its result comes back through the activity, so both halves report on the shared `google`
 * flow. The fields `player` and `mode` are shared state: loadLinkAccount sets them, isLinkedWith
 * reads them, and linkProvider only proceeds after a load method has set `mode` to LinkProvider.
 * Firebase Tasks are turned into suspending calls with suspendCoroutine, and each call stays
 * suspended until one of its listeners resumes the continuation.
 */
package com.ixnevel.quiz.linkaccount

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import com.ixnevel.quiz.linkaccount.model.LinkAccountMode
import com.ixnevel.quiz.linkaccount.model.LinkAccountPlayer
import com.ixnevel.quiz.linkaccount.model.LinkAccountProvider
import com.ixnevel.quiz.model.api.QuizApi
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.SharedUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LinkAccountRepository(private val api: QuizApi, internal val context: Context) {

    /**
     * Server link record for the current Firebase user. It is null before loading, when the server
     * has no record, or after unlinkAccount removes the whole account; a stale value survives when
     * loadLinkAccount returns early with no user.
     */
    var player: LinkAccountPlayer? = null

    private val auth = Firebase.auth
    /**
     * Read once at construction. importAccount later stores a new playerId, but this field keeps
     * the old value for the life of this instance.
     */
    private val myPlayerId = SharedUtils.integer(context, "playerId")
    /**
     * Shared by every facebookSignIn call; the Facebook login only completes once
     * onActivityResultFacebook forwards the activity result here.
     */
    private val callbackManager = CallbackManager.Factory.create()

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Link when the server has no record, Unlink when the record belongs to this player, Import
     * when it belongs to another player. The provider-load methods set LinkProvider(credential)
     * when the current user is not yet linked with that provider.
     */
    var mode: LinkAccountMode = LinkAccountMode.Link

    /**
     * Order matters: the reload refreshes providerData, loadLinkAccount sets player, and the
     * cleanup step reads that player. With no signed-in user the flow ends loading without
     * emitting Success.
     */
    suspend fun loadLinkAccountPlayer() = flow<Resource<Unit>> {
        emit(Resource.Load(LoadState.Loading()))
        delay(500)
        if (auth.currentUser == null) {
            emit(Resource.Load(LoadState.EndLoading()))
            return@flow
        }
        try {
            reloadFbUser()
            loadLinkAccount()
            fbDeleteOrSignOutIfNeeded()
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * After cleanup, any remaining user has a record that belongs to this player. If no user
     * remains, or the user is already linked with Twitter, a Twitter sign-in runs and the record
     * is reloaded. Otherwise no sign-in happens here: mode is set with a null credential, because
     * linkProvider links Twitter through its own activity flow. The credential returned by
     * twitterSignIn is discarded.
     */
    fun loadPlayerLinkedWithTwitter(activity: FragmentActivity) = flow<Resource<Unit>> {
        try {
            emit(Resource.Load(LoadState.Loading()))
            delay(500)
            reloadFbUser()
            loadLinkAccount()
            fbDeleteOrSignOutIfNeeded()
            if (isLinkedWith(LinkAccountProvider.Twitter) || auth.currentUser == null) {
                twitterSignIn(activity)
                loadLinkAccount()
                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(Unit))
            } else {
                if (isSignedIn(LinkAccountProvider.Twitter)) {
                    signOut()
                    throw LinkAccountError.SignOut(context)
                }
                player?.also {
                    if (it.playerId != myPlayerId) {
                        signOut()
                        throw LinkAccountError.SignOut(context)
                    }
                }
                mode = LinkAccountMode.LinkProvider(null)
                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(Unit))
            }
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * The Facebook login runs before the branch, so it always happens. Its credential is then
     * either used to sign in or kept in mode for a later linkProvider call.
     */
    fun loadPlayerLinkedWithFacebook(activity: FragmentActivity) = flow<Resource<Unit>> {
        try {
            emit(Resource.Load(LoadState.Loading()))
            delay(500)
            reloadFbUser()
            loadLinkAccount()
            fbDeleteOrSignOutIfNeeded()
            val credential = facebookSignIn(activity)
            if (isLinkedWith(LinkAccountProvider.Facebook) || auth.currentUser == null) {
                fbSignIn(credential)
                loadLinkAccount()
                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(Unit))
            } else {
                if (isSignedIn(LinkAccountProvider.Facebook)) {
                    signOut()
                    throw LinkAccountError.SignOut(context)
                }
                player?.also {
                    if (it.playerId != myPlayerId) {
                        signOut()
                        throw LinkAccountError.SignOut(context)
                    }
                }
                mode = LinkAccountMode.LinkProvider(credential)
                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(Unit))
            }
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * Returns whether the callback manager consumed the result.
     */
    fun onActivityResultFacebook(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * MutableSharedFlow with no replay: values emitted while nothing collects are dropped, so the
     * screen must collect before calling loadPlayerLinkedWithGoogle.
     */
    val google = MutableSharedFlow<Resource<Unit>>()

    /**
     * On success this only emits Loading and launches the sign-in activity. The EndLoading and
     * Success events come later from onActivityResultGoogle.
     */
    suspend fun loadPlayerLinkedWithGoogle(activity: FragmentActivity) {
        try {
            google.emit(Resource.Load(LoadState.Loading()))
            delay(500)
            reloadFbUser()
            loadLinkAccount()
            fbDeleteOrSignOutIfNeeded()
            googleSignIn(activity)
        } catch (e: Exception) {
            google.emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            google.emit(Resource.Error(e))
        }
    }

    /**
     * Results with any other request code are ignored, so several handlers can be offered the same
     * result.
     */
    suspend fun onActivityResultGoogle(requestCode: Int, data: Intent?) {
        if (requestCode != RC_GOOGLE_SIGN_IN) {
            return
        }

        val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data)

        try {
            // Reading result on a failed Task throws, which lands in the catch below as an Error
            // emission.
            val account = signedInAccountFromIntent.result
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            // Same decision as the Twitter and Facebook paths: sign in when already linked or
            // nobody is signed in; otherwise keep the Google credential in mode for linkProvider.
            if (isLinkedWith(LinkAccountProvider.Google) || auth.currentUser == null) {
                fbSignIn(credential)
                loadLinkAccount()
                google.emit(Resource.Load(LoadState.EndLoading()))
                google.emit(Resource.Success(Unit))
            } else {
                if (isSignedIn(LinkAccountProvider.Google)) {
                    signOut()
                    throw LinkAccountError.SignOut(context)
                }
                player?.also {
                    if (it.playerId != myPlayerId) {
                        signOut()
                        throw LinkAccountError.SignOut(context)
                    }
                }
                mode = LinkAccountMode.LinkProvider(credential)
                google.emit(Resource.Load(LoadState.EndLoading()))
                google.emit(Resource.Success(Unit))
            }
        } catch (e: Exception) {
            google.emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            google.emit(Resource.Error(e))
        }
    }

    /**
     * True only when all four hold: a user is signed in, a record is loaded, the record is this
     * player's, and the user's providerData lists the provider. For example, a record with
     * playerId 9 while myPlayerId is 7 gives false, even if Google is in providerData.
     */
    fun isLinkedWith(provider: LinkAccountProvider): Boolean {
        if (auth.currentUser == null) {
            return false
        }
        if (player == null) {
            return false
        }
        if (player!!.playerId != myPlayerId) {
            return false
        }
        return auth.currentUser!!.providerData.any { it.providerId == provider.providerId }
    }

    fun signOut() {
        auth.signOut()
    }

    /**
     * Emitted after a successful link, unlink or linkProvider so other screens can refresh; it has
     * no replay.
     */
    val updateLinkAccountEvent = MutableSharedFlow<Unit>()

    /**
     * With no signed-in user the flow stops after Loading, emitting neither EndLoading nor
     * Success.
     */
    fun linkAccount() = flow<Resource<Unit>> {
        try {
            emit(Resource.Load(LoadState.Loading()))
            reloadFbUser()
            val user = auth.currentUser ?: return@flow
            api.addLinkAccount(user.uid)
            player = LinkAccountPlayer.newInstance(context)
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(Unit))
            updateLinkAccountEvent.emit(Unit)
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * The user is captured before unlinking, so its uid is still usable for the server call after
     * signOut.
     */
    fun unlinkAccount(provider: LinkAccountProvider) = flow<Resource<Unit>> {
        try {
            emit(Resource.Load(LoadState.Loading()))
            reloadFbUser()
            val user = auth.currentUser ?: return@flow
            fbUnlink(user, provider.providerId)
            // Only the Firebase entry is left, so the whole account is removed.
            if (auth.currentUser?.providerData?.all { it.providerId == "firebase" } == true) {
                // The Firebase user is deleted before the sign-out and before the server record is
                // removed. If any step throws, the later ones are skipped and Error is emitted.
                fbDelete(user)
                signOut()
                api.deleteLinkAccount(user.uid)
                player = null
            }
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(Unit))
            updateLinkAccountEvent.emit(Unit)
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * When mode is not LinkProvider the flow completes without emitting anything, because this
     * check sits outside the try block.
     */
    fun linkProvider(
        activity: FragmentActivity,
        provider: LinkAccountProvider,
    ) = flow<Resource<Unit>> {
        val linkProvider = mode as? LinkAccountMode.LinkProvider ?: return@flow
        try {
            emit(Resource.Load(LoadState.Loading()))
            reloadFbUser()
            val user = auth.currentUser ?: return@flow
            if (provider is LinkAccountProvider.Twitter) {
                twitterLinkProvider(activity, user)
            } else {
                // A null credential, as stored by the Twitter load path, throws here for any
                // non-Twitter provider and ends as an Error emission.
                fbLink(user, linkProvider.credential!!)
            }
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(Unit))
            updateLinkAccountEvent.emit(Unit)
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * Exchanges the Firebase uid and the device's ANDROID_ID for another player's id and tokens,
     * stores them, then copies that player's config into local settings.
     */
    fun importAccount() = flow<Resource<Unit>> {
        try {
            emit(Resource.Load(LoadState.Loading()))
            val user = auth.currentUser ?: return@flow
            val deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID,
            )
            val importLinkAccount = api.importLinkAccount(user.uid, deviceId)
            SharedUtils.setInteger(context, importLinkAccount.playerId, "playerId")
            SharedUtils.setString(context, importLinkAccount.accessToken, "accessToken")
            SharedUtils.setString(context, importLinkAccount.refreshToken, "refreshToken")

            val playerConfig = api.playerConfig()

            // Only a volume of exactly 100 enables sound. For example, a bgmVolume of 50 turns
            // background music off.
            SoundManager.bgmEnabled = playerConfig.bgmVolume == 100
            SoundManager.seEnabled = playerConfig.seVolume == 100
            SharedUtils.setBool(context, playerConfig.receiveStamp, "receiveStamp")
            SharedUtils.setBool(context, playerConfig.notifyOnPlaying, "notifyOnPlaying")
            SharedUtils.setBool(
                context,
                playerConfig.informationPushNotification,
                "subscribeInformation",
            )
            val app = App.app
            app.updateFbToken()
            app.updateInformationSubscription()

            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * Derives mode from the server record. No record gives Link, a record whose playerId 7 equals
     * myPlayerId 7 gives Unlink, and playerId 9 gives Import. With no signed-in user, player and
     * mode are left unchanged.
     */
    internal suspend fun loadLinkAccount() {
        val user = auth.currentUser ?: return
        player = api.linkAccount(user.uid).player
        val currentPlayer = player
        mode = if (currentPlayer == null) {
            LinkAccountMode.Link
        } else {
            if (currentPlayer.playerId == myPlayerId) {
                LinkAccountMode.Unlink
            } else {
                LinkAccountMode.Import
            }
        }
    }

    /**
     * Refreshes providerData before it is checked. Succeeds at once when nobody is signed in; a
     * reload failure signs out (ReloadFbUserFailureListener).
     */
    internal suspend fun reloadFbUser() {
        suspendCoroutine<Unit> { continuation ->
            val user = auth.currentUser
            // Nothing to reload, so the caller continues at once.
            if (user == null) {
                continuation.resume(Unit)
                return@suspendCoroutine
            }
            user.reload()
                .addOnSuccessListener(ReloadFbUserSuccessListener<Void>(continuation))
                .addOnFailureListener(ReloadFbUserFailureListener(continuation, this))
        }
    }

    /**
     * Like fbLink, fbUnlink and fbDelete, this hands the continuation and this repository to
     * listener objects. The call returns only when one of them resumes the continuation.
     */
    internal suspend fun fbSignIn(credential: AuthCredential) {
        suspendCoroutine<Unit> { continuation ->
            auth.signInWithCredential(credential)
                .addOnSuccessListener(FbSignInSuccessListener<AuthResult>(continuation))
                .addOnFailureListener(FbSignInFailureListener(continuation, this, credential))
        }
    }

    internal suspend fun fbLink(user: FirebaseUser, credential: AuthCredential) {
        suspendCoroutine<Unit> { continuation ->
            user.linkWithCredential(credential)
                .addOnSuccessListener(FbLinkSuccessListener<AuthResult>(continuation))
                .addOnFailureListener(FbLinkFailureListener(continuation, this, user, credential))
        }
    }

    internal suspend fun fbUnlink(user: FirebaseUser, providerId: String) {
        suspendCoroutine<Unit> { continuation ->
            user.unlink(providerId)
                .addOnSuccessListener(FbUnlinkSuccessListener<AuthResult>(continuation))
                .addOnFailureListener(FbUnlinkFailureListener(continuation, this, user, providerId))
        }
    }

    internal suspend fun fbDelete(user: FirebaseUser) {
        suspendCoroutine<Unit> { continuation ->
            user.delete()
                .addOnSuccessListener(FbDeleteSuccessListener<Void>(continuation))
                .addOnFailureListener(FbDeleteFailureListener(continuation, this, user))
        }
    }

    /**
     * Must run after loadLinkAccount, since it decides from player. A record belonging to another
     * player only signs out. No record deletes the Firebase user and then signs out. A record
     * belonging to this player keeps the session.
     */
    internal suspend fun fbDeleteOrSignOutIfNeeded() {
        val user = auth.currentUser ?: return
        player?.also {
            if (it.playerId != myPlayerId) {
                auth.signOut()
            }
        } ?: run {
            fbDelete(user)
            auth.signOut()
        }
    }

    /**
     * Unlike isLinkedWith, this checks providerData alone, with no record or player-id check, and
     * gives false when nobody is signed in.
     */
    private fun isSignedIn(provider: LinkAccountProvider): Boolean {
        return auth.currentUser?.providerData?.any { it.providerId == provider.providerId }
            ?: return false
    }

    /**
     * Firebase runs the Twitter OAuth flow in its own activity, so no onActivityResult forwarding
     * is needed.
     */
    internal suspend fun twitterSignIn(activity: FragmentActivity): AuthCredential? {
        return suspendCoroutine { continuation ->
            val provider = OAuthProvider.newBuilder(LinkAccountProvider.Twitter.providerId)
            auth.startActivityForSignInWithProvider(activity, provider.build())
                .addOnSuccessListener(TwitterSignInSuccessListener<AuthResult>(continuation))
                .addOnFailureListener(TwitterSignInFailureListener(continuation))
        }
    }

    /**
     * Links Twitter to the user already signed in, instead of signing in a new one.
     */
    internal suspend fun twitterLinkProvider(
        activity: FragmentActivity,
        user: FirebaseUser,
    ): AuthCredential? {
        return suspendCoroutine { continuation ->
            val provider = OAuthProvider.newBuilder(LinkAccountProvider.Twitter.providerId)
            user.startActivityForLinkWithProvider(activity, provider.build())
                .addOnSuccessListener(TwitterLinkProviderSuccessListener<AuthResult>(continuation))
                .addOnFailureListener(TwitterLinkProviderFailureListener(continuation, this, user, activity))
        }
    }

    /**
     * A callback is registered on the shared manager on every call before the login starts. Only
     * the public_profile permission is requested.
     */
    internal suspend fun facebookSignIn(activity: FragmentActivity): AuthCredential {
        return suspendCoroutine { continuation ->
            LoginManager.getInstance().registerCallback(
                callbackManager,
                FacebookSignInCallback(continuation, this, activity),
            )
            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                listOf("public_profile"),
            )
        }
    }

    /**
     * The ID token requested with the web client id is what onActivityResultGoogle turns into a
     * Firebase credential. The activity result must be routed to that method.
     */
    private fun googleSignIn(activity: FragmentActivity) {
        val options = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(activity, options)
        activity.startActivityForResult(googleSignInClient.signInIntent, RC_GOOGLE_SIGN_IN)
    }

    companion object {

        /**
         * Matched in onActivityResultGoogle to recognise this repository's sign-in result.
         */
        private const val RC_GOOGLE_SIGN_IN = 51
    }
}
