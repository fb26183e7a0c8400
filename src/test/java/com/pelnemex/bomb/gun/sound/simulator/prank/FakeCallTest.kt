/*
 * Drives the fake-call feature end to end under Robolectric. Each test opens the caller list
 * through openList, which can first seed saved callers into the DAO taken from Koin, then taps
 * rows and buttons and checks views, toasts, stored rows, the ring player and the vibrator. The
 * add-caller tests answer the system pickers through pick and pickVideo, and register durations on
 * the metadata retriever shadow so the app's length check has a value to read. Call tests go from
 * the list to WaitingCallFragment, then to InCallFragment once camera permission is granted, and
 * advance the main looper clock to reach the ring and call timeouts.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import app.ui.DiscardChangeDialog
import app.wallpaper.SoundPlayer
import app.wallpaper.VideoPlayerHolder
import com.github.raw.RawFileServer
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment
import dao.CallModelDao
import dao.CallModelDao_Impl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FakeCallTest {
    /**
     * Each test launches and recreates its activities through this rule.
     */
    @get:Rule
    val activities = Activities()

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The cast to CallModelDao_Impl is needed because openList inserts through its insertAdapter;
     * a DAO bound to another implementation would make this cast throw.
     */
    private val dao get() = GlobalContext.get().get<CallModelDao>() as CallModelDao_Impl

    /** Home's fake-call list once it shows the add tile, the [saved] callers and the 3 app callers. */
    private fun openList(vararg saved: CallModel): MainActivity {
        val activity = activities.launch(MainActivity::class.java)
        // The inserts run on their own thread, which is joined before navigating, so every seeded
        // row is in the table when the list first loads.
        thread { saved.forEach { dao.insertAdapter.insert(it) } }.join()
        activity.navHost().navController.navigate(R.id.fakeCallListFragment)
        // The list holds the add tile, the seeded callers and three app callers, so two seeded
        // callers mean waiting for 6 rows.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_call_model)?.adapter?.itemCount == 4 + saved.size }
        return activity
    }

    private fun Activity.names(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_call_model)
        return (0 until list.adapter!!.itemCount).map {
            // RecyclerView binds only rows near the viewport, so each position is scrolled to and
            // the looper idled before its view holder is looked up; otherwise
            // findViewHolderForAdapterPosition gives null for off-screen rows and the !! throws.
            list.scrollToPosition(it)
            idle()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        }
    }

    /**
     * Works only for rows that are already bound; an unbound position makes the !! throw.
     */
    private fun Activity.row(position: Int): View =
        findViewById<RecyclerView>(R.id.rv_call_model).findViewHolderForAdapterPosition(position)!!.itemView

    private fun stored(): List<CallModel> {
        var rows = emptyList<CallModel>()
        // The query runs on its own thread and is joined, so rows holds the full result when it is
        // returned.
        thread { rows = dao.getCallModels(SimpleSQLiteQuery("SELECT * FROM callModel")) }.join()
        return rows
    }

    /** The system picker returns [uri] for the picker that [view] opens. */
    private fun Activity.pick(view: Int, uri: Uri) {
        findViewById<View>(view).tap()
        // Takes the intent that the tap started for a result and answers it with RESULT_OK and the
        // given URI as data, as the picker would.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Registers the duration under the URI's data source, so a MediaMetadataRetriever set to that
     * URI reports durationMs for METADATA_KEY_DURATION.
     */
    private fun duration(uri: Uri, durationMs: Long) = ShadowMediaMetadataRetriever.addMetadata(
        DataSource.toDataSource(uri.toString()), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString()
    )

    /** Picks a video of [durationMs]; its copy in the app's folder (named by the clock) gets the same length. */
    private fun Activity.pickVideo(durationMs: Long) {
        val picked = Uri.parse("content://media/video/$durationMs")
        duration(picked, durationMs)
        val copied = CountDownLatch(1)
        // The stream blocks its first read until copied is released, then yields one byte and end
        // of stream, so the app's copy cannot finish before the copy's own duration is registered.
        shadowOf(context.contentResolver).registerInputStream(picked, object : InputStream() {
            var sent = false
            override fun read(): Int = if (sent) -1 else { copied.await(); sent = true; 0 }
        })
        pick(R.id.fl_upload_video, picked)
        val folder = File(context.filesDir, "TB/Video")
        // Polls every 10 ms until an .mp4 file appears in filesDir/TB/Video, because the copy's
        // name is not known in advance.
        while (folder.listFiles { f -> f.name.endsWith(".mp4") }.isNullOrEmpty()) Thread.sleep(10)
        // Each .mp4 found gets the same duration as the picked video.
        folder.listFiles { f -> f.name.endsWith(".mp4") }!!.forEach { duration(Uri.fromFile(it), durationMs) }
        // Only now may the copy finish, so the app finds the copied file's duration already set;
        // counting down before the registration could let it read a copy that has no duration.
        copied.countDown()
    }

    private fun local(id: Int, name: String, durationMs: Long): CallModel {
        // The 64 zero bytes only make the video URI point at a file that exists.
        val video = File(context.cacheDir, "$name.mp4").apply { writeBytes(ByteArray(64)) }
        return CallModel(id, name, "", Uri.fromFile(video).toString(), durationMs, CallModel.LOCAL)
    }

    /** From the list, taps the caller at [position] (the ad stand-in continues at once). */
    private fun MainActivity.call(position: Int): WaitingCallFragment {
        // The tap must land on WaitingCallFragment straight away, otherwise the cast throws
        // ClassCastException.
        row(position).tap()
        return currentScreen() as WaitingCallFragment
    }

    private fun MainActivity.acceptWithCamera(): InCallFragment {
        // Camera is granted before accept is tapped, so the call goes straight to InCallFragment
        // with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        findViewById<View>(R.id.btn_accept).tap()
        return currentScreen() as InCallFragment
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsAddTileThenSavedCallersNewestFirstThenAppCallers() {
        // Both callers have the same 5000 ms length; only the names and their order are checked,
        // with Newer ahead of Older, between the add tile and the three app callers.
        val activity = openList(local(11, "Older", 5000), local(12, "Newer", 5000))
        assertEquals(
            listOf("Add new caller", "Newer", "Older", "Santa Claus", "Police Officer", "Pizza Delivery"),
            activity.names()
        )
    }

    @Test
    fun addCallerStoresItWithItsVideoDurationAndListsIt() {
        val activity = openList()
        activity.row(0).tap()
        val screen = activity.currentScreen() as AddNewCallModelFragment
        activity.findViewById<EditText>(R.id.edt_character_name).setText("Grandma")
        // The avatar starts as a file in cacheDir; the wait until callModel.avatar holds a file:
        // URI shows that the screen has taken the pick.
        activity.pick(R.id.iv_add_avatar, Uri.fromFile(File(context.cacheDir, "face.jpg").apply { writeBytes(ByteArray(16)) }))
        waitFor { screen.callModel.avatar.startsWith("file:") }
        // 12000 ms is the length that both the picked video and its copy report, and the saved row
        // must carry it as its duration.
        activity.pickVideo(12000)
        waitFor { screen.callModel.video.isNotEmpty() }

        activity.findViewById<View>(R.id.btn_save_call_model).tap()
        // Saving leaves the add screen; this is checked before the toast and the stored row.
        waitFor { activity.currentScreen() !is AddNewCallModelFragment }
        assertEquals("Caller added", ShadowToast.getTextOfLatestToast())
        val saved = stored().single()
        assertEquals("Grandma", saved.name)
        assertEquals(12000L, saved.duration)
        assertEquals(CallModel.LOCAL, saved.location)
        assertTrue(File(Uri.parse(saved.avatar).path!!).exists())
        // 5 rows: add tile, Grandma and the three app callers, so names()[1] is the first entry
        // after the add tile.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_call_model).adapter!!.itemCount == 5 }
        assertEquals("Grandma", activity.names()[1])
    }

    @Test
    fun saveWithAMissingFieldIsRefused() {
        val activity = openList()
        activity.row(0).tap()
        activity.findViewById<EditText>(R.id.edt_character_name).setText("Grandma")
        // Only the name is filled, so the save has no avatar and no video: the screen stays and
        // nothing is written.
        activity.findViewById<View>(R.id.btn_save_call_model).tap()
        assertEquals("Please add an avatar, a video and a name", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.currentScreen() is AddNewCallModelFragment)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun toolbarBackAsksBeforeDiscardingTheNewCaller() {
        val activity = openList()
        activity.row(0).tap()
        val screen = activity.currentScreen() as AddNewCallModelFragment
        screen.binding.toolbarWrapper.btnBack.tap()
        // single() also asserts that the back tap opened no other child fragment.
        val dialog = screen.childFragmentManager.fragments.single() as DiscardChangeDialog
        dialog.binding!!.btnDiscard.tap()
        assertTrue(activity.currentScreen() is FakeCallListFragment)
    }

    @Test
    fun discardStillWorksAfterTheScreenIsRecreated() {
        val activity = openList()
        activity.row(0).tap()
        (activity.currentScreen() as AddNewCallModelFragment).binding.toolbarWrapper.btnBack.tap()
        // The dialog is looked up on the recreated activity's screen, so the test shows that both
        // the dialog and its discard action survive recreation.
        val again = activities.recreate(activity) as MainActivity
        val dialog = again.currentScreen().childFragmentManager.fragments.single() as DiscardChangeDialog
        dialog.binding!!.btnDiscard.tap()
        assertTrue(again.currentScreen() is FakeCallListFragment)
    }

    @Test
    fun videoOutsideTheLengthBoundsIsRefused() {
        val activity = openList()
        activity.row(0).tap()
        val screen = activity.currentScreen() as AddNewCallModelFragment
        val picked = Uri.parse("content://media/video/long")
        // 95000 ms is registered for the picked URI and no input stream is, since the test only
        // checks the toast and that video stays empty.
        duration(picked, 95000)
        activity.pick(R.id.fl_upload_video, picked)
        idle()
        assertEquals("Invalid video", ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.callModel.video)
    }

    @Test
    fun tappingACallerRingsAndVibrates() {
        // MediaInfo(30000, 0) makes each ring player report 30 s with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30000, 0) }
        val activity = openList()
        // With nothing saved, row 1 is the first app caller, Santa Claus.
        activity.call(1)
        assertEquals("Santa Claus", activity.text(R.id.tv_name))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cst_incoming_call).visibility)
        assertTrue(GlobalContext.get().get<SoundPlayer>().isPlaying())
        assertTrue(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun ringingDoesNotVibrateWhenVibrationIsOff() {
        // commit writes synchronously before the activity starts, so the ringing screen reads
        // vibration as off.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("enable_vibrate", false).commit()
        val activity = openList()
        activity.call(1)
        assertFalse(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun declineShowsTheEndedPanel() {
        val activity = openList()
        activity.call(1)
        activity.findViewById<View>(R.id.btn_decline).tap()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cst_end_call).visibility)
        // Declining before accepting shows a call time of zero.
        assertEquals("00:00", activity.text(R.id.tv_time_call))
    }

    @Test
    fun acceptWithoutCameraShowsThePermissionDialog() {
        val activity = openList()
        activity.call(1)
        activity.findViewById<View>(R.id.btn_accept).tap()
        val request = shadowOf(activity).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, so the activity sees the camera refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(activity.currentScreen() is WaitingCallFragment)
        // Accepting stopped the ring, so its 30 s timer does not end the call later.
        idleFor(31_000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cst_incoming_call).visibility)
    }

    @Test
    fun backDuringTheRingRestartsItWithOnePlayerAndOneTimer() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30000, 0) }
        val activity = openList()
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer created from here on is recorded, so players.first() is the player of
        // the first ring.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        activity.call(1)
        // Timeline: back at 20 s ends the first player; 15 s later, 35 s after the first ring and
        // past its 30 s length, the incoming panel still shows, so the old timer no longer ends
        // the call; 16 s more is 31 s after the restart, and the ended panel comes from the new
        // ring's only timer.
        idleFor(20_000)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(State.END, shadowOf(players.first()).state)
        idleFor(15_000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cst_incoming_call).visibility)
        idleFor(16_000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cst_end_call).visibility)
    }

    @Test
    fun appCallersVideoDownloadsFromTheFileHostOnAccept() {
        // use closes the server when the block ends, whether the test passes or fails.
        RawFileServer(File("remote")).start().use {
            val activity = openList()
            // With nothing saved, position 2 is Police Officer, whose video is expected at
            // TB/Video/police_call.mp4.
            activity.call(2).let { activity.acceptWithCamera() }
            val video = File(context.filesDir, "TB/Video/police_call.mp4")
            val served = File("remote/police_call.mp4").readBytes()
            // The content is compared and not just the file's existence, so a partly written file
            // keeps the wait going.
            waitFor { video.exists() && video.readBytes().contentEquals(served) }
            // The finished download is played and the call clock starts.
            waitFor { !(activity.currentScreen() as InCallFragment).binding.loading.isShown }
        }
    }

    @Test
    fun videoMissingOnTheFileHostShowsAnError() {
        // A fresh empty temp folder has no police_call.mp4, so the download fails.
        RawFileServer(Files.createTempDirectory("empty").toFile()).start().use {
            val activity = openList()
            activity.call(2).let { activity.acceptWithCamera() }
            waitFor { ShadowToast.getLatestToast() != null }
            assertTrue(ShadowToast.getTextOfLatestToast().contains("404"))
            // The failed download leaves no file behind.
            assertFalse(File(context.filesDir, "TB/Video/police_call.mp4").exists())
        }
    }

    @Test
    fun acceptReleasesThePlayerThatTheCallReplaces() {
        val holder = GlobalContext.get().get<VideoPlayerHolder>()
        val activity = openList(local(41, "Saved", 60000))
        // The holder's player from before the call; accepting must release this exact instance.
        val before = holder.player!!
        activity.call(1).let { activity.acceptWithCamera() }
        assertTrue(before.isReleased)
    }

    @Test
    fun endButtonLeadsToTheEndedPanelWithTheCallTime() {
        val activity = openList(local(21, "Saved", 60000))
        val inCall = activity.call(1).let { activity.acceptWithCamera() }
        // The call screen's arguments carry the caller that was tapped.
        assertEquals("Saved", inCall.args.callModel.name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.findViewById<View>(R.id.btn_end_call).tap()
        val ended = activity.currentScreen() as WaitingCallFragment
        assertEquals(View.VISIBLE, ended.binding.cstEndCall.visibility)
        assertEquals("00:06", activity.text(R.id.tv_time_call))
    }

    @Test
    fun callEndsByItselfAfterTheCallersDuration() {
        // A 4000 ms caller with 5 s of looper time passes its length, so the call ends without a
        // tap, and the ended panel shows 00:03.
        val activity = openList(local(31, "Short", 4000))
        activity.call(1).let { activity.acceptWithCamera() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val ended = activity.currentScreen() as WaitingCallFragment
        assertEquals(View.VISIBLE, ended.binding.cstEndCall.visibility)
        assertEquals("00:03", activity.text(R.id.tv_time_call))
    }
}
