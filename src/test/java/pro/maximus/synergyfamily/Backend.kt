package pro.maximus.synergyfamily

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pro.maximus.synergyfamily.data.TokenManager
import pro.maximus.synergyfamily.data.UserManager
import pro.maximus.synergyfamily.data.datasource.UserApi
import pro.maximus.synergyfamily.data.models.responses.User
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The replacement server (stubs/backend/Server.java), started once for the test JVM on a free
 * port; the app reaches it through the backend.url property. SMS codes are read from its output.
 */
object Backend {
    val url: String
    private val output: CopyOnWriteArrayList<String>

    init {
        // Each Robolectric sandbox loads this object anew: the first one starts the server and
        // shares its output through the system properties (java.* classes are common to all).
        @Suppress("UNCHECKED_CAST")
        val shared = System.getProperties()["backend.output"] as CopyOnWriteArrayList<String>?
        output = shared ?: CopyOnWriteArrayList<String>()
        url = if (shared != null) System.getProperty("backend.url") else start()
    }

    private fun start(): String {
        System.getProperties()["backend.output"] = output
        val server = Server()
        thread(isDaemon = true) { server.output.forEachLine { output.add(it) } }
        Runtime.getRuntime().addShutdownHook(Thread { server.process.destroy() })
        System.setProperty("backend.url", server.url)
        return server.url
    }

    /** The newest code the server sent to this phone after the given count of output lines. */
    fun smsCode(phone: String, after: Int = 0): String {
        var code: String? = null
        waitUntil {
            code = output.drop(after).lastOrNull { it.startsWith("SMS to $phone: ") }?.substringAfter(": ")?.trim()
            code != null
        }
        return code!!
    }

    fun outputSize() = output.size
}

/** A replacement server on a free port, with the given seed file or its own; output holds its lines after the first. */
class Server(vararg seed: String) {
    val process: Process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/Server.java", "0", *seed)
        .redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader()
    val url = output.lineSequence().first { it.startsWith("LISTENING ") }.removePrefix("LISTENING ").trim()
}

/** Runs the main looper and waits until the condition holds (network calls run on other threads). */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Robolectric tests of the app: the server is up before the first call, and Koin stops after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest : KoinComponent {
    init {
        Backend.url
    }

    @After
    fun stopApp() = stopKoin()

    /** Logs in through the app's own API with the code the server sent, and stores the user as the app does. */
    fun signIn(phone: String = REGISTERED_PHONE): User = runBlocking {
        val api = get<UserApi>()
        val after = Backend.outputSize()
        api.getSmsCodeForPhone(phone)
        get<TokenManager>().token = api.getUserToken(phone, Backend.smsCode(phone, after))["token"]!!
        api.getUser().also { get<UserManager>().saveUser(it) }
    }

    companion object {
        const val REGISTERED_PHONE = "380501112233"
        const val EMPLOYEE_PHONE = "380671234567"
    }
}
