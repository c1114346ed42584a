package uni.UNIED3F920

import android.os.Looper
import host.ConsoleHost
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import master.MasterHost
import master.put2
import master.start as startMaster
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecSQLOptions
import uts.sdk.modules.uxSqlite.execSQL
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/** The master stand-in on 6688/6689; waits while another build's tests hold the ports. */
fun startMasterWhenFree(): MasterHost {
    // Tries up to 240 times with a pause of 500 ms, about two minutes in all; the call after the
    // loop lets the last failure's exception reach the test.
    repeat(240) { try { return startMaster(6688, "stubs/master/data.json", 6689) } catch (e: Exception) { Thread.sleep(500) } }
    return startMaster(6688, "stubs/master/data.json", 6689)
}

/** A2–A4: the app's sync with the master stand-in on 127.0.0.1 (socket, timer, VelvavanSyncLogService). */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private lateinit var master: MasterHost
    private val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))

    @Before
    fun startMasterWithAnEmptyPad() {
        master = startMasterWhenFree()
        setStorageSync("masterIp", "127.0.0.1")
        // The schema is created before the deletes, so the tables exist even before the app has
        // started.
        createPosDBSchema()
        for (t in listOf("velvavan_sync_log", "tablestatus", "pendingOrder", "pendingOrderItem")) execSQL(ExecSQLOptions("delete from $t"))
    }

    @After
    fun stopMaster() = master.stop()

    private fun rows(sql: String) = rawQuery(ExecRawQueryOptions(sql))

    /**
     * The id is placed into the SQL as it is, and [0] needs the log row to exist.
     */
    private fun syncStatus(id: String) = rows("select sync_status from velvavan_sync_log where id = '$id'")[0]["sync_status"]

    /** A NEW log row as kaitai writes it: a table opened on the pad. */
    private fun addOpenLog(id: String, statusUid: String, tableUid: String) {
        // peopleCount, status and rowVersion are numbers in the body, and groupUid is set to the
        // status uid.
        val body = JSON.stringify(UTSJSONObject(mapOf("uid" to statusUid, "tableUid" to tableUid, "regionUid" to "101", "peopleCount" to 2, "status" to 1, "rowVersion" to 1, "groupUid" to statusUid)))
        insert(ExecInsertOptions("velvavan_sync_log", UTSJSONObject(mapOf("id" to id, "platform" to "HOST", "type" to "RESTAURANT_TABLE",
            "operate" to "OPEN", "body" to body, "sync_status" to "NEW", "create_time" to getCurrentDateTime()))))
    }

    @Test
    fun socketOpenPushesNewLogsThenPullsTableStatusesAndOrders() {
        // The log row is written before start, so the push that follows the socket's opening picks
        // it up.
        addOpenLog("1", "7001", "204")
        host.start()
        host.command("wait 1500")
        // Pushed rows are marked SYNC, and the master now holds table status 7001.
        assertEquals("SYNC", syncStatus("1"))
        assertNotNull(master.store.find("tablestatus", "7001"))
        // After the pull, posDB holds the master's statuses 701 to 703 along with the pad's own
        // 7001.
        assertEquals(setOf("701", "702", "703", "7001"), rows("select uid from tablestatus").map { it["uid"] }.toSet())
        assertEquals(5, rows("select * from pendingOrderItem where pendingOrderUid = '801'").length)
        // The sync also sends a broadcast with the action ACTION_TO_NATIVE.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "ACTION_TO_NATIVE" })
    }

    @Test
    fun allClientSyncPullsWhatChangedOnTheMaster() {
        host.start()
        host.command("wait 1500")
        // The changes are made while holding the store's lock, since the server's threads use the
        // same store.
        synchronized(master.store) {
            // Along with each change the version column of that row is raised.
            master.store.find("tablestatus", "701")!!.apply { put2("status", 2); put2("rowVersion", 5) }
            master.store.find("pendingOrder", "801")!!.apply { put2("remark", "sin picante"); put2("fullRowVersion", 2) }
            master.store.rows("pendingOrderItem").removeIf { it["uid"] == "905" }
        }
        velvavanSyncLogService.sendSyncCmd() // the master answers with "all_client_sync" on the socket
        host.command("wait 1500")
        assertEquals(2, rows("select status from tablestatus where uid = '701'")[0]["status"])
        assertEquals("sin picante", rows("select remark from pendingOrder where uid = '801'")[0]["remark"])
        // Removing item 905 on the master leaves 4 items in order 801 after the pull.
        assertEquals(4, rows("select * from pendingOrderItem where pendingOrderUid = '801'").length)
    }

    @Test
    fun timerPushesLogsWrittenAfterStart() {
        host.start()
        host.command("wait 1000")
        addOpenLog("2", "7002", "205")
        host.command("wait 300")
        // A log written after start is not pushed within 300 ms, so it waits for the timer.
        assertEquals("NEW", syncStatus("2"))
        // Moving the main Looper on 30 seconds lets the push timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        host.command("wait 1000")
        assertEquals("SYNC", syncStatus("2"))
    }

    @Test
    fun lostMasterShowsTheToastAndTheSocketReconnects() {
        host.start()
        host.command("wait 1000")
        host.screen()
        // Stopping the master closes the socket; the toast shows once the Looper has moved on 5
        // seconds.
        master.stop()
        host.command("wait 500")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        host.command("wait 500")
        assertTrue(host.screen().contains("[toast] 主机连接异常!"))
        // After the restart, another 5 seconds are enough for the socket to reconnect and log
        // onOpen.
        master = startMasterWhenFree()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        host.command("wait 1000")
        assertTrue(host.screen().contains("[console] onOpen"))
    }
}
